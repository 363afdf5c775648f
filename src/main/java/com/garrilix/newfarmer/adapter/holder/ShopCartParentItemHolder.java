/*
 * Keeps the check box and shop name of one group row, found once from the row view so an adapter
 * can rebind them on reuse without new lookups.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

/**
 * 一级列表的holder
 * 
 */
public class ShopCartParentItemHolder {

	/** 复选框 */
	private CheckBox cbCheck;
	/** 店铺名 */
	private TextView tvShopName;

	public ShopCartParentItemHolder(View view) {
		this.cbCheck = ((CheckBox) view.findViewById(R.id.cbCheck));
		this.tvShopName = ((TextView) view.findViewById(R.id.tvShopName));
	}

	public TextView getTvShopName() {
		return tvShopName;
	}

	public CheckBox getCbCheck() {
		return cbCheck;
	}

}
