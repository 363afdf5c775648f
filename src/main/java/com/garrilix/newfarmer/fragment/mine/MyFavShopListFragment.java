/*
 * Shows the user's favourite shops in a pull-to-refresh list and lets them open or remove one.
 * After the views are bound, init registers a refresh handler and posts an automatic refresh 300
 * ms later; each refresh calls getMyFavShops, which on success replaces favShopList and installs a
 * new adapter, then ends the refresh. A tap opens ShopDetailActivity for the tapped shop, and a
 * long press asks for confirmation, then calls dropFavStore, whose success triggers another
 * automatic refresh. Both click handlers index favShopList by list position. onDestroyView cancels
 * requests tagged with this fragment, removes the pending refresh and unbinds the views.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.MineFavShopListAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.TipDialog;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.MineFavShopsReturn;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MyFavShopListFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Filled from the arguments bundle in onCreate; null if no arguments were set.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Replaced by a new instance on every successful load rather than updated in place.
     */
    private MineFavShopListAdapter myFavGoodsListAdapter;
    /**
     * Shops from the last successful load, and the same list given to the adapter; null until the
     * first load succeeds, and read by position in both item handlers.
     */
    private List<MineFavShopsReturn.ShopEntity> favShopList;
    /**
     * Kept as a field so onDestroyView can remove the delayed auto-refresh posted in init.
     */
    private Handler handler;

    public MyFavShopListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyFavShopListFragment.
     */
    public static MyFavShopListFragment newInstance(String param1, String param2) {
        MyFavShopListFragment fragment = new MyFavShopListFragment();
        // Arguments set through a Bundle are restored by the framework when it recreates the
        // fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_fav_goods_list, container, false);
        // Fills the @Bind fields and attaches the item listeners through the generated ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs ptrFrame and generalHeadLayout, so it must run after ButterKnife.bind in
        // onCreateView.
        init();
    }

    private void init() {
        // Every pull gesture and every autoRefresh call ends up here, so both reload paths share
        // getMyFavShops.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getMyFavShops();
            }
        });
        generalHeadLayout.setTitle("收藏的店铺");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        handler = new Handler();
        // After 300 ms autoRefresh shows the refresh header and fires onRefreshBegin, which loads
        // the list; onDestroyView removes this callback if the view goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 300);
    }

    @OnItemClick(R.id.lvContent)
    public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes favShopList directly, so it must match the adapter's item order; a
        // tap before the first successful load finds favShopList null.
        Intent intent = new Intent(getActivity(),ShopDetailActivity.class);
        // The extras go out under the keys shopId, img and name.
        intent.putExtra("shopId",favShopList.get(position).getStoreId());
        intent.putExtra("img",favShopList.get(position).getStoreImg());
        intent.putExtra("name",favShopList.get(position).getStoreName());
        getActivity().startActivity(intent);
    }

    private void getMyFavShops() {
        // The request is tagged with this fragment so that OkHttpClientManager.cancelTag in
        // onDestroyView can cancel it.
        ApiService.myFavShops(new OkHttpClientManager.ResultCallback<MineFavShopsReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                Toast.makeText(getActivity(), "获取收藏店铺失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(MineFavShopsReturn response) {
                // Code 0 means success; any other code shows the server's message and leaves the
                // previous list and adapter in place.
                if (response.getCode() == 0) {
                    favShopList = response.getRetval();
                    myFavGoodsListAdapter = new MineFavShopListAdapter(getActivity(), favShopList);
                    lvContent.setAdapter(myFavGoodsListAdapter);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh indicator that onRefreshBegin started.
                ptrFrame.refreshComplete();
            }
        }, this);
    }

    @OnItemLongClick(R.id.lvContent)
    public boolean onItemLongClickListener(AdapterView<?> parent, View view, final int position, long id) {
        // position is final so the submit callback can still read it after the dialog closes.
        TipDialog tipDialog = new TipDialog(getActivity(), "是否删除收藏?", "确定", "取消", new TipDialog.TipDialogListener() {
            @Override
            public void submit() {
                // The shop is looked up when the user confirms, so it uses whatever favShopList
                // holds at that moment.
                dropFavStore(favShopList.get(position).getStoreId());
            }

            @Override
            public void cancel() {
            }
        });
        tipDialog.show();
        // Returning true consumes the long press, so the item click handler does not also run.
        return true;
    }

    private void dropFavStore(String storeId) {
        // Tagged with this fragment like the list request, so it is also cancelled in
        // onDestroyView.
        ApiService.dropFavouriteStore(storeId, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    // Reloading goes through autoRefresh, so the refresh header shows and
                    // getMyFavShops runs again through the refresh handler.
                    ptrFrame.autoRefresh();
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        }, this);
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the views are unbound, so their callbacks are not
        // left to reach ptrFrame or lvContent after unbind.
        OkHttpClientManager.cancelTag(this);
        if (handler != null) {
            // A null token removes every callback and message on this handler, including the
            // delayed autoRefresh.
            handler.removeCallbacksAndMessages(null);
        }
        // Nulls the bound fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
