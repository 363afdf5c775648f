/*
 * Hosts one of several personal-area list or form fragments, chosen by the int extra "MODE".
 * onCreate finishes at once if there are no extras. Otherwise controller maps the code to a
 * fragment, and showFragment replaces R.id.container with it. Three modes also pass a string extra
 * ("id" or "orderId") from the same intent to the fragment.
 */
package com.garrilix.newfarmer.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.mine.ApplyCashMoneyFragment;
import com.garrilix.newfarmer.fragment.mine.MineCommentListFragment;
import com.garrilix.newfarmer.fragment.mine.MinePriceListFragment;
import com.garrilix.newfarmer.fragment.mine.MoneyListFragment;
import com.garrilix.newfarmer.fragment.mine.MyFavGoodsListFragment;
import com.garrilix.newfarmer.fragment.mine.MyFavShopListFragment;
import com.garrilix.newfarmer.fragment.mine.OrderGoodsCommentFragment;
import com.garrilix.newfarmer.fragment.mine.PriceDetailListFragment;
import com.garrilix.newfarmer.fragment.products.GoodsCommentListFragment;

/**
 * 我的相关
 */
public class MineActivity extends FragmentActivity {

    /**
     * MODE values run from 1 to 9, one per fragment below. Any other value finishes the activity,
     * including 0, which getInt returns when MODE is absent from a non-empty bundle.
     */
    public static final int MY_FAV_PRODUCTS = 0x01;
    public static final int MY_FAV_SHOPS = 0x02;
    public static final int MY_COMMENTS = 0x03;
    public static final int MY_OFFERS = 0x04;
    public static final int PRICE_DETAIL = 0x05;
    public static final int GOODS_DETAIL_COMMENTS = 0x06;
    public static final int MONEY_LIST = 0x07;
    public static final int APPLY_CASH_MONEY = 0x08;
    public static final int ORDER_GOODS_COMMENT = 0x09;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Without extras there is no mode to show, so the screen closes immediately.
        if (getIntent().getExtras() != null) {
            controller(getIntent().getExtras().getInt("MODE"));
        } else {
            finish();
        }
    }

    private void controller(int mode) {
        switch (mode) {
            case MY_FAV_PRODUCTS:
                showFragment(MyFavGoodsListFragment.newInstance("", ""));
                break;
            case MY_FAV_SHOPS:
                showFragment(MyFavShopListFragment.newInstance("", ""));
                break;
            case MY_COMMENTS:
                showFragment(MineCommentListFragment.newInstance("", ""));
                break;
            case MY_OFFERS:
                showFragment(MinePriceListFragment.newInstance("", ""));
                break;
            case PRICE_DETAIL:
                // The "id" extra is read straight from the intent. If it is missing,
                // getStringExtra yields null and the fragment receives null.
                showFragment(PriceDetailListFragment.newInstance(getIntent().getStringExtra("id"), ""));
                break;
            case GOODS_DETAIL_COMMENTS:
                showFragment(GoodsCommentListFragment.newInstance(getIntent().getStringExtra("id"), ""));
                break;
            case MONEY_LIST:
                showFragment(MoneyListFragment.newInstance("", ""));
                break;
            case APPLY_CASH_MONEY:
                showFragment(ApplyCashMoneyFragment.newInstance("", ""));
                break;
            case ORDER_GOODS_COMMENT:
                // This mode reads the "orderId" extra instead of "id", so callers must set that
                // key.
                showFragment(OrderGoodsCommentFragment.newInstance(getIntent().getStringExtra("orderId"),""));
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Replaces whatever is in the container and adds nothing to the back stack, so back leaves the
     * activity rather than returning to an earlier fragment.
     */
    public void showFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }
}
