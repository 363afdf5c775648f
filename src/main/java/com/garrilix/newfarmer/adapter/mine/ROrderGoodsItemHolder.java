/*
 * Looks up the views of one order goods row once, so an adapter can keep this holder as the row's
 * tag and reuse the fields on every bind.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.OrderStatusBtnWidget;

public class ROrderGoodsItemHolder{

    public ImageView ivGoodsImg;
    public TextView tvGoodsName;
    public TextView tvWarehouseAddress;
    public RelativeLayout rlPriceInfo;
    public LinearLayout llPrice;
    public TextView tvPrice;
    public LinearLayout llTotal;
    public TextView tvTotalTip;
    public TextView tvTotal;
    public TextView tvNum;
    public OrderStatusBtnWidget osbWidget;

    public ROrderGoodsItemHolder(View convertView) {
        ivGoodsImg = (ImageView) convertView.findViewById(R.id.ivGoodsImg);
        tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
        tvWarehouseAddress = (TextView) convertView.findViewById(R.id.tvWarehouseAddress);
        rlPriceInfo = (RelativeLayout) convertView.findViewById(R.id.rlPriceInfo);
        // The price and total groups are searched inside rlPriceInfo, and the price text inside
        // llPrice, so the layout must nest them that way; a missing parent gives null and the next
        // lookup throws.
        llPrice = (LinearLayout) rlPriceInfo.findViewById(R.id.llPrice);
        tvPrice = (TextView) llPrice.findViewById(R.id.tvPrice);
        llTotal = (LinearLayout) rlPriceInfo.findViewById(R.id.llTotal);
        tvTotalTip = (TextView) convertView.findViewById(R.id.tvTotalTip);
        tvTotal = (TextView) convertView.findViewById(R.id.tvTotal);
        tvNum = (TextView) convertView.findViewById(R.id.tvNum);
        osbWidget = (OrderStatusBtnWidget) convertView.findViewById(R.id.osbWidget);
    }

    /**
     * Returns the same view as the public field.
     */
    public OrderStatusBtnWidget getOsbWidget() {
        return osbWidget;
    }

}
