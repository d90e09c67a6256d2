/*
 * One click handler covers three actions, chosen by mode, with the untyped fields cast to match
 * it. Mode 0 shares the post title and closes the bottom sheet. Mode 1 composes a report email for
 * the post and closes the sheet. Other modes read a parsed document for an
 * ActivityNotificationDetail: they offer match events first, then plain streams, and show a
 * snackbar when neither is found. The constructor takes mode and payload before first and second,
 * an order that differs from the fields.
 */
package com.app.zonadeportivaco.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.app.zonadeportivaco.activities.ActivityNotificationDetail;
import com.app.zonadeportivaco.activities.NotificationDetailListener;
import com.app.zonadeportivaco.callbacks.CallbackPostDetail;
import com.app.zonadeportivaco.models.MatchEvent;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.models.StreamOption;
import com.appzonadeportivaco.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;

public final class ReportClickListener implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Serializable payload;

    public ReportClickListener(int mode, Serializable payload, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BlogUtils blogUtils = (BlogUtils) first;
                Activity activity = (Activity) second;
                Post post = (Post) payload;
                // Only the title is shared; the sheet closes right after the share intent starts.
                BlogUtils.shareText(activity, post.title);
                blogUtils.bottomSheetDialog.dismiss();
                return;
            case 1:
                BlogUtils utils = (BlogUtils) first;
                Activity reportActivity = (Activity) second;
                Post reportedPost = (Post) payload;
                try {
                    // This lookup runs before anything else. If it throws NameNotFoundException,
                    // no email is started and only the stack trace is printed, but the sheet is
                    // still dismissed below.
                    String versionName = reportActivity.getPackageManager().getPackageInfo(reportActivity.getPackageName(), 0).versionName;
                    // SENDTO with mailto: data limits the targets to apps that handle email.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    // The recipient comes from the report_email preference, with the given default
                    // when it is unset.
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{utils.prefs.sharedPreferences.getString("report_email", "")});
                    // For a post titled "Canal 1", the subject reads "Report Canal 1 channel issue
                    // in " followed by the app name.
                    intent.putExtra("android.intent.extra.SUBJECT", "Report " + reportedPost.title + " channel issue in " + reportActivity.getResources().getString(R.string.app_name));
                    // The body lists OS version, app version, brand, model and manufacturer, and
                    // ends with "Message : " for the user to fill in.
                    intent.putExtra("android.intent.extra.TEXT", "Device OS : Android \n Device OS version : " + Build.VERSION.RELEASE + "\n App Version : " + versionName + "\n Device Brand : " + Build.BRAND + "\n Device Model : " + Build.MODEL + "\n Device Manufacturer : " + Build.MANUFACTURER + "\nMessage : ");
                    try {
                        // If no app can take the chooser intent, ActivityNotFoundException is
                        // caught and a toast is shown instead.
                        reportActivity.startActivity(Intent.createChooser(intent, reportActivity.getResources().getString(R.string.menu_report)));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(reportActivity.getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Reached after success and after both caught failures.
                utils.bottomSheetDialog.dismiss();
                return;
            default:
                ActivityNotificationDetail activityNotificationDetail = (ActivityNotificationDetail) first;
                org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) second;
                CallbackPostDetail postDetail = (CallbackPostDetail) payload;
                // Match events take priority; when any are found, the event picker opens with
                // listener mode 0 and streams are not extracted.
                ArrayList<MatchEvent> matchEvents = StreamUtils.extractMatchEvents(document);
                if (!matchEvents.isEmpty()) {
                    StreamUtils.showEventPicker(activityNotificationDetail, matchEvents, new NotificationDetailListener(activityNotificationDetail, postDetail, 0));
                    return;
                }
                // Fallback when the document has no match events.
                ArrayList<StreamOption> extractStreams = StreamUtils.extractStreams(document);
                if (extractStreams.isEmpty()) {
                    Snackbar.make(activityNotificationDetail.parentView, activityNotificationDetail.getString(R.string.msg_unsupported_channel), Snackbar.LENGTH_SHORT).show();
                } else {
                    // The stream picker uses listener mode 1, unlike the event picker above.
                    StreamUtils.showStreamPicker(activityNotificationDetail, extractStreams, new NotificationDetailListener(activityNotificationDetail, postDetail, 1));
                }
                return;
        }
    }
}
