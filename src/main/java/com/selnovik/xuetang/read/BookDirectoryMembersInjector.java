/*
 * Fills the presenter field of a BookDirectoryActivity from a ReadPresenter provider;
 * DaggerReadComponent builds one in initialize and runs it from injectBookDirectoryActivity.
 */
package com.selnovik.xuetang.read;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDirectoryMembersInjector implements MembersInjector<BookDirectoryActivity> {
    private static final boolean assertionsOff;

    private final Provider<ReadPresenter> readPresenterProvider;

    public BookDirectoryMembersInjector(Provider<ReadPresenter> readPresenterProvider) {
        // assertionsOff is set to true in the static block, so this check never runs and a null
        // provider is stored until injectMembers calls get on it.
        if (!assertionsOff && readPresenterProvider == null) {
            throw new AssertionError();
        }
        this.readPresenterProvider = readPresenterProvider;
    }

    @Override
    public void injectMembers(BookDirectoryActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on each injection, so every activity gets whatever the
            // provider hands out at that moment.
            instance.presenter = this.readPresenterProvider.get();
        }
    }

    public static MembersInjector<BookDirectoryActivity> create(Provider<ReadPresenter> readPresenterProvider) {
        return new BookDirectoryMembersInjector(readPresenterProvider);
    }

    static {
        assertionsOff = true;
    }
}
