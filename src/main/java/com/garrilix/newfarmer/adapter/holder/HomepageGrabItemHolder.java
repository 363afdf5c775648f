/*
 * Caches the views of one grab item: tip, order number, price, contact and address texts, a submit
 * button, and an RListView for its goods. Everything is looked up once, directly in the passed
 * view, and returned unchanged by the getters.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.RListView;

public class HomepageGrabItemHolder {
    private TextView tvNumTip, tvOrderNum, tvPrice, tvContacter, tvAddress;
    private Button btnSubmit;

    /**
     * RListView comes from the widget package and is cast like the others, so a different view
     * type under rLvGoods fails the cast at construction.
     */
    private RListView rLvGoods;

    public HomepageGrabItemHolder(View view) {
        tvNumTip = (TextView) view.findViewById(R.id.tvNumTip);
        tvOrderNum = (TextView) view.findViewById(R.id.tvOrderNum);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);

        rLvGoods = (RListView) view.findViewById(R.id.rLvGoods);

        tvContacter = (TextView) view.findViewById(R.id.tvContacter);
        tvAddress = (TextView)view.findViewById(R.id.tvAddress);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public RListView getrLvGoods() {
        return rLvGoods;
    }

    public TextView getTvOrderNum() {
        return tvOrderNum;
    }

    public Button getBtnSubmit() {
        return btnSubmit;
    }


    public TextView getTvAddress() {
        return tvAddress;
    }

    public TextView getTvNumTip() {
        return tvNumTip;
    }

    public TextView getTvContacter() {
        return tvContacter;
    }
}
