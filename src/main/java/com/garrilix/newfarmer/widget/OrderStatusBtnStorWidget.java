/*
 * Shows the store-side summary of one order: goods count, total, payment type, and the action
 * buttons allowed by the order's status and distribution status. fillData stores the order, fills
 * the texts and picks which buttons are visible. Button clicks post the order, or its id, to
 * EventBus under a tag per button and leave the handling to subscribers. fillData must run before
 * any click, because onClick reads the stored order. justForButton and justForPrice switch between
 * a buttons-only view and a price-only view.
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

public class OrderStatusBtnStorWidget extends LinearLayout implements View.OnClickListener{
    private LinearLayout llShopTotal;
    private TextView tvShopTotalPrice, tvShopGoodsCount;
    private Button btnDetail, btnComment, btnPosted;
    private LinearLayout llButton;

    private Button btnCancel,btnApplyPost,cancelApplyPost,btnChangePrice;
    private TextView tvPayType;
    private RelativeLayout rlMoney,rlYunFei;
    /**
     * The order last given to fillData. It stays null until then, and onClick dereferences it.
     */
    private MineOrderListReturn.MineOrder mMineOrder;

    public OrderStatusBtnStorWidget(Context context) {
        super(context);
        initView();
    }


    public OrderStatusBtnStorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OrderStatusBtnStorWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderStatusBtnStorWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void initView() {

        // The layout is inflated into this view. Several lookups search only inside a parent
        // (rlMoney, llShopTotal, llButton), so those ids must sit inside those parents in the
        // layout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.order_status_btn_storer, this);
        rlMoney = (RelativeLayout) root.findViewById(R.id.rlMoney);
        rlYunFei = (RelativeLayout) root.findViewById(R.id.rlYunFei);
        tvShopGoodsCount = (TextView) rlMoney.findViewById(R.id.tvShopGoodsCount);
        llShopTotal = (LinearLayout) rlMoney.findViewById(R.id.llShopTotal);

        tvShopTotalPrice = (TextView) llShopTotal.findViewById(R.id.tvShopTotalPrice);//订单总价
        tvPayType = (TextView) root.findViewById(R.id.tvPayType);//支付方式

        llButton = (LinearLayout) root.findViewById(R.id.llButton);
        btnDetail = (Button) llButton.findViewById(R.id.btnDetail);//详情
        btnCancel = (Button) llButton.findViewById(R.id.btnCancel);//取消
        btnApplyPost = (Button) llButton.findViewById(R.id.btnApplyPost);//申请配送
        btnPosted = (Button) llButton.findViewById(R.id.btnPosted);//发货
        btnComment = (Button) llButton.findViewById(R.id.btnComment);//评论
        btnChangePrice = (Button) llButton.findViewById(R.id.btnChangePrice);//改价
        cancelApplyPost = (Button) llButton.findViewById(R.id.cancelApplyPost);//撤销申请配送


        // btnComment gets no listener here and has no case in onClick, so tapping it posts nothing
        // from this widget.
        btnDetail.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnApplyPost.setOnClickListener(this);
        btnPosted.setOnClickListener(this);
        cancelApplyPost.setOnClickListener(this);
        btnChangePrice.setOnClickListener(this);
    }

    /**
     * First hides six buttons so a reused view doesn't keep buttons from an earlier order;
     * btnComment is not touched. Then status 0, 30, 40 and 38 show detail only, 11 shows detail,
     * change price and cancel, and 10 and 20 add the distribution buttons. Any other status leaves
     * all six hidden.
     */
    private void initBtnState(MineOrderListReturn.MineOrder mineOrder,
                              String orderState, String paymentCode,
                              String isCommented) {

        btnDetail.setVisibility(View.GONE);
        btnChangePrice.setVisibility(View.GONE);
        btnApplyPost.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnPosted.setVisibility(View.GONE);
        cancelApplyPost.setVisibility(View.GONE);
        if ("0".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
        } else if ("10".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
            // This VISIBLE is overwritten a few lines below, so btnPosted appears only when
            // distributionStatus is "-1". For example, a distribution status of "0" leaves detail
            // and cancelApplyPost as the only visible buttons.
            btnPosted.setVisibility(View.VISIBLE);


            //distributionStatus -1: 未申请配送，可申请配送或发货
            btnApplyPost.setVisibility("-1".equals(mineOrder.getDistributionStatus())?View.VISIBLE:View.GONE);
//            0: 已申请配送，可撤销申请
            cancelApplyPost.setVisibility("0".equals(mineOrder.getDistributionStatus())?View.VISIBLE:View.GONE);
//            其他配送状态不让操作
            btnPosted.setVisibility("-1".equals(mineOrder.getDistributionStatus())?View.VISIBLE:View.GONE);
        } else if ("20".equals(orderState)) {
            // Status 20 uses the same distribution rule as status 10: "-1" shows apply and ship,
            // "0" shows the cancel-application button, and anything else shows only detail.
            btnDetail.setVisibility(View.VISIBLE);
            btnApplyPost.setVisibility("-1".equals(mineOrder.getDistributionStatus())?View.VISIBLE:View.GONE);
//            0: 已申请配送，可撤销申请
            cancelApplyPost.setVisibility("0".equals(mineOrder.getDistributionStatus())?View.VISIBLE:View.GONE);
//            其他配送状态不让操作
            btnPosted.setVisibility("-1".equals(mineOrder.getDistributionStatus())?View.VISIBLE:View.GONE);
        } else if ("30".equals(orderState)) {

            btnDetail.setVisibility(View.VISIBLE);
        } else if ("11".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
            btnChangePrice.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else if ("40".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
        } else if ("38".equals(orderState)) {
            btnDetail.setVisibility(View.VISIBLE);
        }

    }

    private void initDistributionBtn() {


    }

    /**
     * Returns this so a caller can chain one layout call, such as justForPrice, after binding.
     */
    public OrderStatusBtnStorWidget fillData(MineOrderListReturn.MineOrder mineOrder) {
        this.mMineOrder = mineOrder;
        String payType = AppUtils.getPayTypeStr(mineOrder.getPaymentCode());
        tvShopGoodsCount.setText("共"+mineOrder.getOrderGoodsNum() + "件商品,订单金额:");
        tvShopTotalPrice.setText(mineOrder.getOrderAmount());
        tvPayType.setText("支付方式："+payType);
        // The visible buttons depend on the status and the distribution status read inside
        // initBtnState.
        initBtnState(mineOrder,mineOrder.getStatus(), mineOrder.getType(), mineOrder.getEvaluationStatus());

        return this;
    }

    public RelativeLayout getRlMoney() {
        return rlMoney;
    }

    public Button getBtnDetail() {
        return btnDetail;
    }

    public TextView getTvShopTotalPrice() {
        return tvShopTotalPrice;
    }

    public TextView getTvShopGoodsCount() {
        return tvShopGoodsCount;
    }

    public Button getBtnComment() {
        return btnComment;
    }

    public Button getBtnPosted() {
        return btnPosted;
    }

    public LinearLayout getLlButton() {
        return llButton;
    }

    public LinearLayout getLlShopTotal() {
        return llShopTotal;
    }

    public Button getBtnApplyPost() {
        return btnApplyPost;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    public TextView getTvPayType() {
        return tvPayType;
    }

    @Override
    public void onClick(View v) {
        // Cancel and detail post only the order id. Apply, cancel application, ship and change
        // price post the whole MineOrder, so subscribers for those tags get its distribution data.
        // If nothing is registered for a tag, the click has no effect.
        switch (v.getId()){
            case R.id.btnCancel:
                EventBus.getDefault().post(mMineOrder.getOrderId(),"cancelStoreOrder");
                break;
            case R.id.btnDetail:
                EventBus.getDefault().post(mMineOrder.getOrderId(),"storeOrderToOrderDetail");
                break;
            case R.id.cancelApplyPost:
                EventBus.getDefault().post(mMineOrder,"cancelApplyPost");
                break;
            case R.id.btnApplyPost:
                EventBus.getDefault().post(mMineOrder,"storeApplyPost");
                break;
            case R.id.btnPosted:
                EventBus.getDefault().post(mMineOrder,"postProducts");
                break;
            case R.id.btnChangePrice:
                //改价
                EventBus.getDefault().post(mMineOrder,"changePrice");
                break;
        }
    }

    /**
     * Shows only the button bar and hides the money row and the payment type. rlYunFei is left in
     * whatever state it had.
     */
    public void justForButton() {
        llButton.setVisibility(View.VISIBLE);
        rlMoney.setVisibility(View.GONE);
        tvPayType.setVisibility(View.GONE);
    }

    /**
     * Also forces rlYunFei visible. justForButton doesn't hide it again, but it hides rlMoney, the
     * row that holds the price lookups.
     */
    public void justForPrice() {
        rlMoney.setVisibility(View.VISIBLE);
        llButton.setVisibility(View.GONE);
        tvPayType.setVisibility(View.GONE);
        rlYunFei.setVisibility(View.VISIBLE);
    }
}
