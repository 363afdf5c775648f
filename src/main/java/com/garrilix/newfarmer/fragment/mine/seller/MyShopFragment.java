/*
 * Shows the signed-in seller's store and routes to its management screens. The store is fetched
 * when the view is created and again whenever an event tagged refreshShopInfo is posted. Each
 * successful response is cached in myStore and then renders the header, logo and name. The menu
 * entries ask the hosting SellerActivity to show sub-fragments, passing the cached store or its
 * id. The shop, product-creation and product-management entries do nothing until a fetch has
 * succeeded.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.MyStoreReturn;
import com.garrilix.newfarmer.ui.mine.MyOrderActivity;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.LoadingDialog;
import com.squareup.okhttp.Request;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link MyShopFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyShopFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;

    @Bind(R.id.ivShopImg)
    ImageView ivShopImg;

    @Bind(R.id.tvShopName)
    TextView tvShopName;

    @Bind(R.id.banner)
    RelativeLayout banner;

    @Bind(R.id.tvShopManager)
    TextView tvShopManager;

    @Bind(R.id.tvOrderManager)
    TextView tvOrderManager;

    @Bind(R.id.tvProductCreater)
    TextView tvProductCreater;

    @Bind(R.id.ll_01)
    LinearLayout ll01;

    @Bind(R.id.tvProductManager)
    TextView tvProductManager;

    @Bind(R.id.tvCategoryManager)
    TextView tvCategoryManager;


    /**
     * Last store returned by the server. It stays null until the first successful fetch, and
     * onClick checks it before opening screens that need store data.
     */
    private MyStoreReturn.MyStore myStore;
    public MyShopFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyShopFragment.
     */
    public static MyShopFragment newInstance(String param1, String param2) {
        // Keeps the parameters in the fragment's arguments so the framework can restore them on
        // recreation.
        MyShopFragment fragment = new MyShopFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_shop, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so refresh events reach the fragment
        // only while its views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial fetch, run after binding so fillData can write to the views.
        myStore();
    }


    /**
     * Any post tagged refreshShopInfo reloads the store. The boolean payload is not read, so
     * success and failure posts both trigger a reload.
     */
    @Subscriber(tag = "refreshShopInfo")
    public void refresh(boolean isSuccess) {
        myStore();
    }

    private void fillData(MyStoreReturn.MyStore store) {
        // The header is set up inside fillData, so title and back button appear only after a
        // successful fetch, and each refresh sets them again.
        generalHeadLayout.setTitle("我的店铺");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });

        ImageLoader.getInstance().displayImage(store.getStoreLogo(), ivShopImg, UILUtils.getBaseImgLoaderConfig());

        tvShopName.setText(store.getStoreName());
    }

    @OnClick({R.id.tvShopManager, R.id.tvOrderManager, R.id.tvProductCreater, R.id.tvProductManager, R.id.tvCategoryManager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvShopManager:
                // The casts below assume the host activity is a SellerActivity; any other host
                // throws ClassCastException. The store-manager screen gets the whole cached store,
                // not just its id.
                if (myStore == null) {
                    break;
                }
                ((SellerActivity) getActivity()).showFragment(StoreManagerFragment.newInstance(myStore, ""), true);
                break;

            case R.id.tvOrderManager:
                // Opening orders needs no store data, so this entry works even before any fetch
                // has succeeded.
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                // seller mode
                intent.putExtra("MODE", MyOrderActivity.MODE_STORE_ORDER);
                startActivity(intent);
                break;

            case R.id.tvProductCreater:

                if (myStore == null) {
                    break;
                }
                ((SellerActivity) getActivity()).showFragment(CreateProductFragment.newInstance(myStore.getStoreId(), ""), true);

                break;

            case R.id.tvProductManager:
                if (myStore == null) {
                    break;
                }
                ((SellerActivity) getActivity()).showFragment(GoodsManageFragment.newInstance(myStore.getStoreId(), ""), true);
                break;

            case R.id.tvCategoryManager:
                ((SellerActivity) getActivity()).showFragment(CategoryManageFragment.newInstance("", ""), true);
                break;

        }
    }

    private void myStore() {
        // The dialog cannot be dismissed by an outside touch; it closes only in the callback's
        // onAfter.
        LoadingDialog.getInstance().setOutSideTouchable(false).show(getActivity());
        // Errors are ignored, which leaves myStore and the views as they were before the call.
        ApiService.myStore(new OkHttpClientManager.ResultCallback<MyStoreReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MyStoreReturn response) {
                if (response.getCode() == 0) {
                    // Caches the store before rendering, so the entries guarded by myStore start
                    // working in the same pass that shows the data.
                    myStore = response.getRetval();
                    fillData(response.getRetval());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // Cancels in-flight requests and stops refresh events before unbinding, so no callback
        // writes into views after their fields are nulled.
        OkHttpClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // All teardown already happens in onDestroyView, so nothing is left to release here.
        super.onDestroy();
    }
}
