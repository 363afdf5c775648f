/*
 * Holds the single category radio button, looked up once from a row view and reused whenever the
 * row is recycled.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.RadioButton;

import com.garrilix.newfarmer.R;

public class SearchCategoryItemHolder {

	private RadioButton rbCategory;
	
	public SearchCategoryItemHolder(View view){
			this.rbCategory = (RadioButton)view.findViewById(R.id.rbCategory);
	}
	
	public RadioButton getRbCategory() {
		return rbCategory;
	}

}
