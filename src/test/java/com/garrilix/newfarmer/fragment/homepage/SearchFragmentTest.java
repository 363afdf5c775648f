package com.garrilix.newfarmer.fragment.homepage;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.WrapperListAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.SearchActivity;
import com.garrilix.newfarmer.ui.products.GoodsListActivity;
import com.google.gson.JsonObject;

import in.srain.cube.views.loadmore.LoadMoreContainerBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.tap;
import static org.junit.Assert.assertEquals;

/** Search (SearchActivity → SearchFragment): the hot goods, and a keyword search with paging. */
public class SearchFragmentTest extends ShopTest {

    /** Adds n goods on sale named name1..n (copies of goods 1, newest last), more than a page when n > 10. */
    public static void addGoods(String name, int n) {
        for (int i = 1; i <= n; i++) {
            JsonObject g = shop().find("goods", "goodsId", "1").deepCopy();
            g.addProperty("goodsId", shop().nextId("goods", "goodsId"));
            g.addProperty("specId", "9" + g.get("goodsId").getAsString());
            g.addProperty("goodsName", name + i);
            g.addProperty("addTime", String.format("2030-01-01 08:%02d:00", i));
            shop().add("goods", g);
        }
    }

    /** Taps the "load more" footer of a list's LoadMoreContainer, as at the end of the list. */
    public static void loadMore(View container) throws Exception {
        settle(2500); // the pull-to-refresh header has to be back first
        Field footer = LoadMoreContainerBase.class.getDeclaredField("mFooterView");
        footer.setAccessible(true);
        tap((View) footer.get(container));
    }

    /**
     * The rows of the list's own adapter (without header and footer rows). Waits test this rather than the
     * rows' texts: drawing rows on every turn of the looper queues image loads faster than they run.
     */
    public static int count(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        if (a instanceof WrapperListAdapter) a = ((WrapperListAdapter) a).getWrappedAdapter();
        return a == null ? 0 : a.getCount();
    }

    private static void search(SearchActivity screen, String keyword) {
        EditText box = (EditText) screen.findViewById(R.id.etSearch);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void hotGoodsOpenTheGoodsList() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView hot = (GridView) screen.findViewById(R.id.gvCategory);
        waitUntil("the hot goods", () -> hot.getAdapter() != null);
        assertEquals(Arrays.asList("散养土鸡蛋", "红皮土豆", "崂山小米", "有机菠菜", "烟台红富士", "压榨花生油", "赣南脐橙(预售)"),
                texts(hot, R.id.rbCategory));
        hot.performItemClick(null, 1, 1);
        Intent list = startedBy(screen);
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("goodsName", list.getStringExtra("param1"));
        assertEquals("红皮土豆", list.getStringExtra("param2"));
    }

    /** A second page comes after the first; a new keyword starts again from its own first page. */
    @Test
    public void keywordSearchPagesAndANewKeywordStartsAgain() throws Exception {
        addGoods("测试菜", 12);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView results = (GridView) screen.findViewById(R.id.lvStudent);
        search(screen, "测试菜");
        waitUntil("the first page", () -> count(results) == 10);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlList).getVisibility());
        loadMore(screen.findViewById(R.id.load_more_grid_view_container));
        waitUntil("the second page", () -> count(results) == 12);
        search(screen, "土");
        waitUntil("the new search", () -> count(results) == 2);
        assertEquals(Arrays.asList("散养土鸡蛋", "红皮土豆"), texts(results, R.id.tvGoodsName));
        results.performItemClick(null, 1, 1);
        assertEquals("2", startedBy(screen).getStringExtra("goodsId"));
    }
}
