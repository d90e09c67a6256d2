/*
 * On each page selection it unchecks the menu item remembered in blogUtils.menuItem, or the first
 * item when none is stored yet. It then checks the item at the selected position and stores that
 * item for the next call. The toolbar title is set from the pager's current item. The scroll
 * callbacks do nothing.
 */
package com.app.zonadeportivaco.utils;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.app.zonadeportivaco.activities.MainActivity;
import com.appzonadeportivaco.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Keeps the bottom navigation and toolbar title in sync with the ViewPager. */
public final class TitlePageListener implements ViewPager.OnPageChangeListener {
    public final BlogUtils blogUtils;
    public final BottomNavigationView navigation;
    public final ViewPager pager;
    public final Toolbar toolbar;
    public final MainActivity activity;

    public TitlePageListener(BlogUtils blogUtils, BottomNavigationView navigation, ViewPager pager, Toolbar toolbar, MainActivity activity) {
        this.blogUtils = blogUtils;
        this.navigation = navigation;
        this.pager = pager;
        this.toolbar = toolbar;
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        BlogUtils blogUtils = this.blogUtils;
        MenuItem menuItem = blogUtils.menuItem;
        BottomNavigationView navigation = this.navigation;
        // On the first selection nothing is remembered yet, so item 0 is the one unchecked.
        if (menuItem != null) {
            menuItem.setChecked(false);
        } else {
            navigation.getMenu().getItem(0).setChecked(false);
        }
        // This assumes the menu items are in the same order as the pages, and that the position is
        // within the menu's size.
        navigation.getMenu().getItem(position).setChecked(true);
        blogUtils.menuItem = navigation.getMenu().getItem(position);
        // The title uses pager.getCurrentItem() instead of the position argument. Item 0 shows the
        // app name, 1 the category title, 2 the favorites title, and 3 or higher the app name
        // again.
        int currentItem = this.pager.getCurrentItem();
        MainActivity activity = this.activity;
        Toolbar toolbar = this.toolbar;
        if (currentItem == 0) {
            toolbar.setTitle(activity.getResources().getString(R.string.app_name));
        } else if (currentItem == 1) {
            toolbar.setTitle(activity.getResources().getString(R.string.title_nav_category));
        } else if (currentItem == 2) {
            toolbar.setTitle(activity.getResources().getString(R.string.title_nav_favorite));
        } else {
            toolbar.setTitle(activity.getResources().getString(R.string.app_name));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
