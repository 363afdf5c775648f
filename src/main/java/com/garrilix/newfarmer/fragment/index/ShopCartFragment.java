/*
 * Runs a shopping cart screen: cart groups loaded from the server fill shopCartList, which
 * ShopCartAdapter shows in an ExpandableListView, while choosenMap holds the selected goods as
 * recId to quantity. Row actions arrive as EventBus events tagged deleteShopCart, plusGoodsNum,
 * minusGoodsNum, groupChoose and childChoose; the handlers edit the shared list in place, refresh
 * the adapter and, when the selection changes, call reCount, which sends the selection to the
 * server and shows the returned amount in tvTotal. EventBus registration starts in onCreateView
 * and ends in onDestroy, and requests tagged with the fragment are cancelled in onDestroyView.
 */
package com.garrilix.newfarmer.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.shopcart.ShopCartAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.ShopCartListReturn;
import com.garrilix.newfarmer.entity.ShopCartRecountReturn;
import com.garrilix.newfarmer.ui.shopcat.AccountingCenterActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ShopCartFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShopCartFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;

    @Bind(R.id.lvContent)
    ExpandableListView lvContent;

    private ShopCartAdapter shopCartAdapter;
    /**
     * The adapter receives this same list instance, so it is only ever changed in place (clear,
     * addAll, remove) and never reassigned; notifyDataSetChanged then redraws it.
     */
    private List<ShopCartListReturn.RetvalEntity> shopCartList = new ArrayList<>();
    @Bind(R.id.tvTotal)
    TextView tvTotal;

    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Selected goods, keyed by recId with the quantity string as value; getCid turns it into the
     * request for the total, and onClick treats an empty map as nothing chosen.
     */
    private Map<String, String> choosenMap = new HashMap<>();
    @Bind(R.id.rlAccount)
    RelativeLayout rlAccount;
    @Bind(R.id.rlEmptyView)
    RelativeLayout rlEmptyView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ShopCartFragment.
     */
    public static ShopCartFragment newInstance(String param1, String param2) {
        ShopCartFragment fragment = new ShopCartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ShopCartFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        ButterKnife.bind(this, view);
        // Registration must happen before any row events are posted, otherwise the @Subscriber
        // handlers below never receive them.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built over the still empty list; getCartList fills it once the server
        // answers.
        shopCartAdapter = new ShopCartAdapter(getActivity(), shopCartList);
        lvContent.setAdapter(shopCartAdapter);
        generalHeadLayout.setTitle("购物车");
        choosAll();
        getCartList();
    }

    private void choosAll() {
        // The header menu alternates between two listeners: selecting all installs a listener that
        // deselects all, and that one calls choosAll again to restore the first; each also updates
        // choosenMap to match and recounts.
        generalHeadLayout.setRightMenu(-1, "全选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ShopCartListReturn.RetvalEntity entity : shopCartList) {
                    for (GoodsEntity entityChild : entity.getGoods()) {
                        entityChild.setIsShopping(true);
                        choosenMap.put(entityChild.getRecId(), entityChild.getQuantity());
                    }
                }
                shopCartAdapter.notifyDataSetChanged();
                reCount();
                generalHeadLayout.setRightMenu(-1, "全不选", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (ShopCartListReturn.RetvalEntity entity : shopCartList) {
                            for (GoodsEntity entityChild : entity.getGoods()) {
                                entityChild.setIsShopping(false);
                                choosenMap.remove(entityChild.getRecId());
                            }
                        }
                        shopCartAdapter.notifyDataSetChanged();
                        reCount();
                        choosAll();
                    }
                });
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // A total that is not a number makes Double.valueOf throw, and the empty catch
                // then drops the click silently. Example: tvTotal showing "0" parses to 0.0, so
                // the toast is shown instead of the accounting screen.
                try {
                    if (choosenMap == null
                            || choosenMap.size() <= 0
                            || 0.0 == Double.valueOf(tvTotal.getText().toString())) {
                        Toast.makeText(getActivity(), "请选择购买商品", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), AccountingCenterActivity.class);
                    getActivity().startActivity(intent);
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Requests issued with this fragment as their tag are cancelled here, so their callbacks
        // do not reach views that are being released.
        OkHttpClientManager.cancelTag(ShopCartFragment.this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "shopcartRefresh")
    public void refresh(boolean isRefresh) {
        // The boolean payload is ignored; any event with this tag reloads the whole cart.
        getCartList();
    }

    private void getCartList() {
        // Code 0 with data replaces the list and clears the selection; code 1100 or an empty
        // result shows the empty layout; any other code shows the server message. Exceptions
        // raised while applying the answer are only printed.
        ApiService.cartList(new OkHttpClientManager.ResultCallback<ShopCartListReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ShopCartListReturn response) {
                try {
                    if (response.getCode() == 0) {
                        if (response.getRetval() == null || response.getRetval().size() == 0) {
                            showEmpty();
                            return;
                        }
                        shopCartList.clear();
                        // Because the selection is cleared, the reCount below finds an empty map
                        // and sets the total to "0" without a request.
                        choosenMap.clear();
                        shopCartList.addAll(response.getRetval());
                        lvContent.setGroupIndicator(null);
                        // Every group index ends up expanded, so all goods rows are visible after
                        // each load.
                        for (int i = 0; i < shopCartList.size(); i++) {
                            lvContent.collapseGroup(i);
                            lvContent.expandGroup(i);
                        }
                        shopCartAdapter.notifyDataSetChanged();
                        reCount();
                        // Resets the header menu to its select-all listener, since the new data
                        // starts with nothing in choosenMap.
                        choosAll();
                        rlAccount.setVisibility(View.VISIBLE);
                        lvContent.setVisibility(View.VISIBLE);
                        rlEmptyView.setVisibility(View.GONE);
                    } else if (1100 == response.getCode()) {
                        showEmpty();
                    } else {
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, this);
    }

    @Subscriber(tag = "deleteShopCart")
    private void deleteShopCartItem(Map<Integer, Integer> contentMap) {
        if (shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).isShopping()) {
            choosenMap.remove(shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).getRecId());
            reCount();
        }
        deleteShopCartGoods(shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).getRecId());
        // The int cast selects List.remove(int index); with the boxed Integer, remove(Object)
        // would search for an equal element and remove nothing.
        shopCartList.get(contentMap.get(0)).getGoods().remove((int) contentMap.get(1));
        if (shopCartList.get(contentMap.get(0)).getGoods().size() == 0) {
            shopCartList.remove((int) contentMap.get(0));
        }
        shopCartAdapter.notifyDataSetChanged();
        if (shopCartList == null || shopCartList.isEmpty()) {
            showEmpty();
        }

    }

    @Subscriber(tag = "plusGoodsNum")
    private void plusGoodsNum(Map<Integer, Integer> contentMap) {
        GoodsEntity choosenItem = shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1));
        int count = Integer.valueOf(choosenItem.getQuantity());
        count++;
        shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).setQuantity(count + "");
        shopCartAdapter.notifyDataSetChanged();
        if (shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).isShopping()) {
            //修改数量
            choosenMap.put(shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).getRecId(), count + "");
            reCount();
        }
    }

    @Subscriber(tag = "minusGoodsNum")
    private void minusGoodsNum(Map<Integer, Integer> contentMap) {
        GoodsEntity choosenItem = shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1));
        int count = Integer.valueOf(choosenItem.getQuantity());
        if (count > 0) {
            count--;
            choosenItem.setQuantity(count + "");
        }
        shopCartAdapter.notifyDataSetChanged();
        if (shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).isShopping()) {
            //修改数量
            if (count == 0) {
                choosenMap.remove(shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).getRecId());
                reCount();
            } else {
                choosenMap.put(shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).getRecId(), count + "");
                reCount();
            }
        }
    }

    /**
     * Static, so it is shared by all instances. While true, childChoose ignores events. reCount
     * clears it on an empty selection or when the recount answers, refused or not.
     */
    private static boolean isGroup = false;

    @Subscriber(tag = "groupChoose")
    private void groupChoose(Map<Integer, Integer> contentMap) {
        Log.e("groupChoose", "groupChoosegroue");
        isGroup = true;

        if (1 == contentMap.get(1)) {
            shopCartList.get(contentMap.get(0)).setIsShopping(true);
            for (GoodsEntity goods : shopCartList.get(contentMap.get(0)).getGoods()) {
                goods.setIsShopping(true);
                choosenMap.put(goods.getRecId(), goods.getQuantity());
            }
        } else {
            shopCartList.get(contentMap.get(0)).setIsShopping(false);
            for (GoodsEntity goods : shopCartList.get(contentMap.get(0)).getGoods()) {
                goods.setIsShopping(false);
                choosenMap.remove(goods.getRecId());
            }
        }
        shopCartAdapter.notifyDataSetChanged();
        reCount();
    }

    @Subscriber(tag = "childChoose")
    private void childChoose(Map<Integer, Integer> contentMap) {
        if (isGroup) {
            return;
        }
        Log.e("childChoose", "childChoosechildChoosechildChoose");
        if (1 == contentMap.get(2)) {
            shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).setIsShopping(true);
            choosenMap.put(shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).getRecId(), shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).getQuantity());
        } else {
            shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).setIsShopping(false);
            choosenMap.remove(shopCartList.get(contentMap.get(0)).getGoods().get(contentMap.get(1)).getRecId());
        }
        shopCartAdapter.notifyDataSetChanged();
        reCount();
    }

    private void deleteShopCartGoods(String recId) {
        // The item has already been removed from the local list; success only re-expands the
        // groups, while an error or a nonzero code reloads the cart from the server so it matches
        // again.
        ApiService.deleteCartGoods(recId, new OkHttpClientManager.ResultCallback<ShopCartListReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                getCartList();
            }

            @Override
            public void onResponse(ShopCartListReturn response) {
                if (response.getCode() == 0) {
                    for (int i = 0; i < shopCartList.size(); i++) {
                        lvContent.collapseGroup(i);
                        lvContent.expandGroup(i);
                    }

                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    getCartList();
                }
            }
        }, this);
    }

    /**
     * Joins each selected recId and its quantity with "|" and separates the pairs with commas,
     * dropping the final comma. Example: {"a1":"2","b7":"1"} gives "a1|2,b7|1", with pairs in
     * HashMap iteration order. An empty map gives "".
     */
    private String getCid() {
        String Cid = "";
        StringBuilder stringBuilder = new StringBuilder();
        Object[] keys = choosenMap.keySet().toArray();
        if (keys.length > 0) {
            int i;
            for (i = 0; i < keys.length; i++) {
                stringBuilder.append(keys[i]);
                stringBuilder.append("|");
                stringBuilder.append(choosenMap.get(keys[i]));
                stringBuilder.append(",");
            }
            Cid = stringBuilder.toString();
            Cid = Cid.substring(0, Cid.length() - 1);
        }
        return Cid;
    }

    /**
     * With no selection the total is set to "0" locally and no request is made; otherwise the
     * server computes the amount, and its string is shown as returned. Every path ends by clearing
     * isGroup.
     */
    private void reCount() {
        String cid = getCid();
        if (cid.equals("")) {
            tvTotal.setText("0");
            isGroup = false;
        } else {
            ApiService.shopCartRecount(cid, new OkHttpClientManager.ResultCallback<ShopCartRecountReturn>(getActivity()) {
                @Override
                public void onError(Request request, Exception e) {
                    isGroup = false;
                }

                @Override
                public void onResponse(ShopCartRecountReturn response) {
                    if (response.getCode() == 0) {
                        tvTotal.setText(response.getRetval().getAmount());
                        isGroup = false;
                    } else {
                        isGroup = false;
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, this);
        }
    }

    /**
     * Hides the totals bar and the list and shows the empty layout; the header menu gets blank
     * text and a null listener, so select-all cannot run on an empty cart.
     */
    private void showEmpty() {
        rlAccount.setVisibility(View.GONE);
        lvContent.setVisibility(View.GONE);
        rlEmptyView.setVisibility(View.VISIBLE);
        generalHeadLayout.setRightMenu(-1, "", null);
    }
}
