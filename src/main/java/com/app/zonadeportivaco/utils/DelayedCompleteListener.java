package com.app.zonadeportivaco.utils;

import com.app.zonadeportivaco.listener.CompleteListener;

public final class DelayedCompleteListener implements CompleteListener {
    public final int mode;
    public final ChannelSelectorDialog owner;

    public DelayedCompleteListener(ChannelSelectorDialog channelSelectorDialog, int i) {
        this.mode = i;
        this.owner = channelSelectorDialog;
    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                ChannelSelectorDialog channelSelectorDialog = this.owner;
                // Reports a positive-button click (-1) before dismissing, so the listener sees the
                // dialog while it is still showing.
                channelSelectorDialog.onClickListener.onClick(channelSelectorDialog.getDialog(), -1);
                channelSelectorDialog.dismiss();
                return;
            default:
                // Dismisses without notifying the click listener.
                this.owner.dismiss();
                return;
        }
    }
}
