package com.garrilix.newfarmer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.garrilix.newfarmer.entity.User;
import com.garrilix.newfarmer.utils.UserUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ShopServer;
import server.ShopState;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs in Robolectric against the stand-in shop server, started once on
 * 127.0.0.1 and put back to its seed before each test; the app is pointed at it by the setting
 * newfarmer.server. No user is logged in at the start of a test.
 */
@RunWith(ShopTestRunner.class)
public abstract class ShopTest {

    static {
        try {
            if (ShopServer.baseUrl() == null) {
                ShopServer.start(0);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("newfarmer.server", ShopServer.baseUrl());
    }

    protected Context context;

    @Before
    public void resetShop() throws Exception {
        ShopServer.reset();
        context = RuntimeEnvironment.getApplication();
        UserUtils.updateUser(context, "");
    }

    protected static ShopState shop() {
        return ShopServer.state();
    }

    /** Logs a seed user in on the server and keeps it in the app, as LoginActivity does. */
    protected User login(String name, String password) {
        User user = shop().login(name, password) == null ? null : toUser(name);
        assertTrue("login " + name, user != null);
        return UserUtils.updateUser(context, user);
    }

    private User toUser(String name) {
        server.User u = shop().userByName(name);
        return new com.google.gson.Gson().fromJson(ShopServer.obj("userId", u.id(), "userName", u.name(),
                "loginSerialNumber", u.serial(), "headImg", "").toString(), User.class);
    }

    /**
     * Runs the main looper until the condition holds (replies from the server arrive on it). Its
     * tasks run one at a time with the clock moving on between them, as frames do, so that
     * animations that post themselves again (pull-to-refresh, scrollers) come to their end.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            if (main.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis()) {
                main.runOneTask();
            } else {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The activity that the given one started last, or null. */
    protected static Intent startedBy(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /**
     * Clicks the view. ButterKnife's click listeners take one click, then ignore clicks until the
     * looper has run the task that click posted; a test clicks faster than a hand (and a test
     * before it may have left that gate shut), so it is opened first.
     */
    protected static void click(View view) {
        try {
            Field gate = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        assertTrue("a click listener on " + view, view.performClick());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
