/*
 * Tests what the application does across all screens against the shop server. clickPush drives the
 * push SDK's click handler with a custom JSON payload, then reads back the activities it started,
 * and the first test checks that each push type opens its own screen with the id it carries. The
 * second test logs the user in on the server a second time, which leaves the app holding a stale
 * login, and expects that to clear the stored user and start LoginActivity.
 */
package com.garrilix.newfarmer;

import android.content.Intent;

import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.homepage.GrabActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.ui.mine.MyOrderActivity;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.garrilix.newfarmer.ui.usr.LoginActivity;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.H5Activity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What the application does for the whole program: push messages and a login that went stale. */
public class MApplicationTest extends ShopTest {

    /** The screen opened on top of the main screen, or null when the main screen alone opens. */
    private Intent clickPush(String custom) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The message's custom string is the JSON payload: its type picks the target screen, and
        // redirectId or url fill in that screen's extras.
        PushAgent.getInstance(context).getNotificationClickHandler().dealWithCustomAction(context, new UMessage(custom));
        // Started intents are read newest first. When two were started, the first one read is the
        // target screen and the second is the ContainerActivity beneath it. When only one was
        // started, it is the main screen.
        Intent last = app.getNextStartedActivity();
        Intent first = app.getNextStartedActivity();
        if (first == null) {
            assertEquals(ContainerActivity.class.getName(), last.getComponent().getClassName());
            return null;
        }
        assertEquals(ContainerActivity.class.getName(), first.getComponent().getClassName());
        return last;
    }

    @Test
    public void aPushMessageOpensTheScreenOfItsType() {
        Intent goods = clickPush("{\"type\":9,\"redirectId\":\"3\"}");
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("goodsId"));
        Intent shop = clickPush("{\"type\":10,\"redirectId\":\"2\"}");
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("shopId"));
        assertEquals(H5Activity.class.getName(), clickPush("{\"type\":11,\"url\":\"http://127.0.0.1/a\"}").getComponent().getClassName());
        assertEquals(MyOrderActivity.class.getName(), clickPush("{\"type\":5}").getComponent().getClassName());
        assertEquals(GrabActivity.class.getName(), clickPush("{\"type\":7}").getComponent().getClassName());
        assertEquals(SellerActivity.class.getName(), clickPush("{\"type\":8}").getComponent().getClassName());
        // Type 1 opens no screen of its own, so only the main screen starts and clickPush returns
        // null.
        assertNull(clickPush("{\"type\":1}"));
    }

    @Test
    public void aStaleLoginLogsOutAndOpensTheLogin() {
        login("buyer", "buyer123");
        // The server login runs after the app has stored its own login, so the app is left holding
        // the earlier login.
        shop().login("buyer", "buyer123");
        ContainerActivity main = Robolectric.setupActivity(ContainerActivity.class);
        main.getIbMine().performClick();
        // The logout shows up as the stored user becoming null, which happens once the main looper
        // has handled the server's reply.
        waitUntil("the logout", () -> UserUtils.getUser(context) == null);
        Intent login = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
