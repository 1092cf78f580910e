/*
 * Runnable built only through create; each run calls showMineGuideOnUi on the captured MyFragment.
 */
package com.selnovik.xuetang.main;

final class MyFragmentRunnable implements Runnable {

    private final MyFragment fragment;

    private MyFragmentRunnable(MyFragment fragmentParam) {
        this.fragment = fragmentParam;
    }

    public static Runnable create(MyFragment fragmentParam) {
        return new MyFragmentRunnable(fragmentParam);
    }

    @Override
    public void run() {
        fragment.showMineGuideOnUi();
    }

}
