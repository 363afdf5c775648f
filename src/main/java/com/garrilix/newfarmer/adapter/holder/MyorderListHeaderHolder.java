/*
 * Holds the shop-name and order-status text views of an order-list header, looked up once in the
 * constructor and returned by getters.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class MyorderListHeaderHolder {
    private TextView tvShopName;
    private TextView tvOrderStatus;

    /**
     * Both lookups search the passed header view.
     */
    public MyorderListHeaderHolder(View view) {
        tvShopName = (TextView) view.findViewById(R.id.tvShopName);
        tvOrderStatus = (TextView) view.findViewById(R.id.tvOrderStatus);
    }

    public TextView getTvOrderStatus() {
        return tvOrderStatus;
    }

    public TextView getTvShopName() {
        return tvShopName;
    }
}
