/*
 * Wraps the single category radio button of a homepage category row, found once by id and returned
 * by its getter.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.RadioButton;

import com.garrilix.newfarmer.R;

public class HomepageCategoryItemHolder {
    private RadioButton rbCategory;

    public HomepageCategoryItemHolder(View view){
        rbCategory = (RadioButton) view.findViewById(R.id.rbCategory);
    }

    public RadioButton getRbCategory() {
        return rbCategory;
    }
}
