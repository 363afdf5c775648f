/*
 * Shop detail screen. It places a ShopDetailFragment into its container frame, built from the
 * shopId, img and name strings in the launching intent's extras.
 */
package com.garrilix.newfarmer.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.homepage.ShopDetailFragment;

/**
 * 商家详情页面
 */
public class ShopDetailActivity extends FragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentManager.beginTransaction();
        // The launching intent must carry extras. If it has none, getExtras returns null and this
        // line throws. A missing key passes null to newInstance.
        fragmentTransaction.replace(R.id.container, ShopDetailFragment.newInstance(getIntent().getExtras().getString("shopId"),getIntent().getExtras().getString("img"),getIntent().getExtras().getString("name")));
        fragmentTransaction.commit();
    }
}
