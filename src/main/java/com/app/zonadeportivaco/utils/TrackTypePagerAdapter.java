/*
 * Builds the track-selection dialog's tabs from state held by the dialog. The count and order come
 * from tabTrackTypes, and each tab's fragment is looked up in tabFragments by the track type at
 * that position. Titles come from ExoPlayer UI strings. Every type in tabTrackTypes therefore
 * needs a fragment entry.
 */
package com.app.zonadeportivaco.utils;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.R;

/** Pages the track selection tabs, one per track type. */
public final class TrackTypePagerAdapter extends FragmentPagerAdapter {
    public final TrackSelectionDialog owner;

    public TrackTypePagerAdapter(TrackSelectionDialog owner, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return this.owner.tabTrackTypes.size();
    }

    @Override
    public final Fragment getItem(int position) {
        TrackSelectionDialog dialog = this.owner;
        // If tabTrackTypes holds video then audio, position 1 returns the fragment stored under
        // the audio type.
        return dialog.tabFragments.get(dialog.tabTrackTypes.get(position));
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        TrackSelectionDialog dialog = this.owner;
        Resources resources = dialog.getResources();
        int trackType = dialog.tabTrackTypes.get(position);
        if (trackType == C.TRACK_TYPE_AUDIO) {
            return resources.getString(R.string.exo_track_selection_title_audio);
        }
        if (trackType == C.TRACK_TYPE_VIDEO) {
            return resources.getString(R.string.exo_track_selection_title_video);
        }
        if (trackType == C.TRACK_TYPE_TEXT) {
            return resources.getString(R.string.exo_track_selection_title_text);
        }
        // Any type other than audio, video or text throws here, so only those three can appear in
        // tabTrackTypes.
        throw new IllegalArgumentException();
    }
}
