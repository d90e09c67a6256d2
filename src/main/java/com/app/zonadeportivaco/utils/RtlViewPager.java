/*
 * A ViewPager that mirrors page order when the layout direction is right-to-left, so callers keep
 * logical indices while the base pager uses reversed positions. The adapter and page listeners are
 * wrapped in RtlPagerAdapter and RtlPageChangeListener. rtlMode (0 or 1) drives each conversion,
 * count - index - 1. The pager also saves rtlMode with its state, and when its height is
 * unspecified it sizes itself to its tallest child.
 */
package com.app.zonadeportivaco.utils;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class RtlViewPager extends ViewPager {
    public static final int DEFAULT_RTL_MODE = 0;
    /**
     * Maps each caller's listener to the wrapper registered for it, so removeOnPageChangeListener
     * can find the wrapper to remove.
     */
    public final HashMap<OnPageChangeListener, RtlPageChangeListener> listenerMap =
            new HashMap<>();
    public int rtlMode = 0;

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Static access to ViewPager's own (wrapped) adapter, for the wrapping adapter and listener.
    public static PagerAdapter getSuperAdapter(RtlViewPager viewPager) {
        return viewPager.superGetAdapter();
    }

    public final boolean isRtl() {
        return rtlMode == 1;
    }

    @Override
    public final void onRtlPropertiesChanged(final int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        final int newRtlMode = layoutDirection ==
                View.LAYOUT_DIRECTION_RTL ? 1 : 0;

        if (newRtlMode != rtlMode) {
            final PagerAdapter adapter = getSuperAdapter(this);

            // The logical index is read before rtlMode changes. After the adapter is notified,
            // setCurrentItem converts it with the new mode, so the same page stays shown. Example:
            // with 5 pages, logical 1 at physical 1 in LTR moves to physical 3 in RTL.
            int index = adapter == null ? 0 : getCurrentItem();

            rtlMode = newRtlMode;

            if (adapter != null) {
                adapter.notifyDataSetChanged();
                setCurrentItem(index);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state) {
        // State saved by any other class is passed on unchanged, and rtlMode keeps its current
        // value.
        if (!(state instanceof RtlSavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            final RtlSavedState savedState = (RtlSavedState) state;
            // The rtlMode field carries the saved rtlMode. It is restored before the pager state,
            // so later index mapping uses the saved direction.
            rtlMode = savedState.rtlMode;
            super.onRestoreInstanceState(savedState.pagerState);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        // Wraps the base pager's state with rtlMode so a restore can bring both back.
        return new RtlSavedState((ViewPager.SavedState) parcelable, rtlMode);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the caller's adapter, not the wrapper the base pager holds.
        RtlPagerAdapter pagerAdapter = (RtlPagerAdapter) super.getAdapter();
        return pagerAdapter == null ? null : pagerAdapter.adapter;
    }

    @Override
    public int getCurrentItem() {
        final int index = super.getCurrentItem();
        final PagerAdapter adapter = getSuperAdapter(this);

        if (adapter == null || !isRtl()) {
            return index;
        }
        // Converts the physical position back to a logical one; for example, with 5 pages,
        // physical 4 gives 0.
        return adapter.getCount() - index - 1;
    }

    @Override
    public final void addOnPageChangeListener(final OnPageChangeListener listener) {
        final RtlPageChangeListener pageChangeListener = new RtlPageChangeListener(this, listener);
        listenerMap.put(listener, pageChangeListener);
        super.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        // The wrapper being replaced stops observing the adapter it wrapped.
        final RtlPagerAdapter oldWrapper = (RtlPagerAdapter) getSuperAdapter(this);
        if (oldWrapper != null) {
            oldWrapper.adapter.unregisterDataSetObserver(oldWrapper.dataObserver);
        }
        super.setAdapter(adapter == null ? null : new RtlPagerAdapter(this, adapter));
        // Resets to logical page 0, which in RTL is the last physical page, for example physical 3
        // of 4.
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(final int index) {
        final PagerAdapter adapter = getSuperAdapter(this);
        super.setCurrentItem(adapter == null || !isRtl() ? index : adapter.getCount() -
                index - 1);
    }

    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // This wrapper is not recorded in listenerMap, so removeOnPageChangeListener cannot find
        // it.
        super.setOnPageChangeListener(new RtlPageChangeListener(this, listener));
    }

    @Override
    public final void removeOnPageChangeListener(final OnPageChangeListener listener) {
        final RtlPageChangeListener pageChangeListener = listenerMap.remove(listener);

        // A listener that was never added maps to null and is ignored.
        if (pageChangeListener != null) {
            super.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public final void setCurrentItem(final int index, final boolean animated) {
        final PagerAdapter adapter = getSuperAdapter(this);
        super.setCurrentItem(
                adapter == null || !isRtl() ? index : adapter.getCount() - index - 1,
                animated);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // An unspecified height, such as one from a vertical scroll parent, is replaced by an
        // exact height equal to the tallest child.
        if (modeHeight == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = getBiggestHeightMeasureSpec(widthMeasureSpec);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int getBiggestHeightMeasureSpec(final int widthMeasureSpec) {
        int maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View childView = getChildAt(i);

            final int heightSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.UNSPECIFIED,
                    MeasureSpec.UNSPECIFIED);

            // Each child is measured with the pager's width spec and no height limit. For example,
            // children of 120 and 300 px give an EXACTLY spec of 300, and with no children the
            // height is 0.
            childView.measure(widthMeasureSpec, heightSpec);

            final int childHeight = childView.getMeasuredHeight();

            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
        }

        return MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
    }

    /**
     * Lets the static getSuperAdapter reach the base getAdapter, which this class overrides to
     * unwrap.
     */
    private PagerAdapter superGetAdapter() {
        return super.getAdapter();
    }
}
