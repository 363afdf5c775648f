/*
 * Tests the "more" screen's rows, each by clicking the row and checking what it produced: the
 * share dialog, the started screen, a toast, or logged-out state. The help page is checked by
 * fetching the URL its `WebView` loaded and reading the HTML. The log-out test first registers a
 * push alias and shows the main screen's mine tab. It then checks that logging out clears the
 * user, closes the screen, returns the main screen to its home tab and drops the alias.
 */
package com.garrilix.newfarmer.ui.mine;

import android.content.Intent;
import android.webkit.WebView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.fragment.AboutUsActivity;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.utils.UmengPushUtils;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.H5Activity;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "more" screen: share, help, about us, clear the cache, log out. */
public class MoreActivityTest extends ShopTest {

    @Test
    public void shareHelpAboutUsAndClearTheCache() throws Exception {
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        click(more.findViewById(R.id.rlShare));
        // `getLastOpened` hands back the share service the click used, so its dialog and content
        // can be checked.
        UMSocialService share = UMSocialService.getLastOpened();
        assertTrue(share.getShareDialog().isShowing());
        assertTrue(share.getShareContent().startsWith("新良农家园"));

        click(more.findViewById(R.id.rlHelp));
        Intent help = shadowOf(more).getNextStartedActivity();
        H5Activity page = Robolectric.buildActivity(H5Activity.class, help).setup().get();
        // The URL the help screen's `WebView` last loaded. The test reads it instead of rendering
        // the page.
        String url = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The page must hold the help heading and the title of the first help row in the
            // server data.
            assertTrue(html, html.contains("帮助中心") && html.contains(shop().rows("helps").get(0).get("title").getAsString()));
        }

        click(more.findViewById(R.id.rlContactUs));
        // Contact us starts `AboutUsActivity`, and only the started intent's class is checked.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        click(more.findViewById(R.id.rlClearCache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutRemovesTheAliasAndGoesBackToTheHomeTab() {
        login("buyer", "buyer123");
        // The alias is added directly and awaited, so the later removal check can't pass just
        // because the alias was never set.
        UmengPushUtils.addAlias(context, "buyer");
        PushAgent push = PushAgent.getInstance(context);
        waitUntil("the alias", () -> "buyer".equals(push.getAlias(UmengPushUtils.ALIAS_TYPE_NEWFARMER)));
        ContainerActivity main = Robolectric.setupActivity(ContainerActivity.class);
        main.getIbMine().performClick();
        // `settle` gives the main screen time to show the mine tab before the more screen opens
        // over it.
        settle(500);

        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        click(more.findViewById(R.id.btnLogOut));
        assertNull(UserUtils.getUser(context));
        assertTrue(more.isFinishing());
        // The main screen stays alive behind the more screen and must switch itself back to the
        // home tab after log-out.
        waitUntil("the home tab", () -> main.getIbHomePage().isChecked());
        waitUntil("the alias removed", () -> push.getAlias(UmengPushUtils.ALIAS_TYPE_NEWFARMER) == null);
    }
}
