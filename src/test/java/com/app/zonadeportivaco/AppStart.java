package com.app.zonadeportivaco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.BloggerServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (README): starts the stand-in server (stubs/server) on 127.0.0.1 with the
 * data file named by -Dstart.data (stubs/server/sample-data.json) unless -Dstart.server=false,
 * points drive.url, blogger.url and feeds.url at it, launches the launcher activity in
 * Robolectric, follows each activity it starts, lets the main looper run, then prints the text on
 * screen and writes a PNG screenshot to target/screens/. Not a test: surefire's default includes
 * skip it; run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static {
        // Retrofit hands replies to the main thread only where the VM says it is Android's.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void start() throws Exception {
        // With start.server=false the app uses whatever URLs are already set.
        boolean server = Boolean.parseBoolean(System.getProperty("start.server", "true"));
        if (server) {
            BloggerServer.start(new File(System.getProperty("start.data", "stubs/server/sample-data.json")), 0);
            // Each base URL is set as the system property the app reads, then printed.
            BloggerServer.baseUrls().forEach((name, url) -> {
                System.setProperty(name, url);
                System.out.println("== " + name + " " + url);
            });
        }
        // The server is stopped even when the launch throws.
        try {
            launch();
        } finally {
            if (server) {
                BloggerServer.stop();
            }
        }
    }

    private void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.appzonadeportivaco");
        // start.seconds defaults to 8, so each activity gets up to 8 s to start the next one.
        Activity activity = follow(launcher, Long.getLong("start.seconds", 8));
        System.out.println("== " + activity.getClass().getSimpleName());
        // Text first, then the screenshot, both of the last activity only.
        System.out.print(screenText(activity.getWindow().getDecorView()));
        System.out.println("== screenshot: " + screenshot(activity));
    }

    /**
     * Starts the intent's activity and each activity it starts in turn, giving each up to the
     * given time to start the next; returns the last one, run for the whole time.
     */
    public static Activity follow(Intent intent, long seconds) throws Exception {
        Activity activity = null;
        while (intent != null) {
            // nextOwnActivity passes on only intents with a component, so getComponent is not null
            // here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so the loop ends unless this activity starts another.
            intent = null;
            // There are seconds*10 steps, each 100 ms of looper time plus a 50 ms sleep, so 8 s
            // gives 80 steps. With 0 seconds no step runs and the activity comes back right after
            // setup.
            for (int step = 0; step < seconds * 10 && intent == null; step++) {
                run(0);
                intent = nextOwnActivity(activity);
            }
        }
        return activity;
    }

    /** The next activity of this app that the given one started, or null; others are skipped. */
    public static Intent nextOwnActivity(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents without a component, such as implicit ones for other apps, are logged and
        // skipped.
        while (intent != null && intent.getComponent() == null) {
            System.out.println("== started outside the app: " + intent);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** Runs the main looper for the given time while background requests answer. */
    public static void run(long seconds) throws InterruptedException {
        // At least one step, so run(0) still idles the looper once; run(2) takes 20 steps.
        for (int step = 0; step < Math.max(1, seconds * 10); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sleep gives background threads time to post their replies before the next idle.
            Thread.sleep(50);
        }
    }

    /** The visible text of a view tree, one view per line, indented by depth. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        appendText(root, 0, out);
        return out.toString();
    }

    private static void appendText(View view, int depth, StringBuilder out) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts print nothing, but their children still count depth from the root.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendText(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the activity's window into target/screens/<activity>.png. */
    public static File screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must be laid out first: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use; a screenshot of an activity with the same simple
        // name is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
