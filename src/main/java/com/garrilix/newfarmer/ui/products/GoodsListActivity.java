/*
 * Shows the goods list screen. It reads the optional string extras param1 and param2 from the
 * launching intent and puts a GoodsListFragment built from them into the container view.
 */
package com.garrilix.newfarmer.ui.products;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.products.GoodsListFragment;

/**
 * 商品列表
 */
public class GoodsListActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		// Both values stay empty strings when the intent has no extras at all; if a bundle exists
		// but lacks a key, getString returns null instead.
		String param1 = "";
		String param2 = "";
		if (getIntent().getExtras() != null) {
			param1 = getIntent().getExtras().getString("param1");
			param2 = getIntent().getExtras().getString("param2");
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		fm.beginTransaction();
		ft.replace(R.id.container, GoodsListFragment.newInstance(param1, param2));
		ft.commit();
	}

}
