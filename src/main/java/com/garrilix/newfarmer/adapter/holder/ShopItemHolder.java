/*
 * Caches the shop image and shop name views of one row, looked up once from the row root and
 * handed out by getters.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class ShopItemHolder {

	private ImageView ivShopImg;
	private TextView tvShopName;

	public ShopItemHolder(View view) {
		ivShopImg = (ImageView) view.findViewById(R.id.ivShopImg);
		tvShopName = (TextView) view.findViewById(R.id.tvShopName);
	}

	public ImageView getIvShopImg() {
		return ivShopImg;
	}

	public TextView getTvShopName() {
		return tvShopName;
	}

}
