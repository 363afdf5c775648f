/*
 * Caches the widgets of one favourite-goods row, found once in the constructor and returned
 * unchanged by the getters. The price text is reached by descending through two containers, so the
 * layout must nest it that way.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class FavGoodsItemHolder {
    private ImageView ivGoodsImg;
    private TextView tvGoodsName, tvStoreName;
    private RelativeLayout rlPriceInfo;
    private LinearLayout llPrice;
    private TextView tvPrice;

    public FavGoodsItemHolder(View view) {
        ivGoodsImg = (ImageView) view.findViewById(R.id.ivGoodsImg);
        tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
        tvStoreName = (TextView) view.findViewById(R.id.tvStoreName);
        rlPriceInfo = (RelativeLayout) view.findViewById(R.id.rlPriceInfo);
        // The price views are looked up inside rlPriceInfo and then inside llPrice rather than the
        // whole row, so only descendants of each container match. If rlPriceInfo is not found,
        // this call throws NullPointerException.
        llPrice = (LinearLayout) rlPriceInfo.findViewById(R.id.llPrice);
        tvPrice = (TextView) llPrice.findViewById(R.id.tvPrice);
    }

    public TextView getTvStoreName() {
        return tvStoreName;
    }

    public ImageView getIvGoodsImg() {
        return ivGoodsImg;
    }

    public LinearLayout getLlPrice() {
        return llPrice;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvGoodsName() {
        return tvGoodsName;
    }

    public RelativeLayout getRlPriceInfo() {
        return rlPriceInfo;
    }
}
