/*
 * Holds the shop name and order status labels of a header row, found once in the constructor so a
 * recycled row needs no new lookups.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class StoreOrderListHeaderHolder {

	private TextView tvShopName, tvOrderStatus;

	public StoreOrderListHeaderHolder(View view) {
		tvShopName = (TextView) view.findViewById(R.id.tvShopName);
		tvOrderStatus = (TextView) view.findViewById(R.id.tvOrderStatus);
	}

	public TextView getTvShopName() {
		return tvShopName;
	}

	public TextView getTvOrderStatus() {
		return tvOrderStatus;
	}

}
