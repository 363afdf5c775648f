/*
 * Lists one shop's supply posts from storeSupplyList, ten per page, with pull-to-refresh reloading
 * page 1 and automatic load-more fetching the next page. The two paths share the page counter:
 * refresh sets it to 1, load-more raises it first, and each request captures it so that a reply
 * for a page no longer current is ignored. fillData replaces the list on page 1 and appends to it
 * otherwise, and loadFailed winds page back after a failed load-more. The adapter is told these
 * are supply posts so that its rows leave out the price button.
 */
package com.garrilix.newfarmer.fragment.homepage.shopdetailtab;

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
import com.garrilix.newfarmer.adapter.needs.NeedsInfoAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.PurchaseListReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情 -- 店铺供求. The shop's supply posts, page by page, without the price button.
 */
public class ShopProviderFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read in onCreate; the first holds the store id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Store id.
     */
    private String mParam1;
    private String mParam2;

    /**
     * One list instance is shared with every adapter built here, so appending to it and notifying
     * the adapter updates the rows.
     */
    private List<PurchaseListReturn.Purchase> supplyList = new ArrayList<>();
    private NeedsInfoAdapter needsInfoAdapter;
    /**
     * Page currently requested or shown, counted from 1, shared by both loaders, the reply check
     * and fillData.
     */
    private int page = 1;

    public ShopProviderFragment() {
        // Required empty public constructor
    }

    public static ShopProviderFragment newInstance(String storeId, String param2) {
        ShopProviderFragment fragment = new ShopProviderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, storeId);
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
        View view = inflater.inflate(R.layout.fragment_shop_provider, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps the refresh header up for at least 1000 ms.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes fillData replace the list instead of appending.
                page = 1;
                getStoreSupplyList();
            }
        });

        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Raised before the request so that the captured requestPage matches the page
                // being fetched.
                page++;
                getStoreSupplyList();
            }
        });

        // The first load goes through autoRefresh after 300 ms; the null check skips it when the
        // view was unbound in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 300);
    }

    private void getStoreSupplyList() {
        // Captured for the stale check: if a refresh sets page to 1 while page 2 is loading, the
        // page-2 reply is dropped.
        final int requestPage = page;
        ApiService.storeSupplyList(page, mParam1, new OkHttpClientManager.ResultCallback<PurchaseListReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // A stale failure must not change page or the newer request's refresh state.
                if (requestPage != page) {
                    return;
                }
                loadFailed();
            }

            @Override
            public void onResponse(PurchaseListReturn response) {
                if (requestPage != page) {
                    return;
                }
                if (response.getCode() == 0) {
                    // Only code 0 counts as success; any other code is handled as a failed load
                    // and its message is shown.
                    fillData(response.getRetval());
                } else {
                    loadFailed();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void loadFailed() {
        // Always releases the refresh header; a failure on page 1 changes nothing else.
        ptrFrame.refreshComplete();
        // A failed load-more gives the page back so that the next scroll retries it: page 2 fails,
        // page returns to 1, and the next load-more asks for 2 again.
        if (page > 1) {
            page--;
            loadMoreContainer.loadMoreFinish(false, true);
        }
    }

    private void fillData(List<PurchaseListReturn.Purchase> tempList) {
        if (tempList == null) {
            tempList = new ArrayList<>();
        }
        // Page 1 clears and refills the list, builds a new adapter and ends the refresh.
        if (page == 1) {
            supplyList.clear();
            supplyList.addAll(tempList);
            // true: supply posts, so the rows hide the price button.
            needsInfoAdapter = new NeedsInfoAdapter(getActivity(), true, supplyList);
            // The new adapter replaces any earlier one on the list view.
            lvContent.setAdapter(needsInfoAdapter);
            ptrFrame.refreshComplete();
        } else {
            supplyList.addAll(tempList);
            needsInfoAdapter.notifyDataSetChanged();
        }
        // Empty result when nothing came back, more pages only for a full 10: 10 posts keep
        // load-more on, 4 posts end it, and 0 ends it as an empty page.
        loadMoreContainer.loadMoreFinish(tempList.isEmpty(), tempList.size() == 10);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before unbind keeps late replies from reaching views that unbind has set to
        // null.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
