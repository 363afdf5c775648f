/*
 * Shows one shop's goods in a grid, fetched from storeGoodsList page by page, where
 * pull-to-refresh reloads page 1 and automatic load-more asks for the next page. Both paths share
 * the page counter: a refresh resets it to 1, load-more raises it before the request, and
 * getStoreGoods captures it so that a reply for a page that is no longer current is dropped.
 * fillData replaces the list on page 1 and appends on later pages, and loadFailed winds page back
 * after a failed load-more. refresh lets the host change the keywords and category and reload.
 * onDestroyView cancels the requests tagged with this fragment before the views are unbound.
 */
package com.garrilix.newfarmer.fragment.homepage.shopdetailtab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.GoodsAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.GoodsEntityReturn;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情 -- 店铺商品. Pages through the shop's goods, filtered by keywords and shop category.
 */
public class ShopGoodsFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back: store id, mode and keywords.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    @Bind(R.id.load_more_grid_view)
    GridViewWithHeaderAndFooter loadMoreGridView;
    @Bind(R.id.load_more_grid_view_container)
    LoadMoreGridViewContainer loadMoreGridViewContainer;
    @Bind(R.id.load_more_grid_view_ptr_frame)
    PtrClassicFrameLayout loadMoreGridViewPtrFrame;

    /**
     * Store id.
     */
    private String mParam1;
    /**
     * "" or "REFRESH" (a new search from the shop's search bar); the keywords carry the search.
     */
    private String mParam2;
    /**
     * Keywords and shop category sent with every request; refresh replaces both.
     */
    private String keyWords = "";
    /**
     * Only refresh sets the category, so the first load uses an empty cateId unless refresh ran
     * before the view existed.
     */
    private String cateId = "";

    /**
     * One list instance is handed to every new GoodsAdapter, so appending to it and calling
     * notifyDataSetChanged updates the grid; item clicks index into it by position.
     */
    private List<GoodsEntity> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    /**
     * Page currently requested or shown, counted from 1; read by both loaders, by the stale-reply
     * check and by fillData.
     */
    private int page = 1;

    public ShopGoodsFragment() {
        // Required empty public constructor
    }

    /**
     * @param storeId  店铺id
     * @param mode     "" or "REFRESH"
     * @param keyWords 关键词
     */
    public static ShopGoodsFragment newInstance(String storeId, String mode, String keyWords) {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, storeId);
        args.putString(ARG_PARAM2, mode);
        args.putString(ARG_PARAM3, keyWords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // With the default, a missing or null keywords argument becomes "", the same as the
            // field's initial value.
            keyWords = getArguments().getString(ARG_PARAM3, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_goods, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps the refresh header on screen for at least 1000 ms, even when the reply comes
        // sooner.
        loadMoreGridViewPtrFrame.setLoadingMinTime(1000);
        loadMoreGridViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the grid is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreGridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Setting page to 1 first makes fillData replace the list rather than append to
                // it.
                page = 1;
                getStoreGoods();
            }
        });

        loadMoreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // No header view is added to the grid here, so position maps straight to an index
                // in goodsList.
                intent.putExtra("goodsId", goodsList.get(position).getGoodsId());
                getActivity().startActivity(intent);
            }
        });

        // Load-more fires by itself when the grid is scrolled to its end.
        loadMoreGridViewContainer.setAutoLoadMore(true);
        loadMoreGridViewContainer.useDefaultHeader();
        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // page is raised before the request so that the reply check in getStoreGoods
                // compares against the page being fetched.
                page++;
                getStoreGoods();
            }
        });

        // The first load goes through autoRefresh, so it takes the same onRefreshBegin path as a
        // pull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may already be gone when the tab was switched within 300 ms.
                if (loadMoreGridViewPtrFrame != null) {
                    loadMoreGridViewPtrFrame.autoRefresh();
                }
            }
        }, 300);
    }

    /**
     * Reloads from page 1 with new keywords and shop category (ShopDetailFragment's category
     * list). Before the view exists the values are only kept for the first load.
     */
    public void refresh(String keyWords, String cateId) {
        // Null inputs become "" so that the request always carries strings.
        this.keyWords = keyWords == null ? "" : keyWords;
        this.cateId = cateId == null ? "" : cateId;
        page = 1;
        // Without a view only the values are stored; the delayed autoRefresh in onViewCreated
        // later loads with them.
        if (loadMoreGridViewPtrFrame != null) {
            loadMoreGridViewPtrFrame.autoRefresh();
        }
    }

    private void getStoreGoods() {
        // Captured so late replies can be recognised: a refresh while page 3 is loading sets page
        // to 1, and the page-3 reply then fails requestPage != page and is ignored.
        final int requestPage = page;
        // Passing this as the tag ties the request to the cancelTag call in onDestroyView.
        ApiService.storeGoodsList(page, mParam1, keyWords, cateId, new OkHttpClientManager.ResultCallback<GoodsEntityReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // A stale error must not roll page back or touch the refresh state of the newer
                // request.
                if (requestPage != page) {
                    return;
                }
                loadFailed();
            }

            @Override
            public void onResponse(GoodsEntityReturn response) {
                if (requestPage != page) {
                    return;
                }
                // Code 0 is the only success; any other code shows the server message and is
                // handled as a failed load.
                if (response.getCode() == 0) {
                    fillData(response.getRetval());
                } else {
                    loadFailed();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void loadFailed() {
        // Called on every failure so that the refresh header is released; on page 1 nothing else
        // changes.
        loadMoreGridViewPtrFrame.refreshComplete();
        // A failed load-more gives the page number back, so the next scroll asks for the same
        // page: page 3 fails, page goes to 2, and load-more then raises it to 3 again.
        if (page > 1) {
            page--;
            loadMoreGridViewContainer.loadMoreFinish(false, true);
        }
    }

    private void fillData(List<GoodsEntity> tempGoods) {
        // A null result is an empty page, so a refresh still clears the old goods.
        if (tempGoods == null) {
            tempGoods = new ArrayList<>();
        }
        if (page == 1) {
            goodsList.clear();
            goodsList.addAll(tempGoods);
            // On page 1 a new adapter is built over the cleared and refilled list, and the refresh
            // header is completed only here.
            goodsAdapter = new GoodsAdapter(getActivity(), goodsList);
            loadMoreGridView.setAdapter(goodsAdapter);
            loadMoreGridViewPtrFrame.refreshComplete();
        } else {
            // A later page is appended; the load-more call below ends paging when fewer than 10
            // arrive, so 7 goods mean no further load-more.
            goodsList.addAll(tempGoods);
            goodsAdapter.notifyDataSetChanged();
        }
        // A full page of 10 keeps load-more on.
        loadMoreGridViewContainer.loadMoreFinish(tempGoods.isEmpty(), tempGoods.size() == 10);
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before unbind nulls the view fields that fillData and loadFailed
        // use.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
