/*
 * Binds BookRankingActivity's five @Bind fields to views in its layout by id, and clears them
 * again on unbind.
 */
package com.selnovik.xuetang.ranking;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class BookRankingActivity$$ViewBinder<T extends com.selnovik.xuetang.ranking.BookRankingActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // findRequiredView throws when the layout lacks the id, and the field description goes
        // into the message. castView then casts the view to the field's declared type.
        target.mDrawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source,
                R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source,
                R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        // The field name differs from the id here: R.id.main_content fills mCoordinatorLayout.
        target.mCoordinatorLayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.main_content, "field 'mCoordinatorLayout'"), R.id.main_content, "field 'mCoordinatorLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to its views.
        target.mDrawerLayout = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.mCoordinatorLayout = null;
    }
}
