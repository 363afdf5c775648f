/*
 * Tests the carrier screen in its three modes. A buyer reaches it from the home page's notice and
 * fills an application: names, licence photo from the picker, and a map point. A waiting applicant
 * sees a read-only form, and a refused one edits and resends it. Each screen is started only once
 * the main looper is idle and is kept for destruction after the test. Submitting waits for the
 * success toast, and the stored carrier row is then checked.
 */
package com.garrilix.newfarmer.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.baidumap.AddressLocationActivity;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.google.gson.JsonObject;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying as a carrier (MODE -1), the waiting application (MODE 0) and editing a refused one (MODE 3). */
public class LogisticsActivityTest extends ShopTest {

    /** Screens started here, destroyed after the test so that none stays subscribed on the EventBus. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen once the others have settled (setup idles the looper, which an animating pull-to-refresh would keep busy). */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        waitUntil("the screens to settle", () -> shadowOf(Looper.getMainLooper()).isIdle());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Inserting at the front makes the later loop destroy the newest screen first.
        started.add(0, c);
        return c.get();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) c.destroy();
    }

    /**
     * The carrier screen the current test step is working on; the second test reassigns it for a
     * new user.
     */
    private LogisticsActivity screen;

    private EditLayoutWithClearWidget field(int id) {
        return (EditLayoutWithClearWidget) screen.findViewById(id);
    }

    /** Clicks a view once it is on screen (ButterKnife's clicks turn themselves back on through a post on it). */
    private static void clickShown(View v) {
        waitUntil("the view on screen", v::isAttachedToWindow);
        v.performClick();
    }

    private void submitted() {
        // Submits, then expects the success toast and the screen closing as one step.
        clickShown(screen.findViewById(R.id.btnSubmit));
        waitUntil("the application sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void applyingAsACarrier() throws Exception {
        login("buyer", "buyer123");
        ContainerActivity main = start(ContainerActivity.class, new Intent());
        waitUntil("the home page", () -> main.findViewById(R.id.rlGrab) != null);
        clickShown(main.findViewById(R.id.rlGrab));
        // The dialog counts as the not-a-carrier notice only once it holds an apply button.
        waitUntil("the not-a-carrier notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnApply) != null);
        clickShown(ShadowDialog.getLatestDialog().findViewById(R.id.btnApply));
        // The default of -9 makes a missing "MODE" extra fail the comparison instead of matching.
        assertEquals(LogisticsActivity.NEED_APPLY, startedBy(main).getIntExtra("MODE", -9));

        // The carrier screen is built from the very intent the home page started, so it gets the
        // same mode.
        screen = start(LogisticsActivity.class, startedBy(main));
        // The agreement text shown must equal the distribution licence the server holds.
        String agreement = shop().section("licenses").get("distribution").getAsString();
        waitUntil("the agreement", () -> agreement.equals(text(screen.getWindow().getDecorView(), R.id.tvInfo)));
        field(R.id.ewcName).getEtInputContent().setText("钱物流");
        field(R.id.ewcPhone).getEtInputContent().setText("13800000009");
        field(R.id.ewcCompanyName).getEtInputContent().setText("北京钱氏运输");
        field(R.id.ewcCompanyAddress).getEtInputContent().setText("东城区东直门1号");

        // The licence photo, as the picker returns it.
        clickShown(screen.findViewById(R.id.ivAdd));
        // Taking the for-result record gives the picker intent, which receiveResult then answers.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(context.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64 by 48 PNG stands for the licence, so it can be uploaded.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));

        // The point: the map is moved there, then "完成".
        clickShown(screen.findViewById(R.id.btnLocation));
        // The map screen is built from the intent the carrier screen started, so its result comes
        // back to that screen.
        AddressLocationActivity map = start(AddressLocationActivity.class, startedBy(screen));
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map1)).getBaiduMap()
                .setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.93, 116.43)));
        // The right button finishes the map screen and returns the map's centre.
        clickShown(map.findViewById(R.id.btn_right));
        // The point the map was moved to now shows on the carrier screen.
        assertTrue(text(screen.getWindow().getDecorView(), R.id.tvLanLng).contains("39.93"));

        submitted();
        JsonObject row = shop().find("carriers", "userId", shop().userByName("buyer").id());
        // State "0" is the value the new application is stored with.
        assertEquals("0", ShopState.str(row, "state"));
        assertEquals("北京钱氏运输", ShopState.str(row, "companyName"));
        assertEquals("13800000009", ShopState.str(row, "mobile"));
        // The longitude is stored as given on the map, 116.43.
        assertEquals("116.43", ShopState.str(row, "lng"));
        assertFalse(ShopState.str(row, "companyLicensePic").isEmpty());
    }

    @Test
    public void aWaitingApplicationIsShownAndARefusedOneEdited() {
        login("waiting", "waiting123");
        // In WAIT mode the screen loads the user's stored application for display.
        screen = start(LogisticsActivity.class, new Intent().putExtra("MODE", LogisticsActivity.WAIT));
        waitUntil("the application", () -> "广州小马物流".equals(field(R.id.ewcCompanyName).getEtInputContent().getText().toString()));
        assertEquals("审核中", text(screen.getWindow().getDecorView(), R.id.tvStatus));
        // The waiting application cannot be resubmitted: its submit button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btnSubmit).getVisibility());

        // Logging in as another user within the same test.
        login("refused", "refused123");
        // REFUSED mode loads the refused application so it can be edited.
        screen = start(LogisticsActivity.class, new Intent().putExtra("MODE", LogisticsActivity.REFUSED));
        waitUntil("the application", () -> "深圳飞驰运输".equals(field(R.id.ewcCompanyName).getEtInputContent().getText().toString()));
        assertEquals("已拒绝", text(screen.getWindow().getDecorView(), R.id.tvStatus));
        field(R.id.ewcCompanyName).getEtInputContent().setText("深圳飞驰物流");
        submitted();
        // The resubmitted change replaces the company name stored for the refused user.
        assertEquals("深圳飞驰物流", ShopState.str(shop().find("carriers", "userId", shop().userByName("refused").id()), "companyName"));
    }
}
