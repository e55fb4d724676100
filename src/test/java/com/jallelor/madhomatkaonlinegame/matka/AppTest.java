package com.jallelor.madhomatkaonlinegame.matka;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

/**
 * What the tests share: a fresh stub server per test on one port (api.url points at it), and the
 * ways a user drives the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static int port;
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(port);
        port = server.port();
        System.setProperty("api.url", "http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected JsonObject settings() {
        return server.seed.getAsJsonObject("settings");
    }

    /** Stores the seed user 1 as logged in, as LoginActivity does. */
    protected void loggedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit()
                .putString("User_ID", "1").putString("MOBILE", "9876543210").putString("", "login").commit();
    }

    /** MainActivity with the seed user 1 logged in, once home has loaded. */
    protected MainActivity home() {
        loggedIn();
        return launch(MainActivity.class);
    }

    /** A game's market times, e.g. "23:59:59" for one whose open session runs all day. */
    protected void gameTimes(int game, String open, String close) {
        JsonObject item = server.seed.getAsJsonArray("games").get(game).getAsJsonObject();
        item.addProperty("open_time_advance", open);
        item.addProperty("close_time_advance", close);
    }

    protected JsonObject user(int index) {
        return server.seed.getAsJsonArray("users").get(index).getAsJsonObject();
    }

    /** The view with this id in the list's row at this position, as laid out on screen. */
    protected static TextView row(Activity activity, int list, int position, int id) {
        return ((RecyclerView) activity.findViewById(list)).getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    protected String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString(key, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper until the condition holds, as server replies arrive; 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper until no request is in flight and every reply has been handled. */
    protected static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        waitFor(() -> {
            if (dispatcher.runningCallsCount() > 0) {
                return false;
            }
            idle();
            return dispatcher.runningCallsCount() == 0;
        });
    }

    /** The latest toast text once the replies are in; the next call sees only newer toasts. */
    protected static String toast() {
        settle();
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The text of the Snackbar on screen, once the replies are in and older ones are gone. */
    protected static String snackbar(Activity activity) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The activity that the screen started, once the replies are in. */
    protected static Intent next(Activity activity) {
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String nextName(Activity activity) {
        Intent intent = next(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
