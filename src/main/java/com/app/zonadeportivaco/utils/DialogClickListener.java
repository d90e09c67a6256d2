/*
 * One DialogInterface click handler serves three dialogs, and mode decides how the three untyped
 * fields are cast. Mode 0 reads them as a list of MatchEvent, a Context and a
 * StreamOptionCallback, and opens the stream picker for the tapped event. Mode 1 hands
 * track-selection parameters, the dialog and the player to
 * TrackSelectionDialog.applyTrackSelection. Other modes forward everything to
 * InAppMessagesManager.a. Callers must supply objects of the types the chosen mode casts to, or
 * onClick throws ClassCastException.
 */
package com.app.zonadeportivaco.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.app.zonadeportivaco.models.MatchEvent;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.onesignal.inAppMessages.internal.InAppMessage;
import com.onesignal.inAppMessages.internal.InAppMessagesManager;

import java.util.ArrayList;
import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickListener(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = (ArrayList) this.first;
                Context context = (Context) this.second;
                StreamOptionCallback streamOptionCallback = (StreamOptionCallback) this.third;
                // which is the tapped list index here. Negative button codes and out-of-range
                // values do nothing. With two events, which=1 opens the second event's options.
                if (which >= 0 && which < arrayList.size()) {
                    MatchEvent matchEvent = (MatchEvent) arrayList.get(which);
                    StreamUtils.showStreamPicker(context, matchEvent.options, streamOptionCallback);
                    return;
                }
                return;
            case 1:
                // which is not read in this mode, so any button or item applies the selection.
                TrackSelectionDialog.applyTrackSelection((TrackSelectionParameters) this.first, (TrackSelectionDialog) this.second, (com.google.android.exoplayer2.Player) this.third);
                return;
            default:
                InAppMessagesManager.a((InAppMessagesManager) this.first, (InAppMessage) this.second, (List) this.third, dialogInterface, which);
                return;
        }
    }
}
