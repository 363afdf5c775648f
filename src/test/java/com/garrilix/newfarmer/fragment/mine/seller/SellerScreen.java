package com.garrilix.newfarmer.fragment.mine.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the seller's screen tests share: the store screens opened as the mine tab opens them, forms, the picker. */
abstract class SellerScreen extends ShopTest {

    /**
     * ButterKnife's click listeners share one static "enabled" flag, set again by a post of the tapped view; a test
     * that ends before that post has run (a tap in an earlier test) would leave every later tap ignored.
     */
    @Before
    public void enableTaps() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private final List<ActivityController<SellerActivity>> opened = new ArrayList<>();

    /** The screens opened by the test end with it (their fragments leave the event bus). */
    @After
    public void closeStores() {
        for (ActivityController<SellerActivity> c : opened) c.pause().stop().destroy();
    }

    /** Logs the member in and opens SellerActivity in the member's store state, as the mine tab's shop row does. */
    protected SellerActivity openStore(String name, String password) {
        login(name, password);
        Intent intent = new Intent(context, SellerActivity.class).putExtra("MODE", shop().storeState(shop().userByName(name)));
        opened.add(Robolectric.buildActivity(SellerActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /**
     * Runs the main looper until the condition holds, its clock going on 20 ms a round so that delayed posts and
     * animations that post themselves again at once (pull-to-refresh's header) end.
     */
    protected static void settle(String what, BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        do {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            for (int n = 0; n < 200 && !main.isIdle(); n++) main.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (!condition.getAsBoolean());
    }

    /** The fragment shown in the activity's container once it is of the type. */
    protected static <T extends Fragment> T shown(SellerActivity a, Class<T> type) {
        settle(type.getSimpleName(), () -> type.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.container)));
        return type.cast(a.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    protected static EditLayoutWithClearWidget field(Activity a, int id) {
        return (EditLayoutWithClearWidget) a.findViewById(id);
    }

    protected static void type(Activity a, int id, String text) {
        field(a, id).getEtInputContent().setText(text);
    }

    protected static String content(Activity a, int id) {
        return field(a, id).getEtInputContent().getText().toString();
    }

    /** The screen left alone for two seconds of its clock, as between a user's taps (a list's refresh header goes back). */
    protected static void rest() {
        long until = SystemClock.uptimeMillis() + 2000;
        settle("two seconds", () -> SystemClock.uptimeMillis() >= until);
    }

    protected static void click(Activity a, int id) {
        rest();
        a.findViewById(id).performClick();
    }

    protected static void toastSays(String text) {
        try {
            settle("toast " + text, () -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", the last said " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the view that opens the image selector and picks a fresh picture there. */
    protected static void pickImage(Activity a, View opener) throws Exception {
        opener.performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        File picture = File.createTempFile("picked", ".png");
        picture.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
    }

    /** The store's goods list (GoodsManageFragment), opened from the store's home. */
    protected static ListView openGoods(SellerActivity a) {
        shown(a, MyShopFragment.class);
        settle("the store", () -> "绿野鲜蔬店".equals(text(a.getWindow().getDecorView(), R.id.tvShopName)));
        click(a, R.id.tvProductManager);
        shown(a, GoodsManageFragment.class);
        return (ListView) a.findViewById(R.id.lvContent);
    }

    /** Taps a button of the row of the goods in the list. */
    protected static void tapRow(ListView list, String goodsId, int buttonId) {
        settle("goods " + goodsId + " listed", () -> row(list, goodsId) >= 0);
        rest();
        list.getAdapter().getView(row(list, goodsId), null, list).findViewById(buttonId).performClick();
    }

    /** The rows of a list, without the load-more footer. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    protected static int row(ListView list, String goodsId) {
        for (int i = 0; i < rows(list); i++) {
            if (goodsId.equals(((GoodsEntity) list.getAdapter().getItem(i)).getGoodsId())) return i;
        }
        return -1;
    }

    /** True when the path is one of the files uploaded to the server. */
    protected static boolean uploaded(String path) {
        return shop().upload(path) != null;
    }
}
