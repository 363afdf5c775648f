/*
 * Tests the member screens that MineActivity shows by its "MODE" extra: rating an order's goods
 * (9), a goods' comments (6), own comments (3), favourite goods (1) and shops (2), own offers (4),
 * balance moves (7) and withdrawal (8). Each step builds a new screen and waits for its list. Rows
 * are read by building each adapter row and joining one text from each, so one string equals the
 * whole list. Server changes are checked in the shop's stored rows after each action.
 */
package com.garrilix.newfarmer.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.adapter.OrderGoodsCommentAdapter;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member's screens of MineActivity: comment an order's goods, favourites, comments, offers, balance. */
public class MineActivityTest extends ShopTest {

    private MineActivity screen;

    /**
     * Passes the mode and, when a key is given, one string extra, then keeps the built screen in
     * the field.
     */
    private MineActivity open(int mode, String key, String value) {
        still(screen);
        Intent intent = new Intent().putExtra("MODE", mode);
        if (key != null) intent.putExtra(key, value);
        return screen = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
    }

    private ListView list() {
        return (ListView) screen.findViewById(R.id.lvContent);
    }

    /** The first text of each row the list shows, with the given view of the row, joined by "|". */
    private String rows(int id) {
        // A missing list or adapter gives an empty string, and a header-wrapped adapter is
        // unwrapped so header and footer views are not counted as rows.
        ListAdapter adapter = list() == null ? null : list().getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Rows "a" and "b" give "a|b", and no rows give "", which later tests use to wait for
            // an emptied list.
            s.append(i == 0 ? "" : "|").append(text(adapter.getView(i, null, list()), id));
        }
        return s.toString();
    }

    private void waitForRows(int id, String shown) {
        // Waits until the whole list string matches exactly, so missing or extra rows keep it
        // waiting.
        waitUntil("the rows " + shown, () -> shown.equals(rows(id)));
    }

    @Test
    public void commentsTheGoodsOfAReceivedOrder() {
        login("buyer", "buyer123");
        open(9, "orderId", "4");
        // Order 4 has two goods; a laid-out child is needed because the test types into the real
        // first row.
        waitUntil("the goods shown", () -> list().getCount() == 2 && list().getChildCount() > 0);
        View row = list().getChildAt(0);
        ((RatingBar) row.findViewById(R.id.ratingbarScore)).setRating(4);
        ((EditText) row.findViewById(R.id.etContent)).setText("土豆很面,下次还买。");
        click(row.findViewById(R.id.btnSubmit));
        waitUntil("the comment", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first goods of order 4 is marked evaluated with the given rate.
        JsonObject line = shop().find("orders", "orderId", "4").getAsJsonArray("orderGoods").get(0).getAsJsonObject();
        assertEquals("1", line.get("evaluated").getAsString());
        assertEquals("4", line.get("rate").getAsString());

        // Mode 6 lists the comments of the goods just rated, by the goods id.
        open(6, "id", line.get("goodsId").getAsString());
        waitUntil("the goods' comments", () -> list() != null && rows(R.id.tvComment).contains("土豆很面,下次还买。"));
        open(3, null, null);
        // The new comment comes first among the buyer's own comments.
        waitUntil("my comments", () -> rows(R.id.tvComment).startsWith("土豆很面,下次还买。|"));
    }

    @Test
    public void aRowReboundToOtherGoodsKeepsTheirStarsAndCommentApart() {
        login("buyer", "buyer123");
        open(9, "orderId", "4");
        waitUntil("the goods shown", () -> list().getCount() == 2 && list().getChildCount() > 0);
        OrderGoodsCommentAdapter adapter = (OrderGoodsCommentAdapter) list().getAdapter();
        // Built without a recycled view, so this is a fresh row for goods 0.
        View row = adapter.getView(0, null, list());
        ((RatingBar) row.findViewById(R.id.ratingbarScore)).setRating(4);
        adapter.getView(1, row, list()); // the row scrolled onto the second goods, still unrated
        // Rebinding to the second goods must show its own zero rating, not the four stars set for
        // the first.
        assertEquals(0f, ((RatingBar) row.findViewById(R.id.ratingbarScore)).getRating(), 0f);
        ((EditText) row.findViewById(R.id.etContent)).setText("苹果很甜。");
        // Text typed into the rebound row is kept on the second goods only, and the first keeps an
        // empty comment.
        waitUntil("the comment kept", () -> "苹果很甜。".equals(adapter.getItem(1).getComment()));
        assertEquals("", adapter.getItem(0).getComment());
    }

    @Test
    public void favouriteGoodsAndShopsOpenAndALongPressRemovesThem() {
        login("buyer", "buyer123");
        open(1, null, null);
        // The favourite goods 7 is listed before goods 1.
        waitForRows(R.id.tvGoodsName, goodsName("7") + "|" + goodsName("1"));
        list().performItemClick(list().getChildAt(0), 0, 0);
        Intent goods = startedBy(screen);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // Tapping a favourite opens the goods detail with its id.
        assertEquals("7", goods.getStringExtra("goodsId"));
        longPressAndConfirm(0);
        waitForRows(R.id.tvGoodsName, goodsName("1"));
        // One goods favourite remains after the removal.
        assertEquals(1, shop().findAll("favorites", "type", "goods").size());

        open(2, null, null);
        // The one favourite shop is store 1, shown by its stored name.
        waitForRows(R.id.tvShopName, shop().find("stores", "storeId", "1").get("storeName").getAsString());
        list().performItemClick(list().getChildAt(0), 0, 0);
        Intent store = startedBy(screen);
        assertEquals(ShopDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("shopId"));
        longPressAndConfirm(0);
        // The empty string means the list has no rows left.
        waitForRows(R.id.tvShopName, "");
        assertTrue(shop().findAll("favorites", "type", "store").isEmpty());
    }

    private String goodsName(String goodsId) {
        return shop().find("goods", "goodsId", goodsId).get("goodsName").getAsString();
    }

    private void longPressAndConfirm(int position) {
        waitUntil("the row shown", () -> list().getChildCount() > position);
        still(screen);
        // The long-press listener is called directly, with the position also given as the row id.
        list().getOnItemLongClickListener().onItemLongClick(list(), list().getChildAt(position), position, position);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's title is read through its root view, and the confirm button then removes
        // the favourite.
        assertEquals("是否删除收藏?", text(ask.findViewById(R.id.tvTitle).getRootView(), R.id.tvTitle));
        click(ask.findViewById(R.id.btnSubmit));
    }

    @Test
    public void myCommentsAndMyOffersListTheMembersOwn() {
        login("buyer", "buyer123");
        open(3, null, null);
        waitForRows(R.id.tvComment, "蛋黄颜色很正。|很新鲜,叶子很嫩。");
        login("seller", "seller123");
        open(4, null, null);
        // Switching to the seller, mode 4 lists the seller's offers by their content text.
        waitForRows(R.id.tvPriceContent, "有机菠菜6元/斤,每周可供300斤,包送货。|花生原料2吨,4.5元/斤,可提供质检报告。");
        assertEquals("求购信息:求购有机菠菜", text(list().getAdapter().getView(0, null, list()), R.id.tvPriceTitle));
    }

    @Test
    public void balanceListsTheMovesByKindAndAWithdrawalLowersIt() {
        login("buyer", "buyer123");
        open(7, null, null);
        // All four money moves are listed, newest first.
        waitForRows(R.id.tvAction, "提现到中国农业银行(尾号0001)|订单退款|购物付款|账户充值");
        still(screen);
        // rbGood keeps only the incoming moves, a refund and a recharge.
        screen.findViewById(R.id.rbGood).performClick();
        waitForRows(R.id.tvAction, "订单退款|账户充值");
        still(screen);
        // rbNormal keeps only the outgoing ones, a withdrawal and a payment.
        screen.findViewById(R.id.rbNormal).performClick();
        waitForRows(R.id.tvAction, "提现到中国农业银行(尾号0001)|购物付款");
        click(screen.findViewById(R.id.btn_right));
        // The right button opens the withdrawal screen, mode 8.
        assertEquals(8, startedBy(screen).getIntExtra("MODE", 0));

        open(8, null, null);
        waitUntil("the balance", () -> "520.00".equals(text(screen.getWindow().getDecorView(), R.id.tvAccountMoney)));
        // The balance is 520.00, and withdrawing 120 leaves 400.00.
        fill("李买家", "110101199001011234", "中国农业银行", "6228480000000002", "120");
        click(screen.findViewById(R.id.btnSubmit));
        waitUntil("the withdrawal", () -> screen.isFinishing());
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("400.00", shop().userByName("buyer").get("money"));
    }

    @Test
    public void withdrawalKeepsToItsBoundsAndTheBalance() {
        login("buyer", "buyer123");
        open(8, null, null);
        waitUntil("the balance", () -> "520.00".equals(text(screen.getWindow().getDecorView(), R.id.tvAccountMoney)));
        // 99.99 is below the lower bound, 20000.01 is above the upper one, and "abc" is not a
        // number; each gets the range toast at once.
        for (String amount : new String[]{"99.99", "20000.01", "abc"}) {
            fill("李买家", "110101199001011234", "中国农业银行", "6228480000000002", amount);
            click(screen.findViewById(R.id.btnSubmit));
            assertEquals(amount, "请输入提现金额(100-20000)", ShadowToast.getTextOfLatestToast());
        }
        fill("", "110101199001011234", "中国农业银行", "6228480000000002", "100");
        click(screen.findViewById(R.id.btnSubmit));
        // An empty contact name is refused before the amount is sent.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        fill("李买家", "110101199001011234", "中国农业银行", "6228480000000002", "20000");
        click(screen.findViewById(R.id.btnSubmit));
        // 20000 is inside the range but above the 520.00 balance, so the server refuses it and
        // adds no money log: the count stays at the four moves.
        waitUntil("the refusal", () -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, shop().findAll("moneyLogs", "userId", "1").size());

        fill("李买家", "110101199001011234", "中国农业银行", "6228480000000002", "100");
        click(screen.findViewById(R.id.btnSubmit));
        waitUntil("the withdrawal", () -> screen.isFinishing());
        // Withdrawing 100 from 520.00 leaves 420.00.
        assertEquals("420.00", shop().userByName("buyer").get("money"));
    }

    private void fill(String... values) {
        // Values are given in this field order: contact name, ID card, bank, account, amount.
        int[] ids = {R.id.ewcCompanyName, R.id.ewcIDCard, R.id.ewcBank, R.id.ewcAccount, R.id.ewcCashMoney};
        for (int i = 0; i < ids.length; i++) {
            ((EditLayoutWithClearWidget) screen.findViewById(ids[i])).getEtInputContent().setText(values[i]);
        }
    }
}
