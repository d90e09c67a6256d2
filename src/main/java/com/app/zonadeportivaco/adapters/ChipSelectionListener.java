/*
 * Receives the tapped chip's position together with the whole label list it indexes.
 */
package com.app.zonadeportivaco.adapters;

import java.util.List;

public interface ChipSelectionListener {
    void onChipSelected(int position, List<String> labels);
}
