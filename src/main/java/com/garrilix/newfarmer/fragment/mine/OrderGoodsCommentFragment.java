/*
 * Lists the goods of one order so the user can comment on each. The order id comes from the
 * arguments. initView gives the adapter the fragment's own list, then starts a delayed autoRefresh
 * whose handler calls getOrderGoods, which refills that same list in place. EventBus delivers two
 * tagged events: "changeComment" writes edited text into a list entry, and "commentGoods" submits
 * one entry and reloads the list on success. onDestroyView cancels requests tagged with this
 * fragment and unbinds; onDestroy unregisters from EventBus.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.OrderGoodsCommentAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.OrderGoodsListReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 订单商品评论
 */
public class OrderGoodsCommentFragment extends Fragment {

    /**
     * The first key carries the order id; the second is read into mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String orderId;
    private String mParam2;

    private OrderGoodsCommentAdapter adapter;

    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;

    /**
     * The adapter keeps this same instance, so the list is never reassigned; it is changed in
     * place and followed by notifyDataSetChanged.
     */
    private List<OrderGoodsListReturn.OrderGoodsEntity> orderGoodsList = new ArrayList<>();

    public OrderGoodsCommentFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OrderGoodsCommentFragment.
     */
    public static OrderGoodsCommentFragment newInstance(String param1, String param2) {
        OrderGoodsCommentFragment fragment = new OrderGoodsCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_goods_comment, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the fields that initView uses.
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getOrderGoods();
            }
        });

        generalHeadLayout.setTitle("商品评价");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the activity's back handling, so the activity decides whether
                // to pop this fragment or close.
                getActivity().onBackPressed();
            }
        });

        adapter = new OrderGoodsCommentAdapter(getActivity(), orderGoodsList);
        lvContent.setAdapter(adapter);

        // The first load is started 300 ms later through autoRefresh; the null check covers the
        // view being destroyed before then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 300);
    }

    /**
     * 获取订单商品列表
     */
    private void getOrderGoods() {
        // this is the tag that onDestroyView cancels by.
        ApiService.getOrderDetailComment(orderId, new OkHttpClientManager.ResultCallback<OrderGoodsListReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                ptrFrame.refreshComplete();
            }

            @Override
            public void onResponse(OrderGoodsListReturn response) {
                ptrFrame.refreshComplete();
                if (response.getCode() == 0) {
                    // Clearing and refilling, rather than replacing the list, keeps the adapter's
                    // reference valid.
                    orderGoodsList.clear();
                    orderGoodsList.addAll(response.getRetval());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * 更改评论信息
     */
    @Subscriber(tag = "changeComment")
    private void changeComment(HashMap<Integer, Object> commentMap) {
        // The map is keyed by resource ids: R.id.groupPosition maps to an Integer index and
        // R.id.childPosition to the comment text. For {groupPosition: 2, childPosition: "好"} the
        // third entry's comment becomes "好". An index outside the list makes get throw, and only
        // the local entry changes; nothing is sent.
        orderGoodsList.get((Integer) commentMap.get(R.id.groupPosition)).setComment((String) commentMap.get(R.id.childPosition));
    }

    /**
     * 提交评论
     */
    @Subscriber(tag = "commentGoods")
    private void commentGoods(OrderGoodsListReturn.OrderGoodsEntity goodsEntity) {
        // Sends the entry's rec id, comment and rate as they stand, including text stored earlier
        // by changeComment.
        ApiService.commentGoods(goodsEntity.getRecId(), goodsEntity.getComment(), goodsEntity.getRate(), new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "评价失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                ptrFrame.refreshComplete();
                if(response.getCode() == 0) {
                    Toast.makeText(getActivity(), "评价成功", Toast.LENGTH_SHORT).show();
                    // On success the list is reloaded, so entries show the server's state after
                    // the comment.
                    getOrderGoods();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled first, then unbind nulls ptrFrame and the other fields.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
