package com.garrilix.newfarmer.ui.index;

import android.content.Intent;

import com.garrilix.newfarmer.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class StartTest extends ShopTest {

    @Test
    public void firstLaunchGoesFromTheVersionCheckToTheGuide() {
        ActivityController<LoadingActivity> c = Robolectric.buildActivity(LoadingActivity.class).setup();
        waitUntil("version check", () -> c.get().isFinishing());
        Intent next = startedBy(c.get());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
