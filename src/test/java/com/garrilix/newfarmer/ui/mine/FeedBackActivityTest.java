/*
 * Tests the feedback screen. An empty text is refused on the device with a toast, and the screen
 * stays open. A filled text is sent, the screen closes, and the server keeps one feedback row with
 * the text and the sender's id.
 */
package com.garrilix.newfarmer.ui.mine;

import android.widget.EditText;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback: kept by the server; an empty text is not sent. */
public class FeedBackActivityTest extends ShopTest {

    @Test
    public void feedbackIsStoredAndNeedsAText() {
        login("buyer", "buyer123");
        FeedBackActivity feedBack = Robolectric.setupActivity(FeedBackActivity.class);
        // With nothing typed, the refusal toast appears right away and the screen does not finish.
        click(feedBack.findViewById(R.id.btnSubmit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedBack.isFinishing());

        ((EditText) feedBack.findViewById(R.id.etContent)).setText("希望多些\"有机\"蔬菜");
        click(feedBack.findViewById(R.id.btnSubmit));
        // The screen finishing is taken as the sign that the server replied.
        waitUntil("the reply", feedBack::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shop().rows("feedback").size());
        // The stored text keeps its embedded quotes unchanged, and the row holds the buyer's user
        // id 1.
        assertEquals("希望多些\"有机\"蔬菜|1", shop().rows("feedback").get(0).get("content").getAsString()
                + "|" + shop().rows("feedback").get(0).get("userId").getAsString());
    }
}
