/*
 * Shows one order's details. The order id arrives as param1; onViewCreated sets up the header and
 * requests the detail. On success the order is stored in mOrder, and fillData writes it into the
 * bound views. The fragment registers with EventBus in onCreateView, so a refreshOrderDetail event
 * re-requests the detail. The bank button posts showBank for another subscriber. onDestroyView
 * unregisters, cancels the tagged request and unbinds, in that order.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.garrilix.newfarmer.widget.OrderStatusBtnWidget;
import com.garrilix.newfarmer.widget.RListView;
import com.squareup.okhttp.Request;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyOrderDetailFragment extends Fragment {
    /**
     * param1 carries the order id, and param2 is stored but not read by the code below.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvOrderSn)
    TextView tvOrderSn;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tvOrderTime)
    TextView tvOrderTime;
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
    @Bind(R.id.orderStatusBtnWidget)
    OrderStatusBtnWidget orderStatusBtnWidget;
    @Bind(R.id.btnBank)
    Button btnBank;
    private String mParam1;
    private String mParam2;
    /**
     * Set only by a successful detail response; fillData reads every value from it.
     */
    private MineOrderListReturn.MineOrder mOrder;

    public MyOrderDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyOrderDetailFragment.
     */
    public static MyOrderDetailFragment newInstance(String param1, String param2) {
        MyOrderDetailFragment fragment = new MyOrderDetailFragment();
        Bundle args = new Bundle();
        // Whatever is stored under param1 becomes the orderId passed to orderDetail from
        // onViewCreated and refresh.
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, and that null is what orderDetail receives.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_order_detail, container, false);
        ButterKnife.bind(this, view);
        // Subscribes to the refreshOrderDetail tag. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        generalHeadLayout.setTitle("订单详情");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the activity's own back handling instead of finishing it
                // directly.
                getActivity().onBackPressed();
            }
        });
        // The detail is requested each time the view is created, so a recreated view refetches it.
        orderDetail(mParam1);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops refreshOrderDetail events from starting new requests while the
        // views are being torn down.
        EventBus.getDefault().unregister(this);
        // Cancels the request tagged with this fragment so its callback is not left to reach
        // fillData after unbind.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void orderDetail(String orderId) {
        ApiService.orderDetail(orderId, new OkHttpClientManager.ResultCallback<OrderDetailReturn>() {
            @Override
            public void onError(Request request, Exception response) {
                // The fragment may be detached when the error arrives, so the toast is skipped if
                // there is no activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(OrderDetailReturn response) {
                // Code 0 is success; other codes show the server message and leave mOrder and the
                // views unchanged.
                if (response.getCode() == 0) {
                    mOrder = response.getRetval();
                    fillData();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void fillData() {
        tvOrderSn.setText("订单编号：" + mOrder.getOrderSn());
        AppUtils.initOrderStatusDescribe(getActivity(), mOrder.getStatus(), tvOrderStatus);
        tvOrderTime.setText("下单时间：" + mOrder.getAddTime());
        String payType = AppUtils.getPayTypeStr(mOrder.getPaymentCode());
        // Shown only when status is "11" and payment code is "offline"; for example, status "11"
        // with any other payment code leaves it GONE.
        btnBank.setVisibility("11".equals(mOrder.getStatus())&&"offline".equals(mOrder.getPaymentCode())?View.VISIBLE:View.GONE);
        btnBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts true under the "showBank" tag; the listener is set again on every
                // fillData.
                EventBus.getDefault().post(true,"showBank");
            }
        });
        tvPayType.setText(payType);
        // Only "1" gives the delivery label; any other value, including null, shows the
        // self-pickup label.
        tvReceiveType.setText("1".equals(mOrder.getNeedShipping()) ? "需要配送" : "仓库自提");
        // Fixed text, the same for every order.
        tvProduceAddress.setText("东北大仓");
        llGetBySelf.setVisibility("0".equals(mOrder.getNeedShipping()) ? View.VISIBLE : View.GONE);
        // "0" shows the self-pickup panel and "1" shows the delivery panel; any other value hides
        // both, even though the label above then reads self-pickup.
        llPost.setVisibility("1".equals(mOrder.getNeedShipping()) ? View.VISIBLE : View.GONE);
        tvPostReceiver.setText("配送地址:    " + mOrder.getConsignee() + "    " + mOrder.getPhoneMob());
        tvPostAddress.setText(mOrder.getShippingName());
        tvShopName.setText(mOrder.getSellerName());
        tvMark.setText(mOrder.getOrderRemark());
        // The widget is filled with the current order, then its detail button is hidden on this
        // screen.
        orderStatusBtnWidget.fillData(mOrder).justForButton();
        orderStatusBtnWidget.getBtnDetail().setVisibility(View.GONE);
        // A new adapter is built from mOrder on every fill, so a refresh replaces the goods list.
        lvOrderGoods.setAdapter(new MineOrderDetailGoodsAdapter(getActivity(), mOrder));

    }
    /**
     * Any boolean posted with this tag refetches the order, and the posted value is not used; it
     * is only received while registered, between onCreateView and onDestroyView.
     */
    @Subscriber(tag = "refreshOrderDetail")
    public void refresh(boolean ignored){
        orderDetail(mParam1);
    }

    @Override
    public void onDestroy() {
        // This runs after onDestroyView has already unregistered the fragment, so here it is a
        // second unregister for the same subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
