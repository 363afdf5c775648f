package com.garrilix.newfarmer.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.products.GoodsDetailFragment;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Every starter puts the goods id as the String extra "goodsId"; the fragment reads it as
        // its first parameter.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, GoodsDetailFragment.newInstance(getIntent().getStringExtra("goodsId"), ""));
        fragmentTransaction.commit();
    }
}
