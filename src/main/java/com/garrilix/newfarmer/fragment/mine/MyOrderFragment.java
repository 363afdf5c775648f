/*
 * Shows the user's orders in an expandable list with pull-to-refresh, filtered by an order-status
 * string. onCreate reads the mode from the arguments, and onCreateView binds views, registers with
 * EventBus and sets up the header and refresh handler. onViewCreated then asks for all orders:
 * refreshData stores the status and, after a delay, triggers autoRefresh, whose handler calls
 * getOrderList with the stored status. Each successful response replaces the adapter and expands
 * every group. Radio checks (only in MODE_MY_ORDER) and the "refreshOrderList" event both reload
 * through the same stored status, and onDestroyView cancels pending requests before unbinding.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.MineOrderAdapter;
import com.garrilix.newfarmer.alipay.AliPayFragment;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的订单
 */
public class MyOrderFragment extends AliPayFragment {

    /**
     * Bundle keys; the second one carries the mode int rather than a string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Only MODE_MY_ORDER reacts to the status buttons; with no arguments mode stays -1 and button
     * checks reload nothing.
     */
    public static final int MODE_MY_ORDER = 1;
    public static final int MODE_STORE_ORDER = 2;

    @Bind(R.id.lvContent)
    ExpandableListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.ibAll)
    RadioButton ibAll;
    @Bind(R.id.ibNeedToPay)
    RadioButton ibNeedToPay;
    @Bind(R.id.ibNeedToPost)
    RadioButton ibNeedToPost;
    @Bind(R.id.ibHasPost)
    RadioButton ibHasPost;
    @Bind(R.id.ibNeedMorePay)
    RadioButton ibNeedMorePay;
    @Bind(R.id.rgOrderState)
    RadioGroup rgOrderState;

    private int mode = -1;

    private String mParam1;

    private List<MineOrderListReturn.MineOrder> mineOrderList;
    private MineOrderAdapter mineOrderAdapter;

    /**
     * Sent as the status filter on every request; the empty string is what the "all orders" button
     * and the first load use.
     */
    private String mOrderStatus = "";

    /**
     * Only read in the shown code, so each request asks for page 1.
     */
    private int page = 1;

    /**
     * Kept empty so the framework can recreate the fragment; the values travel in the arguments
     * Bundle instead.
     */
    public MyOrderFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param mode   Parameter 2.
     * @return A new instance of fragment MyOrderFragment.
     */
    public static MyOrderFragment newInstance(String param1, int mode) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null and mode keeps its initial -1.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mode = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        // Binding must precede initView, which uses the bound fields; registering lets refreshList
        // receive its tagged events.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial load uses the empty status, i.e. all orders.
        refreshData("");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Both a user pull and autoRefresh begin here, so every load goes through getOrderList.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getOrderList();
            }
        });

        lvContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks unconsumed by this listener.
                return false;
            }
        });

        generalHeadLayout.setTitle("我的订单");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData(String orderStatus) {
        // The status is stored before the delayed refresh so that the later request reads it; a
        // second call within 500 ms overwrites it, and both posted refreshes then use the newest
        // value.
        this.mOrderStatus = orderStatus;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // ptrFrame is null once unbind has run, for example if the view was destroyed
                // during the 500 ms wait.
                if (ptrFrame != null)
                    ptrFrame.autoRefresh();
            }
        }, 500);
    }

    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // Page, four empty-string arguments and the stored status go to the order-list call;
        // passing this as the tag lets onDestroyView cancel the request.
        ApiService.mineOrderList(page, "", "", "", "", mOrderStatus,
                new OkHttpClientManager.ResultCallback<MineOrderListReturn>(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The toast is shown only while the view is still bound.
                        if (ptrFrame != null) {
                            ptrFrame.refreshComplete();
                            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(MineOrderListReturn response) {
                        // Code 0 means success; any other code shows the server's message and
                        // keeps the current list.
                        if (response.getCode() == 0) {
                            if (response.getRetval() != null) {
                                mineOrderList = response.getRetval();
                                // A new adapter is built per response rather than updating the old
                                // one, so the list always shows exactly the latest result.
                                mineOrderAdapter = new MineOrderAdapter(getActivity(), mineOrderList);
                                lvContent.setAdapter(mineOrderAdapter);
                                initExpandableListView(mineOrderList.size());
                            } else {
                                // A null retval empties the list by handing the adapter a null
                                // list; no groups are expanded.
                                mineOrderAdapter = new MineOrderAdapter(getActivity(), null);
                                lvContent.setAdapter(mineOrderAdapter);
                            }
                        } else {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs for every response, so the refresh indicator stops in both the
                        // success and the error-code paths.
                        ptrFrame.refreshComplete();
                    }
                }, this);
    }

    @OnCheckedChanged({R.id.ibAll, R.id.ibNeedToPay, R.id.ibNeedToPost, R.id.ibHasPost, R.id.ibNeedMorePay})
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Switching buttons in the group fires once for the button being unchecked and once for
        // the new one; only the checked call reloads. Tapping "待付款" while "全部订单" is checked gives
        // (ibAll, false), which is ignored, then (ibNeedToPay, true), which calls
        // refreshData("11").
        if(isChecked) {
            if (mode == MODE_MY_ORDER) {
                switch (view.getId()) {
                    case R.id.ibAll:    //全部订单
                        refreshData("");
                        break;
                    case R.id.ibNeedToPay:  //待付款
                        refreshData("11");
                        break;
                    case R.id.ibNeedToPost: //待发货
                        refreshData("20");
                        break;
                    case R.id.ibHasPost:    //已发货
                        refreshData("30");
                        break;
                    case R.id.ibNeedMorePay:    //待补款
                        refreshData("38");
                        break;
                    default:
                        break;
                }
            } else if (mode == MODE_STORE_ORDER) {
            }
        }
    }

    /**
     * 刷新订单列表
     */
    @Subscriber(tag = "refreshOrderList")
    public void refreshList(boolean flag) {
        // The flag is ignored. The list reloads with the status filter already stored. Its view
        // is gone while the detail is shown (posted from there); it reloads when shown again.
        if (ptrFrame != null)
            ptrFrame.autoRefresh();
    }

    /**
     * Expands groups 0 to length-1, so every order shows its children at once; a length of 0 skips
     * the loop.
     */
    private void initExpandableListView(int length) {
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                lvContent.expandGroup(i);
            }
        }
        // With the indicator removed and group clicks consumed by returning true, users cannot
        // collapse a group.
        lvContent.setGroupIndicator(null);
        lvContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment before unbind nulls the fields those
        // callbacks use.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
