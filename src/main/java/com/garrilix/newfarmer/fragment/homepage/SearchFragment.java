/*
 * Shows a product search screen with two modes: a hot-goods grid shown by default, and a paged
 * result grid shown once a search runs. A search starts from the keyboard's search action or from
 * the key/value pair passed in as the two string arguments. onViewCreated sets up pull-to-refresh
 * and load-more, then initView picks the starting mode and issues the first request. Each search
 * sends the accumulated conditions map as JSON with the current page. The callbacks drop replies
 * for a page that is no longer current, fillData replaces or appends to mGoodsList, and
 * onSearchFailed rolls the page back.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.GoodsAdapter;
import com.garrilix.newfarmer.adapter.SearchCategoryAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.GoodsEntityReturn;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.products.GoodsListActivity;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SearchFragment extends Fragment {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.rlSearch)
    RelativeLayout rlSearch;
    @Bind(R.id.gvCategory)
    GridView gvCategory;
    @Bind(R.id.rlHotGoods)
    RelativeLayout rlHotGoods;
    @Bind(R.id.lvStudent)
    GridViewWithHeaderAndFooter lvStudent;
    @Bind(R.id.load_more_grid_view_container)
    LoadMoreGridViewContainer loadMoreGridViewContainer;
    @Bind(R.id.load_more_grid_view_ptr_frame)
    PtrClassicFrameLayout loadMoreGridViewPtrFrame;
    @Bind(R.id.rlList)
    RelativeLayout rlList;
    private GoodsAdapter adapter;

    private String keyWords = "";
    /**
     * Backing list for the result grid. A hot-goods reply replaces the reference, while searches
     * clear or append in place, so the GoodsAdapter created on page 1 keeps seeing later pages.
     */
    private List<GoodsEntity> mGoodsList = new ArrayList<GoodsEntity>();

    /**
     * Conditions are sent as one JSON object and keys accumulate. A keyword search keeps any
     * condition put from the arguments, and a new keyword overwrites the previous goodsName.
     */
    private Map<String, String> conditions = new HashMap<>();
    /**
     * 1-based page of the latest search request. Load-more advances it, refresh and new searches
     * reset it, and a failed later page steps it back.
     */
    private int page = 1;
    private InputMethodManager imm;

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchFragment.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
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
        // Used to show and hide the soft keyboard; it needs getActivity(), so it is fetched here
        // and not at field initialisation.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must run after binding, because it touches the bound views, and after initPull, because it
     * may start a search whose reply calls into the pull and load-more widgets.
     */
    private void initView() {
        generalHeadLayout.setTitle("搜索");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = etSearch.getText().toString();
                    // A blank keyword shows a toast and sends nothing, but the action is still
                    // reported as handled.
                    if (validSearch()) {
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        conditions.put("goodsName", keyWords);
                        // A new search starts again from its first page.
                        page = 1;
                        searchGoods();
                        // Shows the result grid and hides hot goods as soon as the request is
                        // sent, before any reply arrives.
                        rlList.setVisibility(View.VISIBLE);
                        rlHotGoods.setVisibility(View.GONE);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        //获取搜索条件参数1
        if (!"".equals(mParam1)) {
            // A non-empty first argument switches straight to result mode, with the passed pair as
            // the first condition.
            rlList.setVisibility(View.VISIBLE);
            rlHotGoods.setVisibility(View.GONE);
            conditions.put(mParam1, mParam2);
            searchGoods();
        } else {
            // An empty first argument means there is no preset condition, so the hot-goods grid is
            // loaded instead.
            searchHotGoods();
        }
        // Moves focus off the search box onto the category grid, after onViewCreated had focused
        // it and forced the keyboard up.
        etSearch.clearFocus();
        gvCategory.requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSearch.requestFocus();
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
        initPull();
        initView();
    }

    private void initPull() {
        // Keeps the refresh header visible for at least 1000 ms even when the reply comes back
        // sooner.
        loadMoreGridViewPtrFrame.setLoadingMinTime(1000);
        loadMoreGridViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when lvStudent is scrolled to its top; it is checked
                // on that grid, not on the frame's content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvStudent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                searchGoods();
            }
        });
        loadMoreGridViewContainer.setAutoLoadMore(true);
        loadMoreGridViewContainer.useDefaultHeader();
        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Page is advanced before the request, so the reply's page check below matches
                // this load.
                page++;
                searchGoods();
            }
        });
    }

    private void searchHotGoods() {
        ApiService.queryHotGoods(new OkHttpClientManager.ResultCallback<GoodsEntityReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GoodsEntityReturn response) {
                if (response.getCode() == 0) {
                    // Replaces the list reference, so taps on gvCategory read names from this
                    // reply.
                    mGoodsList = response.getRetval();
                    gvCategory.setAdapter(new SearchCategoryAdapter(getActivity(), mGoodsList));
                }
            }
        },this);
    }

    private void searchGoods() {
        Gson gson = new Gson();
        String condition = "{}";
        try {
            condition = gson.toJson(conditions);
        } catch (Exception e) {
        }
        // Records the page this request is for. If a refresh or load-more changes page before the
        // reply arrives, for example a page-2 reply arriving after a refresh reset page to 1, the
        // reply is dropped and does not fill the wrong page.
        final int requestPage = page;
        ApiService.searchGoods(page, condition, new OkHttpClientManager.ResultCallback<GoodsEntityReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                if (requestPage != page) {
                    return;
                }
                onSearchFailed();
            }

            @Override
            public void onResponse(GoodsEntityReturn response) {
                if (requestPage != page) {
                    return;
                }
                // A non-zero code shows the server's message and is then handled like a network
                // error.
                if (response.getCode() == 0) {
                    fillData(response.getRetval());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    onSearchFailed();
                }
            }
        },this);
    }

    private void fillData(List<GoodsEntity> tempGoods) {
        if (tempGoods == null) {
            tempGoods = new ArrayList<>();
        }
        // Page 1 builds a new adapter over the refilled list and ends pull-to-refresh. Later pages
        // append to the same list and notify the adapter created by an earlier page-1 fill.
        if (page == 1) {
            mGoodsList.clear();
            mGoodsList.addAll(tempGoods);
            adapter = new GoodsAdapter(getActivity(), mGoodsList);
            lvStudent.setAdapter(adapter);
            loadMoreGridViewPtrFrame.refreshComplete();
        } else {
            mGoodsList.addAll(tempGoods);
            adapter.notifyDataSetChanged();
        }
        // Further pages are assumed only when exactly 10 items come back. For example, 10 items
        // keeps auto load-more on, while 7 items marks the end, and 0 items also reports an empty
        // result.
        loadMoreGridViewContainer.loadMoreFinish(tempGoods.isEmpty(), tempGoods.size() != 10 ? false : true);
    }

    private void onSearchFailed() {
        // A failed page 1 only ends the refresh. A failed later page undoes the increment from
        // onLoadMore so the next attempt asks for the same page, and it reports more items so
        // load-more can try again.
        if (page == 1) {
            loadMoreGridViewPtrFrame.refreshComplete();
        } else {
            page--;
            loadMoreGridViewContainer.loadMoreFinish(false, true);
        }
    }

    private boolean validSearch() {
        boolean valid = false;
        // Null, empty and whitespace-only input are rejected; the keyword that is sent is not
        // trimmed.
        if (keyWords != null && keyWords.trim().length() > 0) {
            valid = true;
        } else {
            Toast.makeText(getActivity(), "请输入商品名", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    @OnClick(R.id.tvCancel)
    public void _onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // The cancel button only dismisses the keyboard; it neither clears the text nor
                // leaves the screen.
                AppUtils.closeBoard(getActivity(), etSearch);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                break;
        }
    }

    @OnItemClick({
            R.id.lvStudent,
            R.id.gvCategory})
    public void _onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // Both grids index into mGoodsList by position, so that list must still hold the items the
        // tapped grid is showing.
        switch (parent.getId()) {
            case R.id.lvStudent:
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());
                getActivity().startActivity(intent);
                break;
            case R.id.gvCategory:
                Intent goodslist = new Intent(getActivity(), GoodsListActivity.class);
                // Passes the tapped hot item's name to GoodsListActivity as a goodsName condition,
                // using the same argument keys this fragment reads.
                goodslist.putExtra(ARG_PARAM1, "goodsName");
                goodslist.putExtra(ARG_PARAM2, mGoodsList.get(position).getGoodsName());
                getActivity().startActivity(goodslist);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests under this fragment, the object passed as the last argument to each
        // ApiService call, before the views go away; their callbacks touch bound views that unbind
        // then nulls.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
