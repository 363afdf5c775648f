/*
 * Holds the name and count text views of one goods line inside a grab item, looked up once by id
 * and returned by getters.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class HomepageGrabItemGoodsHolder {
    private TextView tvGoodsName, tvCount;

    public HomepageGrabItemGoodsHolder(View view){
        tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
        tvCount = (TextView) view.findViewById(R.id.tvCount);
    }

    public TextView getTvGoodsName() {
        return tvGoodsName;
    }

    public TextView getTvCount() {
        return tvCount;
    }
}
