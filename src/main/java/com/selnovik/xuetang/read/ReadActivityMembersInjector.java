/*
 * Sets the readPresenter and welfarePresenter fields of a ReadActivity from two providers.
 * DaggerReadComponent creates it with its read and welfare presenter providers and runs it from
 * injectReadActivity.
 */
package com.selnovik.xuetang.read;

import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadActivityMembersInjector implements MembersInjector<ReadActivity> {
    private static final boolean assertionsOff;

    private final Provider<ReadPresenter> readPresenterProvider;
    private final Provider<WelfareCenterPresenter> welfarePresenterProvider;

    public ReadActivityMembersInjector(Provider<ReadPresenter> readPresenterProvider, Provider<WelfareCenterPresenter> welfarePresenterProvider) {
        // assertionsOff is fixed to true in the static block, so neither null check runs and a
        // null provider only fails when injectMembers calls get on it.
        if (!assertionsOff && readPresenterProvider == null) {
            throw new AssertionError();
        }
        this.readPresenterProvider = readPresenterProvider;
        if (!assertionsOff && welfarePresenterProvider == null) {
            throw new AssertionError();
        }
        this.welfarePresenterProvider = welfarePresenterProvider;
    }

    @Override
    public void injectMembers(ReadActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Both providers are asked again on every injection; since ReadPresenterFactory builds
            // a new presenter on each get, readPresenter is a fresh instance each time.
            instance.readPresenter = this.readPresenterProvider.get();
            instance.welfarePresenter = this.welfarePresenterProvider.get();
        }
    }

    public static MembersInjector<ReadActivity> create(Provider<ReadPresenter> readPresenterProvider, Provider<WelfareCenterPresenter> welfarePresenterProvider) {
        return new ReadActivityMembersInjector(readPresenterProvider, welfarePresenterProvider);
    }

    static {
        assertionsOff = true;
    }
}
