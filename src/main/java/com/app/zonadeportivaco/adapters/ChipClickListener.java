/*
 * Forwards a chip tap to the adapter's chipListener with the position captured at bind time and
 * the adapter's full label list; nothing happens while chipListener is null.
 */
package com.app.zonadeportivaco.adapters;

import android.view.View;

import java.util.List;

public final class ChipClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public ChipClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ChipSelectionListener listener = (ChipSelectionListener) adapter.chipListener;
        if (listener != null) {
            listener.onChipSelected(position, (List<String>) adapter.contextOrLabels);
        }
    }
}
