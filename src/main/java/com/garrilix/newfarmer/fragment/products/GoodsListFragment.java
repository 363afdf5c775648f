/*
 * Shows a paged grid of goods that the server filters and sorts by one shared conditions map, and
 * lets the user change those conditions. Keyword search, the four sort boxes and the filter panel
 * each write keys into conditions. A pull-to-refresh or a keyword search loads from page 1,
 * scrolling to the end loads the next page, and both go through searchGoods, which sends
 * conditions as JSON with the page. fillData then replaces or extends mGoodsList, the list the
 * grid adapter is built with. Filter types and their children arrive once through
 * getSearchConditions and fill the panel's two lists.
 */
package com.garrilix.newfarmer.fragment.products;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.GoodsAdapter;
import com.garrilix.newfarmer.adapter.products.ConditionChildAdapter;
import com.garrilix.newfarmer.adapter.products.ConditionTypeAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.GoodsEntityReturn;
import com.garrilix.newfarmer.entity.SearchConditionsReturn;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.SearchBar;
import com.squareup.okhttp.Request;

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

/**
 * 商品列表
 */
public class GoodsListFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.gvContent)
    GridView gvContent;
    @Bind(R.id.rgMore)
    CheckBox rgMore;
    @Bind(R.id.rgPrice)
    CheckBox rgPrice;
    @Bind(R.id.rgSaleBetter)
    CheckBox rgSaleBetter;
    @Bind(R.id.rgShowTime)
    CheckBox rgShowTime;
    /**
     * 最终显示的商品列表
     */
    private List<GoodsEntity> mGoodsList = new ArrayList<>();
    /**
     * Read from the arguments in onCreate; mParam1 becomes a key in conditions with mParam2 as its
     * value.
     */
    private String mParam1;
    private String mParam2;
    @Bind(R.id.lvType)
    ListView lvType;
    @Bind(R.id.lvChild)
    ListView lvChild;
    @Bind(R.id.searchBar)
    SearchBar searchBar;
    /**
     * Filter types in the order lvType shows them; onTypeItemClick indexes it by row position. It
     * is null until getSearchConditions succeeds.
     */
    private List<SearchConditionsReturn.RetvalEntity.OtherEntity> searchConditions;
    @Bind(R.id.llMoreCondition)
    RelativeLayout llMoreCondition;
    /**
     * Query sent as a JSON object by every searchGoods call. Keys written: goodsName, sortType,
     * the first argument, and one key per filter type id holding the chosen child id. Values
     * persist across searches until overwritten.
     */
    private Map<String, String> conditions = new HashMap<>();
    @Bind(R.id.load_more_grid_view_container)
    LoadMoreGridViewContainer loadMoreGridViewContainer;
    @Bind(R.id.load_more_grid_view_ptr_frame)
    PtrClassicFrameLayout loadMoreGridViewPtrFrame;
    /**
     * One-based page of the load in flight or last loaded. A refresh or keyword search sets it to
     * 1, load-more increments it before the request, and fillData reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Recreated with mGoodsList on each first-page result; later pages append to mGoodsList and
     * only notify it.
     */
    private GoodsAdapter adapter;
    private ConditionTypeAdapter conditionTypeAdapter;
    private ConditionChildAdapter conditionChildAdapter;
    /**
     * Filter type last picked in lvType; onChildItemClick uses its id as the key in conditions.
     */
    private SearchConditionsReturn.RetvalEntity.OtherEntity choosenOtherCondition;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GoodsListFragment.
     */
    public static GoodsListFragment newInstance(String param1, String param2) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public GoodsListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Any first argument other than the empty string becomes a condition key with the second
        // as its value, and a search starts at once with page still 1.
        if (!"".equals(mParam1)) {
            conditions.put(mParam1, mParam2);
            searchGoods();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        // ButterKnife fills the @Bind fields and attaches the annotated handlers; every method
        // below that touches a view needs this to have run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initPull must come before the autoRefresh posted below, because the refresh handler it
        // installs is what starts the first page load.
        initPull();
        generalHeadLayout.setTitle("商品列表");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Toggles the filter panel. Focus follows the new state because isShown reports the
        // visibility just set.
        generalHeadLayout.setRightMenu(-1, "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMoreCondition.setVisibility(llMoreCondition.isShown() ? View.GONE : View.VISIBLE);
                if (llMoreCondition.isShown()) {
                    llMoreCondition.requestFocus();
                } else {
                    llMoreCondition.clearFocus();
                }
            }
        });

        // Posted so that autoRefresh runs on a later pass of the main thread, after onViewCreated
        // has returned. autoRefresh leads to onRefreshBegin, which loads page 1.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                loadMoreGridViewPtrFrame.autoRefresh();
            }
        });
        // Loads the filter types alongside the first page; if it fails, the panel lists stay
        // empty.
        getSearchConditions();
        searchBar.configSeachListener(new SearchBar.SearchListener() {
            @Override
            public void onSearch(String keyWords) {
                // The keyword stays in conditions, so later sorts, filters and load-more pages
                // keep searching with it.
                conditions.put("goodsName", keyWords);
                // A new search starts again from its first page.
                page = 1;
                searchGoods();
            }
        });
        // Shows rgShowTime as the selected sort at start, though conditions holds no sortType
        // until a box changes.
        rgShowTime.setTextColor(getResources().getColor(R.color.color_00995a));
        rgShowTime.setBackgroundResource(R.drawable.cb_bg_selector_checked);
    }

    private void initPull() {
        // Keeps the refresh header shown for at least 1000 ms even when the response comes back
        // sooner.
        loadMoreGridViewPtrFrame.setLoadingMinTime(1000);
        loadMoreGridViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks gvContent rather than content, so a pull starts a refresh only when the
                // grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, gvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                searchGoods();
            }
        });
        // With auto load on, reaching the end of the grid calls onLoadMore without a tap.
        loadMoreGridViewContainer.setAutoLoadMore(true);
        loadMoreGridViewContainer.useDefaultHeader();
        loadMoreGridViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Incremented before the request, and onSearchFailed steps it back if that page
                // fails. Example: after page 3 loads, the next scroll requests 4; if that fails,
                // page returns to 3.
                page++;
                searchGoods();
            }
        });
    }

    @OnItemClick(R.id.gvContent)
    public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        // position indexes mGoodsList, the list the grid adapter was built with, so the tapped row
        // and the goods entry match.
        intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Runs before unbind: requests carrying this fragment as their tag (searchGoods and
        // getSearchConditions both pass this) are handed to cancelTag while the views are still
        // bound.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void searchGoods() {
        Gson gson = new Gson();
        // Fallback body if Gson throws; the request then goes out with no conditions.
        String condition = "{}";
        try {
            condition = gson.toJson(conditions);
        } catch (Exception e) {

        }
        // Captures the page this request is for, because page can change while it is in flight: a
        // refresh sets it to 1 and load-more increments it. Both callbacks use this copy.
        final int requestPage = page;
        ApiService.searchGoods(requestPage, condition, new OkHttpClientManager.ResultCallback<GoodsEntityReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                onSearchFailed(requestPage);
                loadMoreGridViewPtrFrame.refreshComplete();
            }

            @Override
            public void onResponse(GoodsEntityReturn response) {
                // Code 0 is success; any other code shows the server's message and is handled like
                // an error.
                if (response.getCode() == 0) {
                    // Sets page back to the page just received, because fillData decides between
                    // replacing and appending from page.
                    page = requestPage;
                    fillData(response.getRetval());
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    onSearchFailed(requestPage);
                }
                //刷新完成
                loadMoreGridViewPtrFrame.refreshComplete();
            }
        }, this);
    }

    /**
     * Undoes a failed load-more and reports a non-empty result with more to load, so loading can
     * run again; a failed first page changes nothing. page steps back only if it still equals
     * requestPage, so a reset to 1 made during the request is kept. Example: requestPage 4 fails
     * while page is 4, and page becomes 3.
     */
    private void onSearchFailed(int requestPage) {
        if (requestPage > 1) {
            if (page == requestPage) {
                page--;
            }
            loadMoreGridViewContainer.loadMoreFinish(false, true);
        }
    }

    /**
     * A null result counts as an empty page.
     */
    private void fillData(List<GoodsEntity> tempGoods) {
        if (tempGoods == null) {
            tempGoods = new ArrayList<>();
        }
        // Page 1 replaces the contents and builds a new adapter; later pages append to the same
        // list and notify the existing adapter.
        if (page == 1) {
            mGoodsList.clear();
            mGoodsList.addAll(tempGoods);
            adapter = new GoodsAdapter(getActivity(), mGoodsList);
            gvContent.setAdapter(adapter);
            loadMoreGridViewPtrFrame.refreshComplete();
        } else {
            mGoodsList.addAll(tempGoods);
            adapter.notifyDataSetChanged();
        }
        // A full page is 10 items, so exactly 10 means more may follow. Example: 10 items give
        // (false, true) and loading continues; 4 items give (false, false), the end; 0 items give
        // (true, false).
        loadMoreGridViewContainer.loadMoreFinish(tempGoods.isEmpty(), tempGoods.size() == 10);//等于10时是满页

    }

    /**
     * Failures are ignored, leaving searchConditions null and lvType without an adapter.
     */
    private void getSearchConditions() {
        ApiService.searchConditions(new OkHttpClientManager.ResultCallback<SearchConditionsReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {

            }

            @Override
            public void onResponse(SearchConditionsReturn response) {
                if (response.getCode() == 0) {
                    // The other list becomes lvType's data through setConditions.
                    searchConditions = response.getRetval().getOther();
                    setConditions();
                }
            }
        }, this);
    }

    /**
     * True while checkedChanged unchecks the other boxes: their own calls back return at once.
     */
    private boolean sorting;

    /**
     * Runs on every check-state change of the four sort boxes; changes made by setChecked inside
     * this method return at once. Each branch restyles the other three as unselected,
     * highlights its own box and sets sortType.
     */
    @OnCheckedChanged({R.id.rgShowTime, R.id.rgSaleBetter, R.id.rgPrice, R.id.rgMore})
    public void checkedChanged(CompoundButton buttonView, boolean isChecked) {
        // The guard works because setChecked calls the listener at once, and only when the state
        // really changes. Without it, each nested call would restyle the boxes and overwrite
        // sortType.
        if (sorting) {
            return;
        }
        sorting = true;
        // Each branch runs for the box that changed, whether it was just checked or unchecked.
        // sortType per box: rgShowTime 2 when checked and 1 when not; rgSaleBetter always 3;
        // rgPrice 6 when checked and 5 when not; rgMore always 7.
        switch (buttonView.getId()) {
            case R.id.rgShowTime:
                rgSaleBetter.setChecked(false);
                rgPrice.setChecked(false);
                rgMore.setChecked(false);
                rgSaleBetter.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgPrice.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgMore.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgSaleBetter.setTextColor(getResources().getColor(R.color.color_000000));
                rgPrice.setTextColor(getResources().getColor(R.color.color_000000));
                rgMore.setTextColor(getResources().getColor(R.color.color_000000));
                // Example: a first tap checks rgShowTime and sends 2; a second tap unchecks it and
                // sends 1, still styled as selected.
                conditions.put("sortType", rgShowTime.isChecked() ? "2" : "1");
                rgShowTime.setTextColor(getResources().getColor(R.color.color_00995a));
                rgShowTime.setBackgroundResource(R.drawable.cb_bg_selector_checked);
                refresh();
                break;
            case R.id.rgSaleBetter:
                rgShowTime.setChecked(false);
                rgPrice.setChecked(false);
                rgMore.setChecked(false);
                rgShowTime.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgPrice.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgMore.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgShowTime.setTextColor(getResources().getColor(R.color.color_000000));
                rgPrice.setTextColor(getResources().getColor(R.color.color_000000));
                rgMore.setTextColor(getResources().getColor(R.color.color_000000));
                rgSaleBetter.setTextColor(getResources().getColor(R.color.color_00995a));
                conditions.put("sortType", rgSaleBetter.isChecked() ? "3" : "3");
                rgSaleBetter.setBackgroundResource(R.drawable.cb_bg_selector_checked);
                refresh();
                break;
            case R.id.rgPrice:
                rgShowTime.setChecked(false);
                rgSaleBetter.setChecked(false);
                rgMore.setChecked(false);
                rgShowTime.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgSaleBetter.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgMore.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgShowTime.setTextColor(getResources().getColor(R.color.color_000000));
                rgSaleBetter.setTextColor(getResources().getColor(R.color.color_000000));
                rgMore.setTextColor(getResources().getColor(R.color.color_000000));
                // The end icon follows the check state: checked picks bt_price_selector_disabled
                // with sortType 6, and unchecked picks bt_price_selector_checked with 5.
                Drawable drawable = getResources().getDrawable(rgPrice.isChecked() ? R.drawable.bt_price_selector_disabled : R.drawable.bt_price_selector_checked);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first; empty bounds would draw nothing.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                rgPrice.setCompoundDrawables(null, null, drawable, null);
                rgPrice.setBackgroundResource(R.drawable.cb_bg_selector_checked);
                rgPrice.setTextColor(getResources().getColor(R.color.color_00995a));
                conditions.put("sortType", rgPrice.isChecked() ? "6" : "5");
                refresh();
                break;
            case R.id.rgMore:
                rgShowTime.setChecked(false);
                rgSaleBetter.setChecked(false);
                rgPrice.setChecked(false);
                rgShowTime.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgSaleBetter.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgPrice.setBackgroundResource(R.drawable.cb_bg_selector_normal);
                rgShowTime.setTextColor(getResources().getColor(R.color.color_000000));
                rgSaleBetter.setTextColor(getResources().getColor(R.color.color_000000));
                rgPrice.setTextColor(getResources().getColor(R.color.color_000000));
                rgMore.setTextColor(getResources().getColor(R.color.color_00995a));
                // Choosing rgMore also closes the filter panel.
                llMoreCondition.setVisibility(View.GONE);
                conditions.put("sortType", rgMore.isChecked() ? "7" : "7");
                rgMore.setBackgroundResource(R.drawable.cb_bg_selector_checked);
                refresh();
                break;
        }
        sorting = false;
    }

    /**
     * After 500 ms, starts a pull refresh, which runs onRefreshBegin and reloads page 1 with the
     * current conditions. The null check skips a view destroyed during the delay, since unbind
     * clears the field.
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadMoreGridViewPtrFrame != null) {
                    loadMoreGridViewPtrFrame.autoRefresh();
                }
            }
        }, 500);
    }

    @OnItemClick({R.id.lvType, R.id.lvChild})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // lvType and lvChild share this handler; the parent's id picks the branch.
        switch (parent.getId()) {
            case R.id.lvType:
                onTypeItemClick(parent, view, position, id);
                break;
            case R.id.lvChild:
                onChildItemClick(parent, view, position, id);
                break;
        }

    }

    private void onChildItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reached only after onTypeItemClick, because lvChild has no adapter, and so no rows,
        // before then. By that time choosenOtherCondition and conditionChildAdapter are set.
        conditionChildAdapter.setChoosenPosition(position);
        conditionChildAdapter.notifyDataSetChanged();
        // Records the choice as type id to child id. Picking another child of the same type
        // overwrites it, and choices under different types add up. No search runs until btnSubmit.
        conditions.put(choosenOtherCondition.getId(), choosenOtherCondition.getChild().get(position).getId());
    }

    private void onTypeItemClick(AdapterView<?> parent, View view, int position, long id) {
        conditionTypeAdapter.setChoosenPosition(position);
        conditionTypeAdapter.notifyDataSetChanged();
        // Switching type gives the child list a fresh adapter, while the previous type's chosen
        // child stays in conditions.
        choosenOtherCondition = searchConditions.get(position);
        conditionChildAdapter = new ConditionChildAdapter(getActivity(), searchConditions.get(position).getChild());
        lvChild.setAdapter(conditionChildAdapter);
    }

    private void setConditions() {
        // Called only after a successful getSearchConditions, so searchConditions is set here.
        conditionTypeAdapter = new ConditionTypeAdapter(getActivity(), searchConditions);
        lvType.setAdapter(conditionTypeAdapter);
    }

    private void dismiss() {
        llMoreCondition.setVisibility(View.GONE);
    }

    @OnClick({R.id.btnSubmit, R.id.viewMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit://提交筛选条件
                // Child choices are already in conditions; submitting hides the panel and
                // schedules the refresh that sends them.
                llMoreCondition.setVisibility(View.GONE);
                refresh();
                break;
            case R.id.viewMore://关闭筛选菜单
                // Closing without submitting sends nothing now, but choices already put into
                // conditions still apply to the next search.
                dismiss();
                break;

        }
    }

}
