/*
 * Shows the user's own price offers in a pull-to-refresh list under a title bar with a back
 * button. init installs a refresh handler that calls getMyOffers and triggers a first refresh 300
 * ms later; a successful reply replaces the list adapter, and onAfter ends the refresh animation.
 * Pending requests are cancelled in onDestroyView before the views are released.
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
import com.garrilix.newfarmer.adapter.mine.MinePriceListAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.MinePriceReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的报价
 */
public class MinePriceListFragment extends Fragment {
    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    private String mParam1;
    private String mParam2;
    private MinePriceListAdapter priceListAdapter;

    public MinePriceListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MinePriceListFragment.
     */
    public static MinePriceListFragment newInstance(String param1, String param2) {
        MinePriceListFragment fragment = new MinePriceListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments, from using the constructor alone, leave both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_price_list, container, false);
        // Sets the three view fields; init, run from onViewCreated, depends on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Every load, the first one included, goes through the pull-to-refresh handler.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            // Only onRefreshBegin is overridden; when a pull may start is left to
            // PtrDefaultHandler's default check.
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getMyOffers();
            }
        });
        generalHeadLayout.setTitle("我的报价");
        // The back button finishes the whole hosting activity, not only this fragment.
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Delays the first automatic refresh by 300 ms after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may already be gone when the delay ends.
                if (ptrFrame != null)
                    ptrFrame.autoRefresh();
            }
        }, 300);
    }

    private void getMyOffers() {
        // The call takes no page, so each refresh fetches the whole list in one reply; it is
        // tagged with the fragment for cancelTag.
        ApiService.myOffer(new OkHttpClientManager.ResultCallback<MinePriceReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // Only a toast: rows already shown stay in place.
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(MinePriceReturn response) {
                // Code 0 is success; any other code shows the server's message and keeps the
                // current rows.
                if (response.getCode() == 0) {
                    // The adapter shows no rows for a null list.
                    priceListAdapter = new MinePriceListAdapter(getActivity(), response.getRetval());
                    // Setting a new adapter replaces the old rows wholesale.
                    lvContent.setAdapter(priceListAdapter);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull animation so the frame accepts the next pull.
                ptrFrame.refreshComplete();
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment before unbind clears the view fields their
        // callbacks use.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
