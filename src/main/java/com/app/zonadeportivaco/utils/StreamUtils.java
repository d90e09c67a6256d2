package com.app.zonadeportivaco.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.app.zonadeportivaco.activities.ActivityPlayerVideo;
import com.app.zonadeportivaco.activities.ActivityPlayerWebView;
import com.app.zonadeportivaco.activities.OptionClickListener;
import com.app.zonadeportivaco.models.MatchEvent;
import com.app.zonadeportivaco.models.StreamOption;
import com.appzonadeportivaco.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Streams of a channel post, their pickers and the player start, plus the startup check for
 * traffic-capture apps.
 *
 * A post lists its streams as elements of class "stream" carrying data attributes; a match post
 * groups them into elements of class "event":
 * <pre>
 * &lt;div class="event" data-title="Team A vs Team B" data-time="20:00"&gt;
 *   &lt;div class="stream" data-url="https://cdn.example/live/index.m3u8" data-name="HD"
 *        data-referer="https://site.example/" data-origin="https://site.example"
 *        data-user-agent="Mozilla/5.0" data-headers="X-Token: abc"
 *        data-drm="clearkey" data-key-id="kid1,kid2" data-key="key1,key2"
 *        data-license-url="https://license.example/"&gt;&lt;/div&gt;
 * &lt;/div&gt;
 * </pre>
 * Only data-url is required; a stream without data-name is named by its text, else by its URL.
 * data-key-id and data-key are comma lists read in pairs: the first pair fills keyId/key, the
 * others extraKeyIds/extraKeys. data-headers is passed to the player as written.
 */
public final class StreamUtils {

    /**
     * Returns the name of the first installed app listed in R.array.sniffer_packages (package
     * names), or null when none is installed.
     */
    public static String checkIntegrity(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        for (String packageName : activity.getResources().getStringArray(R.array.sniffer_packages)) {
            try {
                PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                return packageManager.getApplicationLabel(info.applicationInfo).toString();
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // Not installed: check the next one.
            }
        }
        return null;
    }

    /**
     * Every stream of the post in document order, those inside events included.
     */
    public static ArrayList<StreamOption> extractStreams(Document document) {
        return readStreams(document);
    }

    /**
     * Every event of the post that has at least one stream.
     */
    public static ArrayList<MatchEvent> extractMatchEvents(Document document) {
        ArrayList<MatchEvent> events = new ArrayList<>();
        for (Element element : document.select(".event")) {
            MatchEvent event = new MatchEvent(element.attr("data-time"), element.attr("data-title"));
            event.options.addAll(readStreams(element));
            if (!event.options.isEmpty()) {
                events.add(event);
            }
        }
        return events;
    }

    private static ArrayList<StreamOption> readStreams(Element root) {
        ArrayList<StreamOption> streams = new ArrayList<>();
        for (Element element : root.select(".stream[data-url]")) {
            String url = element.attr("data-url");
            String name = element.hasAttr("data-name") ? element.attr("data-name") : element.text();
            StreamOption option = new StreamOption(url, name.isEmpty() ? url : name);
            option.referer = attrOrNull(element, "data-referer");
            option.origin = attrOrNull(element, "data-origin");
            option.userAgent = attrOrNull(element, "data-user-agent");
            option.headers = attrOrNull(element, "data-headers");
            option.drmScheme = attrOrNull(element, "data-drm");
            option.licenseUrl = attrOrNull(element, "data-license-url");
            if (element.hasAttr("data-key-id") && element.hasAttr("data-key")) {
                List<String> keyIds = Arrays.asList(element.attr("data-key-id").replace(" ", "").split(","));
                List<String> keys = Arrays.asList(element.attr("data-key").replace(" ", "").split(","));
                int pairs = Math.min(keyIds.size(), keys.size());
                option.keyId = keyIds.get(0);
                option.key = keys.get(0);
                for (int i = 1; i < pairs; i++) {
                    option.extraKeyIds.add(keyIds.get(i));
                    option.extraKeys.add(keys.get(i));
                }
            }
            streams.add(option);
        }
        return streams;
    }

    private static String attrOrNull(Element element, String name) {
        return element.hasAttr(name) ? element.attr(name) : null;
    }

    /**
     * Lists the options by name; a tap hands the option to callback (OptionClickListener kind 3).
     */
    public static void showStreamPicker(Context context, List<StreamOption> options, StreamOptionCallback callback) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).name;
        }
        new MaterialAlertDialogBuilder(context)
                .setItems(names, new OptionClickListener(3, options, callback))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Lists the events as "time  title"; a tap opens the stream picker of that event with the
     * same callback (DialogClickListener mode 0).
     */
    public static void showEventPicker(Context context, ArrayList<MatchEvent> events, StreamOptionCallback callback) {
        String[] labels = new String[events.size()];
        for (int i = 0; i < labels.length; i++) {
            MatchEvent event = events.get(i);
            labels[i] = event.time.isEmpty() ? event.title : event.time + "  " + event.title;
        }
        new MaterialAlertDialogBuilder(context)
                .setItems(labels, new DialogClickListener(events, context, callback, 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Plays the option: a DRM stream or a media URL (.m3u8, .mpd, .mp4) opens the native video
     * player, anything else (a web page or embed) the web player, which finds the stream in the
     * page. Both get the URL as "key.VIDEO_ID" with "key.REFERER" and "key.ORIGIN"; the other
     * extras serve the video player and are null when the option has no such value.
     */
    public static void openStream(Activity activity, String title, StreamOption option) {
        String url = option.videoUrl.toLowerCase(Locale.ROOT);
        boolean media = option.drmScheme != null || url.contains(".m3u8") || url.contains(".mpd") || url.contains(".mp4");
        Intent intent = new Intent(activity, media ? ActivityPlayerVideo.class : ActivityPlayerWebView.class);
        intent.putExtra("key.VIDEO_ID", option.videoUrl);
        intent.putExtra("key.TITLE", title);
        intent.putExtra("key.REFERER", option.referer);
        intent.putExtra("key.ORIGIN", option.origin);
        intent.putExtra("key.USER_AGENT", option.userAgent);
        intent.putExtra("key.HEADERS", option.headers);
        intent.putExtra("key.DRM_SCHEME", option.drmScheme);
        intent.putExtra("key.DRM_KEY_ID", option.keyId);
        intent.putExtra("key.DRM_KEY", option.key);
        intent.putExtra("key.DRM_LICENSE_URL", option.licenseUrl);
        intent.putStringArrayListExtra("key.DRM_EXTRA_KEY_IDS", new ArrayList<>(option.extraKeyIds));
        intent.putStringArrayListExtra("key.DRM_EXTRA_KEYS", new ArrayList<>(option.extraKeys));
        activity.startActivity(intent);
    }
}
