/*
 * Wraps another page-change listener. When the pager is RTL and has an underlying adapter, it
 * turns the pager's positions and scroll offsets into the adapter's reversed order before
 * forwarding them. Otherwise events pass through unchanged, and scroll-state changes are always
 * forwarded as they are.
 */
package com.app.zonadeportivaco.utils;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A decorating {@link ViewPager.OnPageChangeListener} supporting the RTL layout direction.
 */
public final class RtlPageChangeListener implements ViewPager.OnPageChangeListener {

  public final RtlViewPager pager;
  public final ViewPager.OnPageChangeListener delegate;

  public RtlPageChangeListener(RtlViewPager pager, ViewPager.OnPageChangeListener delegate) {
    this.pager = pager;
    this.delegate = delegate;
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    int width = pager.getWidth();
    PagerAdapter adapter = RtlViewPager.getSuperAdapter(pager);

    if (pager.isRtl() && adapter != null) {
      int count = adapter.getCount();

      // The offset starts as the pixels scrolled plus the part of the current page width that the
      // page does not fill.
      int offset = positionOffsetPixels + (int) ((1 - adapter.getPageWidth(position)) * width);
      int i;

      // Subtracts whole page widths from the current position onward until the offset is used up,
      // so i ends one past the page holding the scroll point.
      for (i = position; i < count && offset > 0; i++) {
        offset -= (int) (adapter.getPageWidth(i) * width);
      }

      // Example with 3 full-width pages of 1000px, position 0 and 300px scrolled: the offset goes
      // 300 → -700 and i is 1. Position becomes 3-1-1 = 1, positionOffset becomes 700/1000 = 0.7,
      // and the pixels become 700. With nothing scrolled the loop does not run, and position
      // becomes count-1.
      position = count - i - 1;
      positionOffset = -offset / (adapter.getPageWidth(position) * width);
      positionOffsetPixels = -offset;
    }

    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  @Override
  public final void onPageSelected(int position) {
    PagerAdapter adapter = RtlViewPager.getSuperAdapter(pager);

    if (pager.isRtl() && adapter != null) {
      // Mirrors the index: with 5 pages, pager position 1 becomes adapter position 3.
      position = adapter.getCount() - position - 1;
    }

    delegate.onPageSelected(position);
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    delegate.onPageScrollStateChanged(state);
  }
}
