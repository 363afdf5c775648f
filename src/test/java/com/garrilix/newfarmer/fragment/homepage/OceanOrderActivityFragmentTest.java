/*
 * Tests the ocean shipping booking. The service text must equal the server's licenses section. A
 * form without a date is refused with a toast and stores nothing, and a date chosen in the picker
 * is shown in its field and stored with the booking. pick is also used by other forms that have a
 * date field.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.OceanOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.garrilix.newfarmer.fragment.homepage.OEMActivityFragmentTest.fill;
import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ocean shipping booking (OceanOrderActivity): the service text, the form, the date from the picker. */
public class OceanOrderActivityFragmentTest extends ShopTest {

    /** Taps a date field and picks that day in the date picker; returns it as the form shows it. */
    public static String pick(android.app.Activity screen, int field, LocalDate day) {
        tap(screen.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from 0 to 11 while LocalDate counts from 1 to 12, so March (3)
        // is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // LocalDate.toString gives ISO yyyy-MM-dd with zero padding (month 3 becomes 03), and this
        // is the text the form field and the stored row are compared against.
        return day.toString();
    }

    @Test
    public void bookingIsStoredWithThePickedDate() {
        login("buyer", "buyer123");
        OceanOrderActivity screen = Robolectric.setupActivity(OceanOrderActivity.class);
        waitUntil("the service text", () -> !text(screen.getWindow().getDecorView(), R.id.tvInfo).isEmpty());
        // The expected text comes from the server's own section, so the test stays correct if that
        // text changes.
        assertEquals(shop().section("licenses").get("sea").getAsString(), text(screen.getWindow().getDecorView(), R.id.tvInfo));
        fill(screen, R.id.ewcName, "张三");
        fill(screen, R.id.ewcPhone, "13900000000");
        fill(screen, R.id.ewcCompanyName, "甲公司");
        fill(screen, R.id.ewcSquare, "2");
        fill(screen, R.id.ewcStartAddress, "青岛港");
        fill(screen, R.id.ewcEndAddress, "釜山港");
        tap(screen.findViewById(R.id.btnSubmit));
        // The date is checked before any request is sent, so nothing reaches the oceanOrders
        // table.
        assertEquals("请选择订舱时间.", ShadowToast.getTextOfLatestToast());
        assertTrue(shop().rows("oceanOrders").isEmpty());

        String day = pick(screen, R.id.tvOrderTime, LocalDate.now().plusDays(7));
        assertEquals(day, text(screen.getWindow().getDecorView(), R.id.tvOrderTime));
        tap(screen.findViewById(R.id.btnSubmit));
        // The screen finishes only after the server's reply, so the row is read only after this
        // wait.
        waitUntil("the booking", screen::isFinishing);
        JsonObject row = shop().rows("oceanOrders").get(0);
        assertEquals(day, row.get("orderTime").getAsString());
        assertEquals("釜山港", row.get("endAddress").getAsString());
        // The value typed into ewcSquare is stored as quantity.
        assertEquals("2", row.get("quantity").getAsString());
    }
}
