/*
 * Click handler for choice dialogs, with kind picking how the tapped index is used. Kinds 0 and 1
 * copy the chosen font label into the screen's selectedFontSize. Kind 2 starts a prepared intent
 * and kind 3 hands the chosen stream option to a callback. Other kinds copy track overrides from a
 * selection view into its dialog builder.
 */
package com.app.zonadeportivaco.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.app.zonadeportivaco.models.StreamOption;
import com.app.zonadeportivaco.utils.StreamOptionCallback;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.List;

public final class OptionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    public OptionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object extra = this.extra;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    ActivityChannelDetail detail = (ActivityChannelDetail) target;
                    String[] options = (String[]) extra;
                    // Only records the choice; DialogActionListener saves and applies it on OK. which
                    // is the tapped row and must lie within options.
                    detail.selectedFontSize = options[which];
                    return;
                }
            case 1:
                {
                    ActivityNotificationDetail detail = (ActivityNotificationDetail) target;
                    String[] options = (String[]) extra;
                    // Mirrors kind 0 for the notification screen, whose dialog RetryClickListener
                    // kind 1 builds with this listener.
                    detail.selectedFontSize = options[which];
                    return;
                }
            case 2:
                {
                    Context context = (ActivityPlayerVideo) target;
                    Intent intent = (Intent) extra;
                    // The intent arrives ready-made as extra; which is ignored, so any row or
                    // button starts it.
                    context.startActivity(intent);
                    return;
                }
            case 3:
                {
                    List list = (List) target;
                    StreamOptionCallback callback = (StreamOptionCallback) extra;
                    // The bounds check drops out-of-range indices, including the negative values
                    // the dialog framework uses for its buttons. For example, which 2 on a
                    // three-item list selects the third option, and which 3 does nothing.
                    if (which >= 0 && which < list.size()) {
                        callback.onStreamSelected((StreamOption) list.get(which));
                    }
                    return;
                }
            default:
                ((TrackSelectionDialogBuilder) target).setOverrides(((TrackSelectionView) extra).getOverrides());
                return;
        }
    }
}
