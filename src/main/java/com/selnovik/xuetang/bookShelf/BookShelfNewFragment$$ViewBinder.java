/*
 * Looks up the tab layout and view pager in a BookShelfNewFragment's view and assigns them to its
 * fields; bind fails with an error naming the field if either view is absent, and unbind sets both
 * fields back to null.
 */
package com.selnovik.xuetang.bookShelf;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class BookShelfNewFragment$$ViewBinder<T extends BookShelfNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
        target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewpager'"), R.id.viewPager, "field 'mViewpager'");
    }

    @Override public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewpager = null;
    }
}
