/*
 * Exercises the warehouse rental form: the available area and description come from the server,
 * and several invalid entries are refused before a valid one is stored. Each refusal is checked
 * through the latest toast and through the warehouseRequests rows, which must stay empty. The test
 * tries an area that is too large, a missing date, dates in the wrong order and a fractional area.
 * Only then does it submit 500 with good dates and compare the stored row.
 */
package com.garrilix.newfarmer.fragment.homepage;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.WarehouseActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.garrilix.newfarmer.fragment.homepage.OEMActivityFragmentTest.fill;
import static com.garrilix.newfarmer.fragment.homepage.OceanOrderActivityFragmentTest.pick;
import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The warehouse rental (WarehouseActivity): available area and description from the server; the area and date checks. */
public class WarehouseActivityFragmentTest extends ShopTest {

    private WarehouseActivity screen;

    /**
     * Reads the text of a view from the whole window of the current screen.
     */
    private String shown(int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Proves a refusal twice over: by the exact toast text and by the absence of any stored
     * request.
     */
    private void submitRefused(String message) {
        tap(screen.findViewById(R.id.btnSubmit));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(shop().rows("warehouseRequests").isEmpty());
    }

    @Test
    public void rentalIsStoredWithinTheAreaAndDates() {
        login("buyer", "buyer123");
        screen = Robolectric.setupActivity(WarehouseActivity.class);
        // The area text is empty until the server's warehouse section has arrived, so it serves as
        // the load signal.
        waitUntil("the warehouse", () -> !shown(R.id.tvUseArea).isEmpty());
        JsonObject warehouse = shop().section("warehouse");
        assertEquals(warehouse.get("loanDepotArea").getAsString(), shown(R.id.tvUseArea));
        assertEquals(warehouse.get("loanDepotDescription").getAsString(), shown(R.id.tvInfo));
        fill(screen, R.id.ewcName, "张三");
        fill(screen, R.id.ewcPhone, "13900000000");
        // 501 is refused while 500 passes the area check, so the limit lies between them.
        fill(screen, R.id.ewcSquare, "501");
        submitRefused("请输入有效租赁面积");
        fill(screen, R.id.ewcSquare, "500");
        // After a valid area, the missing dates are the next check reached.
        submitRefused("去输入租赁时间");
        // pick returns the text it chose; the stored row is later compared against these strings.
        String begin = pick(screen, R.id.tvBeginTime, LocalDate.now().plusDays(10));
        // End at now+5 before begin at now+10 is refused.
        String end = pick(screen, R.id.tvEndTime, LocalDate.now().plusDays(5));
        submitRefused("租赁结束时间需晚于开始时间");

        end = pick(screen, R.id.tvEndTime, LocalDate.now().plusDays(40));
        // With the dates now valid, the area check is reached again and refuses the fraction.
        fill(screen, R.id.ewcSquare, "12.5"); // whole square metres only
        submitRefused("请输入有效租赁面积");
        fill(screen, R.id.ewcSquare, "500");
        tap(screen.findViewById(R.id.btnSubmit));
        // A stored rental closes the screen, so finishing is the signal that the request has been
        // answered.
        waitUntil("the rental", screen::isFinishing);
        JsonObject row = shop().rows("warehouseRequests").get(0);
        assertEquals("500", row.get("area").getAsString());
        assertEquals(begin, row.get("startTime").getAsString());
        assertEquals(end, row.get("endTime").getAsString());
    }
}
