package com.garrilix.newfarmer.fragment.products;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.products.GoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static com.garrilix.newfarmer.fragment.homepage.SearchFragmentTest.addGoods;
import static com.garrilix.newfarmer.fragment.homepage.SearchFragmentTest.count;
import static com.garrilix.newfarmer.fragment.homepage.SearchFragmentTest.loadMore;
import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods list (GoodsListActivity → GoodsListFragment): search by keyword and category, paging, the sort boxes, the filter panel. */
public class GoodsListFragmentTest extends ShopTest {

    private GoodsListActivity screen;
    private GridView grid;

    /** Opens the list as the goods tab and the search page do: conditions[param1] = param2. */
    private void open(String param1, String param2) {
        Intent intent = new Intent(context, GoodsListActivity.class).putExtra("param1", param1).putExtra("param2", param2);
        screen = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        grid = (GridView) screen.findViewById(R.id.gvContent);
    }

    private List<String> names() {
        return texts(grid, R.id.tvGoodsName);
    }

    /** Taps a sort box; waits for the new first page and for the pull-to-refresh header to go back (it takes no refresh before). */
    private void sortBy(View box, String firstGoods) {
        Adapter before = grid.getAdapter();
        tap(box);
        waitUntil("the list sorted", () -> grid.getAdapter() != before);
        settle(2500);
        assertEquals(firstGoods, names().get(0));
    }

    /** A category's goods page by page; a keyword then searches again from its own first page. */
    @Test
    public void categoryAndKeywordSearchPage() throws Exception {
        addGoods("测试菜", 12);
        open("systemType", "11");
        waitUntil("the first page", () -> count(grid) == 10);
        loadMore(screen.findViewById(R.id.load_more_grid_view_container));
        waitUntil("the second page", () -> count(grid) == 13);
        assertTrue(names().contains("有机菠菜"));
        EditText keyword = (EditText) screen.findViewById(R.id.etSearch);
        keyword.setText("测试菜1");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the keyword search", () -> count(grid) == 4);
        assertTrue(names().containsAll(Arrays.asList("测试菜1", "测试菜10", "测试菜11", "测试菜12")));
    }

    /** Each box sends its own sortType, also when another box was checked before it. */
    @Test
    public void sortBoxesOrderTheList() {
        open("goodsName", "");
        waitUntil("the goods", () -> count(grid) == 7);
        settle(2500);
        CheckBox time = (CheckBox) screen.findViewById(R.id.rgShowTime), price = (CheckBox) screen.findViewById(R.id.rgPrice);
        sortBy(price, "红皮土豆"); // cheapest first
        sortBy(time, "压榨花生油"); // newest first
        assertTrue(time.isChecked());
        assertFalse(price.isChecked());
        sortBy(time, "有机菠菜"); // oldest first
        sortBy(screen.findViewById(R.id.rgSaleBetter), "散养土鸡蛋"); // most sold first
        sortBy(price, "红皮土豆");
        assertTrue(price.isChecked());
    }

    @Test
    public void filterPanelNarrowsTheList() {
        open("goodsName", "");
        waitUntil("the goods", () -> count(grid) == 7);
        settle(2500);
        tap(screen.findViewById(R.id.btn_right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llMoreCondition).getVisibility());
        ListView types = (ListView) screen.findViewById(R.id.lvType), children = (ListView) screen.findViewById(R.id.lvChild);
        assertEquals(Arrays.asList("产地", "有机", "转基因"), texts(types, R.id.rbCategory));
        types.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("有机", "非有机"), texts(children, R.id.rbCategory));
        children.performItemClick(null, 0, 0);
        tap(screen.findViewById(R.id.btnSubmit));
        waitUntil("the organic goods", () -> count(grid) == 2);
        assertTrue(names().containsAll(Arrays.asList("有机菠菜", "崂山小米")));
        assertEquals(View.GONE, screen.findViewById(R.id.llMoreCondition).getVisibility());
    }
}
