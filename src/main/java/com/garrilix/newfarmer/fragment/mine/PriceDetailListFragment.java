/*
 * Shows a pull-to-refresh list of price entries fetched from the server for the id passed as the
 * first argument. newInstance stores the arguments and onCreate reads them back. onCreateView
 * inflates and binds the views, and onViewCreated sets up the header, adapter and refresh handler
 * before triggering a refresh shortly afterwards. Each refresh calls viewPrice, whose callback
 * refills the list and ends the refresh state. onDestroyView hands the request tag to cancelTag
 * and unbinds the views, leaving the bound fields null.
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
import com.garrilix.newfarmer.adapter.mine.PriceListItemAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.PriceListReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PriceDetailListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PriceDetailListFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set by the generated ViewBinder during ButterKnife.bind and reset to null by
     * ButterKnife.unbind, so these fields hold views only between onCreateView and onDestroyView.
     */
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    private String mParam1;
    private String mParam2;

    /**
     * The adapter is built with this list, and each refresh clears and refills this same list
     * object instead of assigning a new one.
     */
    private List<PriceListReturn.PriceEntity> priceEntitList = new ArrayList<>();
    private PriceListItemAdapter adapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PriceDetailListFragment.
     */
    public static PriceDetailListFragment newInstance(String param1, String param2) {
        PriceDetailListFragment fragment = new PriceDetailListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments go through a Bundle rather than constructor parameters, so they are still
        // there when the system recreates the fragment through the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }
    public PriceDetailListFragment() {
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_price_detail_list, container, false);
        // Must run before initView, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Every pull, whether manual or started by autoRefresh, issues a new viewPrice request,
        // and both of its callbacks end the refresh state with refreshComplete.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                viewPrice();
            }
        });
        generalHeadLayout.setTitle("我的报价");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        adapter = new PriceListItemAdapter(getActivity(), priceEntitList);
        lvContent.setAdapter(adapter);

        // The first load runs 300 ms after setup through autoRefresh, so it takes the same path as
        // a manual pull; ptrFrame is null if onDestroyView unbound the views within those 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 300);
    }

    private void viewPrice() {
        // The fragment itself is passed as the last argument, the same object that onDestroyView
        // later gives to cancelTag.
        ApiService.viewPrice(mParam1, new OkHttpClientManager.ResultCallback<PriceListReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(PriceListReturn response) {
                ptrFrame.refreshComplete();
                // Code 0 means success: the list is cleared and refilled in place from getRetval,
                // then the adapter is told to redraw. Any other code shows the server's message
                // and keeps the previous rows.
                if (response.getCode() == 0) {
                    priceEntitList.clear();
                    priceEntitList.addAll(response.getRetval());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // Runs before the views are unbound and uses the same fragment object that viewPrice
        // passed to ApiService.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
