/*
 * Caches the category radio button of one row, so an adapter can fetch it by getter instead of
 * searching the view again.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.RadioButton;

import com.garrilix.newfarmer.R;

public class ProductCategoryItemHolder {

	private RadioButton rbCategory;

	public ProductCategoryItemHolder(View view) {
		rbCategory = (RadioButton) view.findViewById(R.id.rbCategory);
	}

	public RadioButton getRbCategory() {
		return rbCategory;
	}

}
