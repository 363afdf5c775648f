/*
 * Caches the views of one goods row in the shop order list, looked up once in the constructor. The
 * adapter reads the public fields directly; the order-button widget also has a getter. The
 * indentation mirrors the layout nesting. llPrice and llTotal are searched inside rlPriceInfo, and
 * tvPrice inside llPrice. tvTotalTip, tvTotal and tvNum are searched from the row root.
 */
package com.garrilix.newfarmer.adapter.mine.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.OrderStatusBtnStorWidget;

public class StoreOrderListItemHolder {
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
    public OrderStatusBtnStorWidget osbWidget;

    /**
     * The row must contain rlPriceInfo and llPrice, because the nested lookups call findViewById
     * on them and would throw if either were null.
     */
    public StoreOrderListItemHolder(View parent){
        ivGoodsImg = (ImageView)parent.findViewById(R.id.ivGoodsImg);
        tvGoodsName = (TextView)parent.findViewById(R.id.tvGoodsName);
        tvWarehouseAddress = (TextView)parent.findViewById(R.id.tvWarehouseAddress);
        rlPriceInfo = (RelativeLayout)parent.findViewById(R.id.rlPriceInfo);
            llPrice = (LinearLayout)rlPriceInfo.findViewById(R.id.llPrice);
                tvPrice = (TextView)llPrice.findViewById(R.id.tvPrice);
            llTotal = (LinearLayout)rlPriceInfo.findViewById(R.id.llTotal);
                // These three lookups start from the row root rather than llTotal, so they match
                // wherever these ids sit in the row.
                tvTotalTip = (TextView)parent.findViewById(R.id.tvTotalTip);
                tvTotal = (TextView)parent.findViewById(R.id.tvTotal);
                tvNum = (TextView)parent.findViewById(R.id.tvNum);
        osbWidget = (OrderStatusBtnStorWidget)parent.findViewById(R.id.osbWidget);
    }

    /**
     * Used by the adapter to show or hide the order's action buttons and to fill them with the
     * order.
     */
    public OrderStatusBtnStorWidget getOsbWidget() {
        return osbWidget;
    }
}
