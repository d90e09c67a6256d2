package com.app.zonadeportivaco.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.zonadeportivaco.adapters.CategoryAdapter;
import com.app.zonadeportivaco.adapters.SuggestionAdapter;
import com.app.zonadeportivaco.models.Category;
import com.appzonadeportivaco.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Row clicks. Kind 1 is the settings "about" row: a dialog with the app name and version. Kind 2
 * is a category row of the category list: opens that category's posts. Kind 3 is a search
 * suggestion: handed to the search screen's listener with its text and position.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;
    public final int position;

    /**
     * Kind 1 constructor: versionName becomes item and position stays 0.
     */
    public RowClickListener(int kind, ActivitySettings activity, String versionName) {
        this.kind = kind;
        this.target = activity;
        this.item = versionName;
        this.position = 0;
    }

    /**
     * target is the adapter for kinds 2 and 3; item is a Category for kind 2 and a String for kind
     * 3.
     */
    public RowClickListener(Object adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                ActivitySettings activity = (ActivitySettings) this.target;
                // The version follows the localized label after one space; for example, label
                // "Version" and "x" show "Version x".
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.app_name)
                        .setMessage(activity.getString(R.string.msg_about_version) + " " + this.item)
                        .setPositiveButton(R.string.dialog_ok, null)
                        .show();
                return;
            }
            case 2: {
                // In list mode the adapter's contextOrLabels is the hosting activity.
                Context context = (Context) ((CategoryAdapter) this.target).contextOrLabels;
                Intent intent = new Intent(context, ActivityCategoryDetail.class);
                // The category's term is what gets passed as the extra.
                intent.putExtra("key.EXTRA_OBJC", ((Category) this.item).term);
                // An activity context starts the screen, so no FLAG_ACTIVITY_NEW_TASK is needed.
                context.startActivity(intent);
                return;
            }
            // Every kind other than 1 and 2 is treated as a suggestion row.
            default:
                ((SuggestionAdapter) this.target).activity.onItemClick(view, (String) this.item, this.position);
                return;
        }
    }
}
