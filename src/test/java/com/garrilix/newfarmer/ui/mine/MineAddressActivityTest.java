/*
 * Tests choosing a checkout address. The address screen is opened in "chooseAddress" mode with a
 * row position, and the new-address form is opened and left again. The list then shows the
 * seller's one address. Tapping it posts the address and the position on the EventBus tag
 * "chooseAddress" and closes the screen. A temporary subscriber catches that post.
 */
package com.garrilix.newfarmer.ui.mine;

import android.content.Intent;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.entity.MineAddressReturn;
import com.garrilix.newfarmer.fragment.mine.ModifyNewAddressFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the address of a checkout row (MODE "chooseAddress"). */
public class MineAddressActivityTest extends ShopTest {

    /** Stands for the checkout screen, which subscribes to "chooseAddress". */
    public static class Checkout {
        /**
         * Holds the map of the last post received, or null if none came.
         */
        Map<String, Object> chosen;

        @Subscriber(tag = "chooseAddress")
        public void chooseAddress(Map<String, Object> contentMap) {
            chosen = contentMap;
        }
    }

    @Test
    public void chooseAnAddressForTheCheckoutOrAddOne() {
        login("seller", "seller123");
        // The position 2 is only carried through and must come back in the posted map.
        Intent intent = new Intent(context, MineAddressActivity.class).putExtra("MODE", "chooseAddress").putExtra("position", 2);
        MineAddressActivity screen = Robolectric.buildActivity(MineAddressActivity.class, intent).setup().get();
        click(screen.findViewById(R.id.btnSubmit));
        waitUntil("the new address form", () -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ModifyNewAddressFragment);
        // Going back from the new-address form shows the address list again.
        screen.onBackPressed();

        waitUntil("the addresses", () -> screen.findViewById(R.id.lvContent) != null
                && ((ListView) screen.findViewById(R.id.lvContent)).getCount() == 1);
        ListView list = (ListView) screen.findViewById(R.id.lvContent);
        assertEquals("历下区泉城路100号", text(list.getAdapter().getView(0, null, list), R.id.tvAddress));
        Checkout checkout = new Checkout();
        // Registered just around the tap, and unregistered in finally, so the subscriber never
        // stays on the default bus.
        EventBus.getDefault().register(checkout);
        try {
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        } finally {
            EventBus.getDefault().unregister(checkout);
        }
        // The posted map echoes the position given to the screen.
        assertEquals(2, checkout.chosen.get("position"));
        assertEquals("2", ((MineAddressReturn.Address) checkout.chosen.get("address")).getAddrId());
        // Choosing an address closes the screen.
        assertTrue(screen.isFinishing());
    }
}
