/*
 * Launches LoadingActivity and checks what follows the version check. On the first launch the
 * guide opens, and on the next the main screen. An optional update offer can be declined and the
 * start goes on. Declining a forced update closes the screen and starts nothing. launch() waits
 * until the activity finishes or a dialog appears, since either one ends the check. The last test
 * walks the guide's two pages and checks that the last page's button opens the main screen.
 */
package com.garrilix.newfarmer.ui.index;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: the version check, then the guide on the first launch and the main screen after. */
public class StartTest extends ShopTest {

    private LoadingActivity launch() {
        ActivityController<LoadingActivity> c = Robolectric.buildActivity(LoadingActivity.class).setup();
        // Either the check passed and the screen moved on, or an update dialog was shown.
        waitUntil("the version check", () -> c.get().isFinishing() || ShadowDialog.getLatestDialog() != null);
        return c.get();
    }

    @Test
    public void currentVersionGoesToTheGuideOnceThenToTheMainScreen() {
        assertEquals(WelcomeActivity.class.getName(), startedBy(launch()).getComponent().getClassName());
        // A second launch in the same test skips the guide, because the first launch recorded that
        // it was seen.
        assertEquals(ContainerActivity.class.getName(), startedBy(launch()).getComponent().getClassName());
    }

    @Test
    public void optionalUpdateDeclinedGoesOn() {
        // Raising latest in the versions row for platform "0" makes the check offer an update.
        shop().find("versions", "platform", "0").addProperty("latest", "1.1");
        LoadingActivity loading = launch();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.btnCancel).performClick();
        assertEquals(WelcomeActivity.class.getName(), startedBy(loading).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateDeclinedCloses() {
        shop().find("versions", "platform", "0").addProperty("latest", "1.1");
        // Raising minSupported as well makes the update forced.
        shop().find("versions", "platform", "0").addProperty("minSupported", "1.1");
        LoadingActivity loading = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(loading.isFinishing());
        assertNull(startedBy(loading));
    }

    private void showsImage(ViewPager pages, int page, int image) {
        ImageView shown = (ImageView) pages.getChildAt(page);
        waitUntil("the guide image", () -> shown.getDrawable() instanceof BitmapDrawable);
        // The image is compared by its top-left pixel against the same pixel of the decoded
        // drawable resource.
        int colour = BitmapFactory.decodeResource(pages.getResources(), image).getPixel(0, 0);
        assertEquals(colour, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void guideShowsItsPagesAndItsLastPageOpensTheMainScreen() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.scrollView);
        assertEquals(2, pages.getAdapter().getCount());
        showsImage(pages, 0, R.drawable.welcome_guide_1);
        showsImage(pages, 1, R.drawable.welcome_guide_2);
        // false jumps to the last page without a scroll animation.
        pages.setCurrentItem(1, false);
        View next = welcome.findViewById(R.id.btnNext);
        // The next button is visible on the last page.
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        Intent main = startedBy(welcome);
        assertEquals(ContainerActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
