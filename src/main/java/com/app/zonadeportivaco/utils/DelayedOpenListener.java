package com.app.zonadeportivaco.utils;

import android.view.View;

/**
 * Mode 0 schedules the dismiss-only completion (mode 1). Other modes schedule apply-then-dismiss
 * (mode 0). Both wait 250 ms.
 */
public final class DelayedOpenListener implements View.OnClickListener {
    public final int mode;
    public final ChannelSelectorDialog owner;

    public DelayedOpenListener(ChannelSelectorDialog channelSelectorDialog, int i) {
        this.mode = i;
        this.owner = channelSelectorDialog;
    }

    @Override
    public final void onClick(View view) {
        ChannelSelectorDialog channelSelectorDialog = this.owner;
        switch (this.mode) {
            case 0:
                BlogUtils.runDelayed(new DelayedCompleteListener(channelSelectorDialog, 1), 250);
                return;
            default:
                BlogUtils.runDelayed(new DelayedCompleteListener(channelSelectorDialog, 0), 250);
                return;
        }
    }
}
