package com.garrilix.newfarmer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.garrilix.newfarmer.entity.User;
import com.garrilix.newfarmer.utils.UserUtils;

import butterknife.internal.DebouncingOnClickListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
        // What the program keeps in statics outlives a test: the screens of earlier tests leave their
        // subscriptions on the bus, and a click whose re-enabling post never ran leaves ButterKnife's
        // clicks off. This test's application subscribes again, as it did at its start.
        setStatic(EventBus.class, "sDefault", null);
        EventBus.getDefault().register(context);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper for that many milliseconds of its clock. */
    protected static void settle(long millis) {
        long until = SystemClock.uptimeMillis() + millis;
        waitUntil("the clock", () -> SystemClock.uptimeMillis() >= until);
    }

    /**
     * Waits until the screen's pull header has stood still for 1.5 s: it takes no refresh while it
     * moves, and setup (which idles the looper) never ends while it moves. A screen without one
     * has nothing to wait for.
     */
    protected static void still(Activity screen) {
        PtrFrameLayout ptr = screen == null ? null : (PtrFrameLayout) screen.findViewById(R.id.ptrFrame);
        long[] moved = {SystemClock.uptimeMillis()};
        waitUntil("the pull header to stand still", () -> {
            if (ptr != null && (ptr.isRefreshing() || ptr.isAutoRefresh() || ptr.getContentView().getTop() != 0)) {
                moved[0] = SystemClock.uptimeMillis();
            }
            return ptr == null || SystemClock.uptimeMillis() - moved[0] > 1500;
        });
    }

    /** Runs the tasks now queued on the main looper (such as ButterKnife taking clicks again). */
    protected static void runQueuedTasks() {
        boolean[] ran = {false};
        new Handler(Looper.getMainLooper()).post(() -> ran[0] = true);
        waitUntil("the queued tasks", () -> ran[0]);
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
     * Runs the main looper until the condition holds (replies from the server arrive on it). The
     * clock moves on by steps, as frames do, with at most 50 tasks run at each, so that animations
     * that post themselves again (pull-to-refresh, scrollers) come to their end.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            if (main.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis()) {
                for (int n = 0; n < 50 && main.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); n++) {
                    main.runOneTask();
                }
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
            setStatic(DebouncingOnClickListener.class, "enabled", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        assertTrue("a click listener on " + view, view.performClick());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id in every row of the list, as its own adapter draws the rows (none without an adapter). */
    protected static List<String> texts(AdapterView<?> list, int id) {
        List<String> out = new ArrayList<>();
        Adapter a = list.getAdapter();
        if (a instanceof WrapperListAdapter) a = ((WrapperListAdapter) a).getWrappedAdapter(); // header and footer rows
        for (int i = 0; a != null && i < a.getCount(); i++) out.add(text(a.getView(i, null, list), id));
        return out;
    }
}
