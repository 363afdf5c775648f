/*
 * Shows one store order's details: onCreate takes the order id from the arguments, onViewCreated
 * sets up the header and requests the order from ApiService with the fragment as request tag, and
 * the callback stores it in mOrder and has fillData write it into the bound views. fillData shows
 * or hides panels by comparing the order's string codes. Buttons talk outward only by posting
 * tagged EventBus events, and a refreshOrderDetail event refetches the same order. Cleanup is
 * split: requests are cancelled and views unbound in onDestroyView, while the EventBus
 * subscription lasts until onDestroy.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.MineOrderDetailGoodsAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.entity.OrderDetailReturn;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.OrderStatusBtnStorWidget;
import com.garrilix.newfarmer.widget.RListView;
import com.squareup.okhttp.Request;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyStoreOrderDetailFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and onCreate; param1 carries the order id that
     * orderDetail sends to the API.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These fields are package-private because the ViewBinder in this package assigns them; they
     * hold views only between onCreateView and onDestroyView.
     */
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvOrderSn)
    TextView tvOrderSn;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tvOrderTime)
    TextView tvOrderTime;
    @Bind(R.id.tvOrderAccount)
    TextView tvOrderAccount;
    @Bind(R.id.tvPayType)
    TextView tvPayType;
    @Bind(R.id.tvReceiveType)
    TextView tvReceiveType;
    @Bind(R.id.tvProduceAddress)
    TextView tvProduceAddress;
    @Bind(R.id.llGetBySelf)
    LinearLayout llGetBySelf;
    @Bind(R.id.tvPostReceiver)
    TextView tvPostReceiver;
    @Bind(R.id.tvPostAddress)
    TextView tvPostAddress;
    @Bind(R.id.llPost)
    LinearLayout llPost;
    @Bind(R.id.lvOrderGoods)
    RListView lvOrderGoods;
    @Bind(R.id.tvShopName)
    TextView tvShopName;
    @Bind(R.id.tvMark)
    TextView tvMark;
    @Bind(R.id.tvShippingFee)
    TextView tvShippingFee;
    @Bind(R.id.tvLogisticsTime)
    TextView tvLogisticsTime;
    @Bind(R.id.rlShipping)
    LinearLayout rlShipping;
    @Bind(R.id.tvLogisticCompanyTip)
    TextView tvLogisticCompanyTip;
    @Bind(R.id.tvLogisticCompany)
    TextView tvLogisticCompany;
    @Bind(R.id.llCompany)
    LinearLayout llCompany;
    @Bind(R.id.tvLogisticNoTip)
    TextView tvLogisticNoTip;
    @Bind(R.id.tvLogisticNo)
    TextView tvLogisticNo;
    @Bind(R.id.llLogisticNo)
    LinearLayout llLogisticNo;
    @Bind(R.id.btnModifyLogistics)
    Button btnModifyLogistics;
    @Bind(R.id.llLogistics)
    RelativeLayout llLogistics;
    @Bind(R.id.orderStatusBtnStoreWidget)
    OrderStatusBtnStorWidget orderStatusBtnStoreWidget;
    @Bind(R.id.btnBank)
    Button btnBank;

    private String mParam1;
    private String mParam2;
    /**
     * The last order the server returned; it is set only in onResponse and read by fillData and by
     * the modify-logistics click, which posts its id.
     */
    private MineOrderListReturn.MineOrder mOrder;

    /**
     * Both strings go into the arguments Bundle rather than fields, so they outlive the instance
     * when the system recreates the fragment through the empty constructor.
     */
    public static MyStoreOrderDetailFragment newInstance(String param1, String param2) {
        MyStoreOrderDetailFragment fragment = new MyStoreOrderDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MyStoreOrderDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor; mParam1 then
        // stays null, and orderDetail is called with null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_order_detail, container, false);
        // Binding has to happen before onViewCreated, which writes into generalHeadLayout;
        // registering here subscribes refresh to refreshOrderDetail events.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        generalHeadLayout.setTitle("订单详情");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white,"返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // This is the first load; the response arrives asynchronously and reaches the views
        // through fillData.
        orderDetail(mParam1);
    }

    @Override
    public void onDestroyView() {
        // Requests carry this fragment as their tag (the last argument in orderDetail), so
        // cancelling them before unbind keeps a pending response from reaching fillData after the
        // views are cleared.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void orderDetail(String orderId){
        // On code 0 the order is stored and redrawn; any other code only shows the server message
        // as a toast, and transport errors leave the views as they were.
        ApiService.storeOrderDetail(orderId, new OkHttpClientManager.ResultCallback<OrderDetailReturn>() {
            @Override
            public void onError(Request request, Exception response) {
            }

            @Override
            public void onResponse(OrderDetailReturn response) {
                if (response.getCode() == 0) {
                    mOrder = response.getRetval();
                    fillData();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * Runs on every successful load, so each view's text, visibility and listener is set outright
     * from mOrder rather than relying on what an earlier call left behind.
     */
    private void fillData() {
        tvOrderSn.setText("订单编号：" + mOrder.getOrderSn());
        AppUtils.initOrderStatusDescribe(getActivity(), mOrder.getStatus(), tvOrderStatus);
        tvOrderTime.setText("下单时间：" + mOrder.getAddTime());
        tvOrderAccount.setText("下单账号：" + mOrder.getBuyerName());
        String payType = AppUtils.getPayTypeStr(mOrder.getPaymentCode());
        // The bank button is always hidden here; its listener matters only if something else shows
        // it, and then it posts true under showBank.
        btnBank.setVisibility(View.GONE);
        btnBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(true, "showBank");
            }
        });
        tvPayType.setText(payType);
        // needShipping picks the panels: "1" shows the post panel and "0" the self-pickup panel.
        // Any other value, null included, hides both, and the receive-type label falls back to the
        // pickup text.
        tvReceiveType.setText("1".equals(mOrder.getNeedShipping()) ? "需要配送" : "仓库自提");
        tvProduceAddress.setText("东北大仓");
        llGetBySelf.setVisibility("0".equals(mOrder.getNeedShipping()) ? View.VISIBLE : View.GONE);
        llPost.setVisibility("1".equals(mOrder.getNeedShipping()) ? View.VISIBLE : View.GONE);
        tvPostReceiver.setText("配送地址:    " + mOrder.getConsignee() + "    " + mOrder.getPhoneMob());
        tvPostAddress.setText(mOrder.getShippingName());
        tvShopName.setText(mOrder.getSellerName());
        tvMark.setText(mOrder.getOrderRemark());

        orderStatusBtnStoreWidget.fillData(mOrder).justForButton();
        orderStatusBtnStoreWidget.getBtnDetail().setVisibility(View.GONE);

        lvOrderGoods.setAdapter(new MineOrderDetailGoodsAdapter(getActivity(), mOrder));
        // distributionStatus shows at most one block: "1" shows this shipping row, "-1" shows the
        // logistics block below, and anything else hides both.
        rlShipping.setVisibility("1".equals(mOrder.getDistributionStatus()) ? View.VISIBLE : View.GONE);
        // The text is built as HTML and parsed with Html.fromHtml so that only the fee inside the
        // font tag is coloured; a fee of 12, for example, ends the text with a coloured ¥12.
        tvShippingFee.setText(Html.fromHtml(new StringBuffer().append("物流信息")
                .append(mOrder.getDistributionUserId())
                .append("已接单,运费<font color=\"#ff8400\">¥")
                .append(mOrder.getShippingFee()).append("</font>")
                .toString()));

        llLogistics.setVisibility("-1".equals(mOrder.getDistributionStatus()) ? View.VISIBLE : View.GONE);
        // An empty company or number is shown as a placeholder instead of a blank line.
        tvLogisticCompany.setText("".equals(mOrder.getInvoiceCompany()) ? "无" : mOrder.getInvoiceCompany());
        tvLogisticNo.setText("".equals(mOrder.getInvoiceNo()) ? "无" : mOrder.getInvoiceNo());
        tvLogisticsTime.setText(mOrder.getShipTime());

        // The button is visible only for status "30" with a non-empty invoice number; status "30"
        // with invoice "" gives INVISIBLE, which still keeps its layout space.
        btnModifyLogistics.setVisibility(!mOrder.getStatus().equals("30") || mOrder.getInvoiceNo() == null
                ||mOrder.getInvoiceNo().length() <= 0 ? View.INVISIBLE : View.VISIBLE);
        btnModifyLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOrder is read at click time, so after a refresh has replaced the order the
                // click posts the new id.
                EventBus.getDefault().post(mOrder.getOrderId(), "modifyLogistics");
            }
        });
    }

    /**
     * The flag is ignored. Every event refetches the same order id while the view exists;
     * without a view the event is dropped and onViewCreated reloads the order.
     */
    @Subscriber(tag = "refreshOrderDetail")
    public void refresh(boolean flag){
        if (getView() == null) {
            return;
        }
        orderDetail(mParam1);
    }

    @Override
    public void onDestroy() {
        // This pairs with the register call in onCreateView; between onDestroyView and this point
        // the subscription is still active.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
