/*
 * Wraps a PagerAdapter so pages can be laid out right to left. When pager.isRtl() is true, each
 * call that carries a position maps p to count - p - 1 before reaching the wrapped adapter. Calls
 * without a position, such as update brackets, state saving and getCount, pass straight through.
 * Observer registration and notifyDataSetChanged are forwarded to the wrapped adapter as well. The
 * constructor registers a PagerDataObserver on the wrapped adapter, and dispatchDataSetChanged is
 * the way to notify this wrapper's own base class.
 */
package com.app.zonadeportivaco.utils;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** A decorating {@link PagerAdapter} supporting the RTL layout direction. */
public final class RtlPagerAdapter extends PagerAdapter {

  public final RtlViewPager pager;
  public final PagerAdapter adapter;
  /** Registered on the wrapped adapter; RtlViewPager unregisters it when this wrapper is replaced. */
  public final PagerDataObserver dataObserver = new PagerDataObserver(this);

  public RtlPagerAdapter(RtlViewPager pager, PagerAdapter adapter) {
    this.pager = pager;
    this.adapter = adapter;
    // Registered once at construction, so every wrapper instance adds one observer to the wrapped
    // adapter.
    adapter.registerDataSetObserver(
        dataObserver);
  }

  /** Notifies this adapter's own observers, bypassing the wrapped adapter. */
  public static void dispatchDataSetChanged(RtlPagerAdapter rtlAdapter) {
    // A static entry point, because superNotifyDataSetChanged is private.
    rtlAdapter.superNotifyDataSetChanged();
  }

  @Override
  public final void startUpdate(ViewGroup container) {
    adapter.startUpdate(container);
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    // With 4 pages, position 0 maps to 3 and position 3 maps to 0; the same mapping is used by
    // every method below that takes a position.
    if (pager.isRtl()) {
      position = adapter.getCount() - position - 1;
    }
    return adapter.instantiateItem(container, position);
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    if (pager.isRtl()) {
      position = adapter.getCount() - position - 1;
    }
    adapter.destroyItem(container, position, object);
  }

  @Override
  public final void setPrimaryItem(ViewGroup container, int position, Object object) {
    if (pager.isRtl()) {
      position = adapter.getCount() - position - 1;
    }
    adapter.setPrimaryItem(container, position, object);
  }

  @Override
  public final void finishUpdate(ViewGroup container) {
    adapter.finishUpdate(container);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    return adapter.isViewFromObject(view, object);
  }

  @Override
  public final Parcelable saveState() {
    return adapter.saveState();
  }

  @Override
  public final void restoreState(Parcelable state, ClassLoader loader) {
    this.adapter.restoreState(state, loader);
  }

  @Override
  public final float getPageWidth(int position) {
    if (pager.isRtl()) {
      position = adapter.getCount() - position - 1;
    }
    // Page widths are mirrored too, so non-uniform widths follow the reversed order.
    return adapter.getPageWidth(position);
  }

  @Override
  public final int getCount() {
    // Reversal does not change the page count.
    return adapter.getCount();
  }

  @Override
  public final int getItemPosition(Object object) {
    int position = adapter.getItemPosition(object);

    if (pager.isRtl()) {
      // These two constants are checked before mirroring; otherwise UNCHANGED (-1) would become
      // count, an invalid index. In RTL mode an item reported as unchanged is treated as removed.
      if (position == POSITION_UNCHANGED || position == POSITION_NONE) {
        position = POSITION_NONE;
      } else {
        // With 4 pages, a returned position of 1 becomes 2.
        position = adapter.getCount() - position - 1;
      }
    }

    return position;
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    if (pager.isRtl()) {
      position = adapter.getCount() - position - 1;
    }
    return adapter.getPageTitle(position);
  }

  @Override
  public final void registerDataSetObserver(DataSetObserver observer) {
    // Observers go to the wrapped adapter, not to this wrapper's base class.
    adapter.registerDataSetObserver(observer);
  }

  @Override
  public final void unregisterDataSetObserver(DataSetObserver observer) {
    adapter.unregisterDataSetObserver(observer);
  }

  /**
   * The older View-typed overloads apply the same forwarding and mirroring as the ViewGroup ones.
   */
  @Override
  public final void startUpdate(View container) {
    adapter.startUpdate(container);
  }

  @Override
  public final void destroyItem(View container, int position, Object object) {
    if (pager.isRtl()) {
      position = adapter.getCount() - position - 1;
    }
    adapter.destroyItem(container, position, object);
  }

  @Override
  public final Object instantiateItem(View container, int position) {
    if (pager.isRtl()) {
      position = adapter.getCount() - position - 1;
    }
    return adapter.instantiateItem(container, position);
  }

  @Override
  public final void setPrimaryItem(View container, int position, Object object) {
    if (pager.isRtl()) {
      position = adapter.getCount() - position - 1;
    }
    adapter.setPrimaryItem(container, position, object);
  }

  @Override
  public final void finishUpdate(View container) {
    adapter.finishUpdate(container);
  }

  @Override
  public final void notifyDataSetChanged() {
    // Sent to the wrapped adapter, not to this wrapper's base class.
    adapter.notifyDataSetChanged();
  }

  private void superNotifyDataSetChanged() {
    // Runs PagerAdapter's own notification, which reaches only the observers held by the base
    // class.
    super.notifyDataSetChanged();
  }
}
