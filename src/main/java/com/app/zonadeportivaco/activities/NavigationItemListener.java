package com.app.zonadeportivaco.activities;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.appzonadeportivaco.R;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Bottom navigation of MainActivity: recent, category and favorite select pages 0, 1 and 2; any
 * other item goes to page 0. Every selection counts as handled.
 */
public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {
    public final int kind;
    public final ViewPager viewPager;

    public NavigationItemListener(ViewPager viewPager, int kind) {
        this.kind = kind;
        this.viewPager = viewPager;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_category) {
            // Page indices must match the ViewPager's page order: recent 0, category 1, favorite
            // 2.
            viewPager.setCurrentItem(1);
        } else if (itemId == R.id.navigation_favorite) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
        // Returning true lets the bar highlight the tapped item.
        return true;
    }
}
