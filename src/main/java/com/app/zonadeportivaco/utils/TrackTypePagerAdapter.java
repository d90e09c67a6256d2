package com.app.zonadeportivaco.utils;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.exoplayer2.ui.R;

/** Pages the track selection tabs, one per track type. */
public final class TrackTypePagerAdapter extends FragmentPagerAdapter {
    /**
     * Pages follow the order of tabTrackTypes, one page per entry.
     */
    public final ChannelSelectorDialog owner;

    public TrackTypePagerAdapter(ChannelSelectorDialog channelSelectorDialog, FragmentManager y0Var) {
        super(y0Var);
        this.owner = channelSelectorDialog;
    }

    @Override
    public final int getCount() {
        return this.owner.tabTrackTypes.size();
    }

    @Override
    public final Fragment getItem(int i) {
        ChannelSelectorDialog channelSelectorDialog = this.owner;
        // The fragment is looked up by the track type value, not by the page index.
        return (Fragment) channelSelectorDialog.tabFragments.get(((Integer) channelSelectorDialog.tabTrackTypes.get(i)).intValue());
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        ChannelSelectorDialog channelSelectorDialog = this.owner;
        Resources resources = channelSelectorDialog.getResources();
        int intValue = ((Integer) channelSelectorDialog.tabTrackTypes.get(i)).intValue();
        // Types 1, 2 and 3 are audio, video and text. Any other value throws, so tabTrackTypes
        // must hold only these.
        if (intValue == 1) {
            return resources.getString(R.string.exo_track_selection_title_audio);
        }
        if (intValue == 2) {
            return resources.getString(R.string.exo_track_selection_title_video);
        }
        if (intValue == 3) {
            return resources.getString(R.string.exo_track_selection_title_text);
        }
        throw new IllegalArgumentException();
    }
}
