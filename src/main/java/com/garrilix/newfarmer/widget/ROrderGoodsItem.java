/*
 * Shows one goods line of an order: image, name, warehouse address, quantity, unit price and, for
 * one source, a line total. init inflates order_goods_item into this layout and caches its views.
 * One of the two fillData overloads then copies a goods entity's fields into them: the
 * accounting-center overload sets the total text, and the order-list overload leaves tvTotal as it
 * was.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.AccountingCenterReturn;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.utils.UILUtils;

public class ROrderGoodsItem extends LinearLayout {
    private ImageView ivGoodsImg;
    private TextView tvGoodsName;
    private TextView tvWarehouseAddress;
    private RelativeLayout rlPriceInfo;
    private LinearLayout llPrice;
    private TextView tvPrice;
    private LinearLayout llTotal;
    private TextView tvTotal;
    private TextView tvNum;
    private TextView tvTotalTip;

    public ROrderGoodsItem(Context context) {
        super(context);

        init();
    }

    public ROrderGoodsItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ROrderGoodsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ROrderGoodsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    public void init()
    {
        // With this as root, the inflated views are attached here and inflate returns this. So
        // view.findViewById and the plain findViewById calls below search the same tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_goods_item, this);
        ivGoodsImg = (ImageView)view.findViewById(R.id.ivGoodsImg);
        tvGoodsName = (TextView)view.findViewById(R.id.tvGoodsName);
        tvWarehouseAddress = (TextView)view.findViewById(R.id.tvWarehouseAddress);

        rlPriceInfo = (RelativeLayout)view.findViewById(R.id.rlPriceInfo);

        llPrice = (LinearLayout)rlPriceInfo.findViewById(R.id.llPrice);
        tvPrice = (TextView)llPrice.findViewById(R.id.tvPrice);

        llTotal = (LinearLayout)rlPriceInfo.findViewById(R.id.llTotal);
        tvTotalTip = (TextView)findViewById(R.id.tvTotalTip);
        tvTotal = (TextView)findViewById(R.id.tvTotal);

        tvNum = (TextView)findViewById(R.id.tvNum);
    }

    /**
     * Fills every shown field, including the total, from an accounting-center goods entry. The
     * address gets a "仓库地址:" prefix and the quantity an "X " prefix, e.g. quantity 2 shows "X 2".
     */
    public void fillData(AccountingCenterReturn.RetvalEntity.StoreArrEntity.GoodsArrEntity goodsArrEntity)
    {
        ImageLoader.getInstance().displayImage(goodsArrEntity.getGoodsImage(), ivGoodsImg, UILUtils.getBaseImgLoaderConfig());
        tvGoodsName.setText(goodsArrEntity.getGoodsName());
        tvWarehouseAddress.setText("仓库地址:" + goodsArrEntity.getProductAddress());
        tvNum.setText("X " + goodsArrEntity.getQuantity());
        tvPrice.setText(goodsArrEntity.getPrice());
        tvTotal.setText(goodsArrEntity.getGoodsAmount());
    }

    /**
     * Fills the same fields except tvTotal, which keeps the text it already had. A view reused
     * after an accounting-center fill can therefore still show that earlier total.
     */
    public void fillData(MineOrderListReturn.MineOrder.OrderGoodsEntity orderGoodsEntity)
    {
        ImageLoader.getInstance().displayImage(orderGoodsEntity.getGoodsImage(), ivGoodsImg, UILUtils.getBaseImgLoaderConfig());
        tvGoodsName.setText(orderGoodsEntity.getGoodsName());
        tvWarehouseAddress.setText("仓库地址:" + orderGoodsEntity.getProductAddress());
        tvNum.setText("X " + orderGoodsEntity.getQuantity());
        tvPrice.setText(orderGoodsEntity.getPrice());
    }
}
