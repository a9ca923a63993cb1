package com.calnedor.dfwc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnedor.dfwc.server.DfwcServer;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as a user would, against the server stand-in started in-process. */
public final class AppRun {
    public static DfwcServer server;
    private static final java.util.Set<String> usedUrls = new java.util.HashSet<String>();

    private AppRun() {
    }

    /** Starts the server stand-in on a free port and points the app at it (dfwc.server). */
    public static DfwcServer startServer() throws Exception {
        server = new DfwcServer(0);
        server.start();
        // The app's HTTP clients live as long as the process and keep idle connections (no retry on
        // a dead one): a port an earlier test's server had is not taken again.
        while (!usedUrls.add(server.getBaseUrl())) {
            DfwcServer taken = server;
            server = new DfwcServer(0);
            server.start();
            taken.stop();
        }
        System.setProperty("dfwc.server", server.getBaseUrl());
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Robolectric runs every test's Application in the same class loader, so a static that the app
     * sets once per process (Glide's view tag id, the default EventBus) must be cleared after each test.
     */
    public static void resetProcessState() throws Exception {
        clear(com.bumptech.glide.request.target.ViewTarget.class, "tagId", null);
        clear(com.bumptech.glide.request.target.ViewTarget.class, "isTagUsedAtLeastOnce", Boolean.FALSE);
        clear(com.bumptech.glide.Glide.class, "glide", null);
        clear(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    private static void clear(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The manifest's launcher activity, started as the launcher does, with its permissions granted. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle(200);
        return controller.get();
    }

    /** Lets the main looper and the app's background work run for about this many milliseconds. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the activity starts another one (at most timeoutMillis), then starts that one. */
    public static Activity next(Activity from, long timeoutMillis) throws Exception {
        Intent intent = started(from, timeoutMillis);
        return intent == null ? null : start(intent);
    }

    /** Idles until the activity starts another one (at most timeoutMillis); that one's intent, or null. */
    public static Intent started(Activity from, long timeoutMillis) throws InterruptedException {
        Intent intent;
        for (long waited = 0; (intent = shadowOf(from).getNextStartedActivity()) == null && waited < timeoutMillis; waited += 100) {
            idle(100);
        }
        return intent;
    }

    /**
     * The push service hands the app a payload (Getui's broadcast); the app's push receiver starts
     * NotifyService with it, which Android would then run: so does this.
     */
    public static void push(String payload) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.igexin.sdk.action.dfwc").setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        idle(300);
        Intent started = shadowOf(app).getNextStartedService();
        while (!started.hasExtra("payload")) {
            started = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(com.calnedor.dfwc.Service.NotifyService.class, started).create().startCommand(0, 1);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle(300);
    }

    /** The text of the latest tip the app showed in a popup window (TopTipPopup), or "". */
    public static String tip() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StringBuilder out = new StringBuilder();
        if (popup != null) {
            collect(popup.getContentView(), out);
        }
        return out.toString();
    }

    /** The text of the latest toast the app showed, its own view's included, or "". */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        StringBuilder out = new StringBuilder();
        collect(toast.getView(), out);
        return out.toString();
    }

    /** Hands the result a finished activity set back to the activity that started it for a result. */
    public static void result(Activity caller, Intent started, Activity finished) throws InterruptedException {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(200);
    }

    /** The texts the screen shows, one per line: each shown TextView's text or hint. */
    public static String screen(Activity activity) {
        return screen(activity.getWindow().getDecorView());
    }

    /** The same for one view and what it holds (a dialog's view, for one). */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append('[').append(view.getClass().getSimpleName()).append("] ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
