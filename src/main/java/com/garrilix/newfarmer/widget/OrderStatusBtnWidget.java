/*
 * Shows the customer-side summary of one order: goods count, total, shipping fee, payment type,
 * and buttons for detail, cancel, pay, confirm receipt and comment. Which buttons appear depends
 * on the order status, the payment code and the evaluation status. fillData stores the order,
 * fills the texts and sets the buttons, and clicks post the order or its id to EventBus under
 * customer-side tags. fillData must run before any click, because onClick dereferences the stored
 * order.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.utils.AppUtils;

import org.simple.eventbus.EventBus;

public class OrderStatusBtnWidget extends LinearLayout implements View.OnClickListener{
    private LinearLayout llShopTotal;
    private TextView tvShopTotalPrice, tvShopGoodsCount, tvYunFei;
    private Button btnDetail, btnSureReceived, btnComment;
    private LinearLayout llButton;

    private Button btnCancel, btnPay;
    private TextView tvPayType;
    private RelativeLayout rlMoney,rlYunFei;
    /**
     * Set by fillData and read by onClick. It is null until the first bind.
     */
    private MineOrderListReturn.MineOrder mMineOrder;

    public OrderStatusBtnWidget(Context context) {
        super(context);
        init();
    }


    public OrderStatusBtnWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OrderStatusBtnWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderStatusBtnWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {

        View root = LayoutInflater.from(getContext()).inflate(R.layout.order_status_btn_customer, this);
        tvShopGoodsCount = (TextView) root.findViewById(R.id.tvShopGoodsCount);
        llShopTotal = (LinearLayout) root.findViewById(R.id.llShopTotal);

        tvShopTotalPrice = (TextView) llShopTotal.findViewById(R.id.tvShopTotalPrice);//订单总价
        tvPayType = (TextView) root.findViewById(R.id.tvPayType);//支付方式

        btnDetail = (Button) root.findViewById(R.id.btnDetail);
        btnCancel = (Button) root.findViewById(R.id.btnCancel);
        btnPay = (Button) root.findViewById(R.id.btnPay);
        btnSureReceived = (Button) root.findViewById(R.id.btnSureReceived);
        btnComment = (Button) root.findViewById(R.id.btnComment);

        rlMoney = (RelativeLayout) root.findViewById(R.id.rlMoney);
        rlYunFei = (RelativeLayout) root.findViewById(R.id.rlYunFei);
        tvYunFei = (TextView) root.findViewById(R.id.tvYunFei);
        llButton = (LinearLayout) root.findViewById(R.id.llButton);
        // The payment type starts out visible. Both justForButton and justForPrice hide it again.
        tvPayType.setVisibility(VISIBLE);

        btnDetail.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnSureReceived.setOnClickListener(this);
        btnComment.setOnClickListener(this);
    }

    /**
     * Returns this for chaining. Unlike the store widget, it also writes the shipping fee into
     * tvYunFei.
     */
    public OrderStatusBtnWidget fillData(MineOrderListReturn.MineOrder mineOrder) {
        this.mMineOrder = mineOrder;
        String payType = AppUtils.getPayTypeStr(mineOrder.getPaymentCode());
        tvShopGoodsCount.setText("共"+mineOrder.getOrderGoodsNum() + "件商品,订单金额:");
        tvShopTotalPrice.setText(mineOrder.getOrderAmount());
        tvPayType.setText("支付方式："+payType);
        tvYunFei.setText(mineOrder.getShippingFee());
        initBtnState(mineOrder.getStatus(),mineOrder.getPaymentCode(), mineOrder.getEvaluationStatus());

        return this;
    }

    public void justForButton() {
        llButton.setVisibility(View.VISIBLE);
        rlMoney.setVisibility(View.GONE);
        tvPayType.setVisibility(View.GONE);
    }

    public void justForPrice() {
        rlMoney.setVisibility(View.VISIBLE);
        llButton.setVisibility(View.GONE);
        tvPayType.setVisibility(View.GONE);
        rlYunFei.setVisibility(View.VISIBLE);
    }

    /**
     * Each recognised status sets all five buttons explicitly, so nothing carries over from an
     * order bound earlier. An unrecognised status changes nothing, and the previous visibility
     * stays. Status 0, 10 and 20 show detail only.
     */
    private void initBtnState(String orderState, String payType,
                              String evaluated) {
        if ("0".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
            btnSureReceived.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnComment.setVisibility(View.GONE);
        } else if ("10".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
            btnSureReceived.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnComment.setVisibility(View.GONE);
        } else if ("20".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
            btnSureReceived.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnComment.setVisibility(View.GONE);
        } else if ("30".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
            // Status 30 adds the confirm-receipt button next to detail.
            btnSureReceived.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnComment.setVisibility(View.GONE);
        } else if ("11".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
            btnSureReceived.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            // Status 11 offers both cancel and pay.
            btnPay.setVisibility(View.VISIBLE);
            btnComment.setVisibility(View.GONE);

        } else if ("38".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
            btnSureReceived.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            // Status 38 offers pay but not cancel.
            btnPay.setVisibility(View.VISIBLE);
            btnComment.setVisibility(View.GONE);

        }else if ("40".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
            btnSureReceived.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            // 评论按钮仅在未评价时显示
            btnComment.setVisibility("0".equals(evaluated) ? View.VISIBLE : View.GONE);

        }
        // Runs after the status branch, so an "offline" payment code hides pay even for status 11
        // or 38. For example, status "11" with "offline" leaves detail and cancel.
        if ("offline".equals(payType)) {
            btnPay.setVisibility(View.GONE);
        }
    }

    public Button getBtnPay() {
        return btnPay;
    }

    public Button getBtnSureReceived() {
        return btnSureReceived;
    }

    public Button getBtnComment() {
        return btnComment;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    public TextView getTvShopTotalPrice() {
        return tvShopTotalPrice;
    }

    public LinearLayout getLlShopTotal() {
        return llShopTotal;
    }

    public Button getBtnDetail() {
        return btnDetail;
    }

    public TextView getTvPayType() {
        return tvPayType;
    }

    public TextView getTvShopGoodsCount() {
        return tvShopGoodsCount;
    }

    @Override
    public void onClick(View v) {
        // Cancel, detail, confirm and comment post only the order id, while pay posts the whole
        // MineOrder so the payment subscriber gets the full order.
        switch (v.getId()){
            case R.id.btnCancel:
                EventBus.getDefault().post(mMineOrder.getOrderId(),"cancelOrder");
                break;
            case R.id.btnDetail:
                EventBus.getDefault().post(mMineOrder.getOrderId(),"mineOrderToOrderDetail");
                break;
            case R.id.btnPay:
                EventBus.getDefault().post(mMineOrder,"toPay");
                break;
            case R.id.btnSureReceived:
                EventBus.getDefault().post(mMineOrder.getOrderId(),"confirmOrder");
                break;
            case R.id.btnComment:
                EventBus.getDefault().post(mMineOrder.getOrderId(),"toComment");
                break;
        }
    }
}
