/*
 * Dagger component that draws its bindings from AppComponent and injects fields into
 * VideoFragment, MainActivityNew and MyFragment, returning each argument.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface MainComponent {
    VideoFragment injectVideoFragment(VideoFragment webFragment);
    MainActivityNew injectMainActivity(MainActivityNew mainActivity);
    MyFragment injectMyFragment(MyFragment myFragment);

}
