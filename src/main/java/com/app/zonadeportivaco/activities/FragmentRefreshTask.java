/*
 * Runnable that applies one boolean, flag, to a target picked by kind. Kinds 0 to 2 set the
 * pull-to-refresh indicator of a category screen, category fragment or channel fragment to flag,
 * then show and start its shimmer placeholder. Kind 3 forwards flag as the skip-silence change of
 * an audio renderer event dispatcher, and the remaining kinds pass target and flag to static
 * methods of other classes.
 */
package com.app.zonadeportivaco.activities;

import android.content.Context;
import android.view.View;

import com.app.zonadeportivaco.fragments.CategoryFragment;
import com.app.zonadeportivaco.fragments.ChannelFragment;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.inmobi.media.f9;
import com.inmobi.media.ub;
import com.inmobi.media.z4;

public final class FragmentRefreshTask implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public FragmentRefreshTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ActivityCategoryDetail detail = (ActivityCategoryDetail) target;
                    // The shimmer is shown and started whatever flag is, even when flag turns the
                    // refresh indicator off.
                    detail.swipeRefreshLayout.setRefreshing(flag);
                    detail.shimmerView.setVisibility(View.VISIBLE);
                    detail.shimmerView.startShimmer();
                    return;
                }
            case 1:
                {
                    CategoryFragment fragment = (CategoryFragment) target;
                    fragment.swipeRefresh.setRefreshing(flag);
                    // Only this kind hides the list while the shimmer runs; kinds 0 and 2 leave
                    // their content as it is.
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.shimmerLayout.setVisibility(View.VISIBLE);
                    fragment.shimmerLayout.startShimmer();
                    return;
                }
            case 2:
                {
                    ChannelFragment fragment = (ChannelFragment) target;
                    fragment.swipeProgress.setRefreshing(flag);
                    fragment.lytShimmer.setVisibility(View.VISIBLE);
                    fragment.lytShimmer.startShimmer();
                    return;
                }
            case 3:
                ((AudioRendererEventListener.EventDispatcher) target).skipSilenceEnabledChanged(flag);
                return;
            case 4:
                f9.z((f9) target, flag);
                return;
            case 5:
                ub.a((Context) target, flag);
                return;
            default:
                z4.a((z4) target, null, flag);
                return;
        }
    }
}
