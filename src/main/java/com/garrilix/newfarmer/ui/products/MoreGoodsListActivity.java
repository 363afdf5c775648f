/*
 * Shows the "more goods" list screen. It reads an integer MODE extra and hands it, with an empty
 * title, to a MoreGoodsListFragment placed in the container view.
 */
package com.garrilix.newfarmer.ui.products;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.fragment.products.MoreGoodsListFragment;

public class MoreGoodsListActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_goods_list);
		// MODE ends up 0 both when there are no extras and when the bundle lacks the key, because
		// getInt defaults to 0; title is never filled, so the fragment always gets an empty
		// string.
		int MODE = 0;
		String title = "";
		if (getIntent().getExtras() != null) {
			MODE = getIntent().getExtras().getInt("MODE");
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		fm.beginTransaction();
		ft.replace(R.id.container, MoreGoodsListFragment.newInstance(MODE,title));
		ft.commit();
	}

}
