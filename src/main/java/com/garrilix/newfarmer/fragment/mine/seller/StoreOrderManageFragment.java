/*
 * Shows a store's orders in an expandable list whose groups always stay open, with pull-to-refresh
 * and a status filter chosen by four tab buttons. A tab check, the first view creation and a
 * "refreshOrderList" EventBus post all end in ptrFrame.autoRefresh. Its handler calls getOrderList
 * with the current mOrderType and puts a new adapter in place on success. mOrderType is the state
 * the tab handler and the refresh handler share. The EventBus registration lasts from onCreate to
 * onDestroy, while the bound views and the pending requests last only from onCreateView to
 * onDestroyView.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.store.StoreMineOrderAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 店铺订单管理
 * The row buttons (OrderStatusBtnStorWidget) post their EventBus tags to the host MyOrderActivity,
 * which posts "refreshOrderList" after each change.
 */
public class StoreOrderManageFragment extends Fragment {

    /**
     * Argument keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.lvContent)
    ExpandableListView lvContent;

    private String mParam1;
    private int mode;

    /**
     * Replaced by a new adapter on each successful load, never updated in place.
     */
    private StoreMineOrderAdapter storeMineOrderAdapter;

    /**
     * The "type" filter of ApiService.sellerOrder: "" all, "0" 等待买家付款, "10" 等待发货,
     * "20" 等待取货.
     */
    private String mOrderType = "";

    /**
     * The empty public constructor lets the framework re-create the fragment, and newInstance
     * passes values through arguments so they survive that.
     */
    public StoreOrderManageFragment() {
    }

    /**
     * @param param1 Parameter 1.
     * @param mode   MyOrderActivity.MODE_STORE_ORDER.
     * @return A new instance of fragment StoreOrderManageFragment.
     */
    public static StoreOrderManageFragment newInstance(String param1, int mode) {
        StoreOrderManageFragment fragment = new StoreOrderManageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, mode);
        // Arguments set here are restored with the fragment, so onCreate reads them back instead
        // of newInstance setting fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 stays null and mode stays 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mode = getArguments().getInt(ARG_PARAM2);
        }
        // Registered once per fragment: the view is created again when a detail screen is popped.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_order_manage, container, false);
        // Binding must come before initView, because initView uses ptrFrame, lvContent and
        // generalHeadLayout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the kept mOrderType, so a view re-created after a detail screen is popped reloads
        // the last filter instead of falling back to all orders.
        refreshData(mOrderType);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Both a user pull and autoRefresh call onRefreshBegin, so every reload in this fragment
        // goes through getOrderList.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getOrderList();
            }
        });
        // Every group stays expanded: no indicator, and group clicks are consumed.
        lvContent.setGroupIndicator(null);
        lvContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the user cannot collapse a group.
                return true;
            }
        });

        generalHeadLayout.setTitle("订单管理");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(String orderType) {
        // The filter is stored before the delayed refresh, so getOrderList reads the new value
        // when the refresh starts.
        this.mOrderType = orderType;
        // The refresh runs 300 ms later. ptrFrame is checked for null because onDestroyView can
        // unbind it within that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null)
                    ptrFrame.autoRefresh();
            }
        }, 300);
    }

    /**
     * 获取店铺订单列表
     */
    private void getOrderList() {
        // The request is tagged with this fragment, so onDestroyView can cancel it by that tag.
        ApiService.sellerOrder(mOrderType, new OkHttpClientManager.ResultCallback<MineOrderListReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MineOrderListReturn response) {
                // Code 0 means success. Any other code shows the server message and leaves the
                // current list on screen.
                if (response.getCode() == 0) {
                    // A null retval still installs an empty adapter, so the previous tab's rows go.
                    storeMineOrderAdapter = new StoreMineOrderAdapter(getActivity(), response.getRetval());
                    lvContent.setAdapter(storeMineOrderAdapter);
                    // Every group is opened after each load, which together with the consumed
                    // group clicks keeps all orders in view.
                    for (int i = 0; i < storeMineOrderAdapter.getGroupCount(); i++) {
                        lvContent.expandGroup(i);
                    }
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the pull header whatever the result, so a failed request does not leave
                // it spinning.
                ptrFrame.refreshComplete();
            }
        }, this);
    }

    @OnCheckedChanged({R.id.ibAll, R.id.ibNeedToPay, R.id.ibNeedToPost, R.id.ibNeedToTake})
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // The text color changes on both sides of a switch: green for the checked tab and dark
        // grey for the one just unchecked.
        view.setTextColor(isChecked ? getResources().getColor(R.color.color_00995a) : 0xff333333);
        // The unchecked side of a switch is ignored, so each switch makes one request.
        if (isChecked) {
            // The button id picks the type filter; for example, checking ibNeedToPost calls
            // refreshData("10").
            switch (view.getId()) {
                case R.id.ibAll:    //全部订单
                    refreshData("");
                    break;
                case R.id.ibNeedToPay:  //等待买家付款
                    refreshData("0");
                    break;
                case R.id.ibNeedToPost: //等待发货
                    refreshData("10");
                    break;
                case R.id.ibNeedToTake: //等待取货
                    refreshData("20");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 刷新订单列表
     */
    @Subscriber(tag = "refreshOrderList")
    public void refreshList(boolean flag) {
        // Without a view (a detail screen is shown) the list reloads when its view comes back.
        if (ptrFrame != null)
            ptrFrame.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Requests tagged with this fragment are cancelled before ButterKnife clears the view
        // fields that their callbacks use.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView keeps refreshList subscribed while a
        // detail screen hides the view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
