package com.app.zonadeportivaco.utils;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.app.zonadeportivaco.activities.MainActivity;
import com.appzonadeportivaco.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Keeps the bottom navigation and toolbar title in sync with the ViewPager. */
public final class TitlePageListener implements ViewPager.OnPageChangeListener {
    public final BlogUtils controller;
    public final BottomNavigationView navigation;
    public final ViewPager pager;
    public final Toolbar toolbar;
    public final MainActivity activity;

    public TitlePageListener(BlogUtils blogUtils, BottomNavigationView bottomNavigationView, ViewPager viewPager, Toolbar toolbar2, MainActivity mainActivity) {
        this.controller = blogUtils;
        this.navigation = bottomNavigationView;
        this.pager = viewPager;
        this.toolbar = toolbar2;
        this.activity = mainActivity;
    }

    /**
     * Only page selection matters here.
     */
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        BlogUtils blogUtils = this.controller;
        MenuItem menuItem = blogUtils.menuItem;
        BottomNavigationView bottomNavigationView = this.navigation;
        // Unchecks the previously selected item. Before any selection is remembered, item 0 is
        // unchecked instead.
        if (menuItem != null) {
            menuItem.setChecked(false);
        } else {
            bottomNavigationView.getMenu().getItem(0).setChecked(false);
        }
        // Menu index equals page index, so the menu must have at least as many items as the pager
        // has pages.
        bottomNavigationView.getMenu().getItem(i).setChecked(true);
        blogUtils.menuItem = bottomNavigationView.getMenu().getItem(i);
        // The title follows the pager's current item. Pages past 2 reuse the app name, like page
        // 0.
        int currentItem = this.pager.getCurrentItem();
        MainActivity mainActivity = this.activity;
        Toolbar toolbar2 = this.toolbar;
        if (currentItem == 0) {
            toolbar2.setTitle(mainActivity.getResources().getString(R.string.app_name));
        } else if (currentItem == 1) {
            toolbar2.setTitle(mainActivity.getResources().getString(R.string.title_nav_category));
        } else if (currentItem == 2) {
            toolbar2.setTitle(mainActivity.getResources().getString(R.string.title_nav_favorite));
        } else {
            toolbar2.setTitle(mainActivity.getResources().getString(R.string.app_name));
        }
    }

    /**
     * Only page selection matters here.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
