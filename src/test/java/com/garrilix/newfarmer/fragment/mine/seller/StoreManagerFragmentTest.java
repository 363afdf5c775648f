/*
 * Saves the store profile and reads it back. openProfile waits for the store home and its name
 * before tapping the profile entry, and it is used twice. The test changes the address and QQ,
 * picks a logo and saves. It then checks the server's store 1 record and reopens the profile to
 * see the saved values.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store's profile, with a new logo, is saved and shown again. */
public class StoreManagerFragmentTest extends SellerScreen {

    private StoreManagerFragment openProfile(SellerActivity a) {
        shown(a, MyShopFragment.class);
        settle("the store", () -> "绿野鲜蔬店".equals(text(a.getWindow().getDecorView(), R.id.tvShopName)));
        click(a, R.id.tvShopManager);
        return shown(a, StoreManagerFragment.class);
    }

    @Test
    public void profileIsSavedAndShownAgain() throws Exception {
        SellerActivity a = openStore("seller", "seller123");
        openProfile(a);
        // The stored address is asserted straight after the fragment is shown, so the form is
        // already filled by then.
        assertEquals("历下区泉城路100号", content(a, R.id.ewcCompanyAddress));
        type(a, R.id.ewcCompanyAddress, "历下区泉城路200号");
        type(a, R.id.ewcQQ, "20002");
        pickImage(a, a.findViewById(R.id.ivAdd));
        click(a, R.id.btnSubmit);
        toastSays("保存成功");

        JsonObject store = shop().find("stores", "storeId", "1");
        // Saving leaves the store open, with state 1.
        assertEquals("1", ShopState.str(store, "state"));
        assertEquals("历下区泉城路200号", ShopState.str(store, "address"));
        assertTrue(uploaded(ShopState.str(store, "storeLogo")));

        openProfile(a);
        // The second open reloads from the server, so the test waits until the new QQ appears
        // before checking the other field.
        settle("the saved profile", () -> "20002".equals(content(a, R.id.ewcQQ)));
        assertEquals("历下区泉城路200号", content(a, R.id.ewcCompanyAddress));
    }
}
