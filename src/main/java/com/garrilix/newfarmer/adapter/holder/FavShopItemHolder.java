/*
 * Finds the image, shop name and address views of one favourite-shop row once at construction and
 * returns the same references from its getters, holding no other state.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class FavShopItemHolder {
    private ImageView ivGoodsImg;
    private TextView tvShopName, tvAddress;

    /**
     * The three lookups are independent, so a missing id only leaves its own field null.
     */
    public FavShopItemHolder(View view) {
        ivGoodsImg = (ImageView) view.findViewById(R.id.ivGoodsImg);
        tvShopName = (TextView) view.findViewById(R.id.tvShopName);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
    }

    public TextView getTvAddress() {
        return tvAddress;
    }

    public ImageView getIvGoodsImg() {
        return ivGoodsImg;
    }

    public TextView getTvShopName() {
        return tvShopName;
    }
}
