/*
 * Lists the user's purchase requests or supply offers, chosen by the int argument, in a
 * pull-to-refresh list that loads further pages as the user scrolls. A pull resets page to 1 and a
 * load-more increments it. Both go through getMineNeeds or mineProvide, whose callbacks pass
 * results to fillData or onLoadFailed. Each callback remembers the page it asked for and drops its
 * result if page has changed since, so a stale load-more cannot overwrite a fresh refresh.
 * EventBus subscriptions open a price-detail screen or force a refresh, and they live from
 * onCreateView to onDestroyView.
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

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.needs.MineNeedsInfoAdapter;
import com.garrilix.newfarmer.adapter.needs.PostActivity;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.MineNeedsReturn;
import com.garrilix.newfarmer.ui.mine.MineActivity;
import com.garrilix.newfarmer.utils.DensityUtil;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@SuppressWarnings("ConstantConditions")
public class MineNeedsFragment extends Fragment {
    //    标示
    public static final int MINE_NEEDS = 1;
    /**
     * MINE_NEEDS (1) and MINE_PROVIDES (2) are the only values newInstance's param1 acts on. They
     * pick the title, divider height, post type and which request loads the list.
     */
    public static final int MINE_PROVIDES = 2;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.loadMoreList)
    ListView loadMoreList;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Stays -1 when no arguments were supplied. Then no switch case matches: no title or right
     * menu is set, and refresh and load-more send no request.
     */
    private int mParam1 = -1;
    private String mParam2;
    private MineNeedsInfoAdapter mineNeedsInfoAdapter;
    /**
     * One list instance is kept for the fragment's life. The adapter holds it, and fillData clears
     * or appends to it in place.
     */
    private List<MineNeedsReturn.MineNeeds> mineNeedList = new ArrayList<>();
    /**
     * The page the next or in-flight request asks for, starting at 1. It is reset by a pull,
     * raised by load-more and lowered again on failure.
     */
    private int page = 1;


    public static MineNeedsFragment newInstance(int param1, String param2) {
        MineNeedsFragment fragment = new MineNeedsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MineNeedsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine_needs, container, false);
        ButterKnife.bind(this, view);
        // Pairs with unregister in onDestroyView. The subscribers are the methods tagged
        // "toPriceDetail" and "refreshMineNeeds".
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

    }

    private void initView() {
        // The two modes differ only in title, divider (10 dp between request cards, 0.5 dp between
        // supply rows) and the postType extra sent to PostActivity ("Needs" or "Provide").
        switch (mParam1) {
            case MINE_NEEDS:
                generalHeadLayout.setTitle("我的求购");
                loadMoreList.setDividerHeight(DensityUtil.dip2px(getActivity(), 10.0f));
                loadMoreList.setFooterDividersEnabled(false);

                generalHeadLayout.setRightMenu(R.drawable.bt_title_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PostActivity.class);
                        intent.putExtra("postType", "Needs");
                        getActivity().startActivity(intent);
                    }
                });
                break;
            case MINE_PROVIDES:
                generalHeadLayout.setTitle("我的供应");
                loadMoreList.setDividerHeight(DensityUtil.dip2px(getActivity(), 0.5f));
                loadMoreList.setFooterDividersEnabled(false);

                generalHeadLayout.setRightMenu(R.drawable.bt_title_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PostActivity.class);
                        intent.putExtra("postType", "Provide");
                        getActivity().startActivity(intent);
                    }
                });
                break;
        }
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Keeps the refresh header visible for at least 1000 ms, even when the response comes back
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when loadMoreList is scrolled to its top. The list is
                // tested directly because it sits inside the load-more container rather than being
                // the content view itself.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts from page 1, so the mode's request below rebuilds the
                // list from scratch in fillData.
                page = 1;
                switch (mParam1) {
                    case MINE_NEEDS:
                        getMineNeeds();
                        break;
                    case MINE_PROVIDES:
                        mineProvide();
                        break;
                }
            }
        });



        loadMoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

//        加载更多处理
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.useDefaultHeader();
        // Auto load-more fires this handler when the list nears its end, so no tap on a footer is
        // needed.
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is raised before the request. If it fails, onLoadFailed lowers it, so a
                // retry asks for the same page.
                page++;
                switch (mParam1) {
                    case MINE_NEEDS:
                        getMineNeeds();
                        break;
                    case MINE_PROVIDES:
                        mineProvide();
                        break;
                }
            }
        });

        // The 300 ms delay lets the layout settle before the first automatic refresh. The null
        // check covers the view being destroyed before the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 300);
    }

    private void getMineNeeds() {
        // This captures the page that this request asks for. For example, a load-more sends page
        // 3, and then the user pulls, setting page to 1. When the page-3 reply arrives, 3 != 1, so
        // it is dropped and the refreshed list is kept.
        final int requestPage = page;
        ApiService.mineNeeds(page, new OkHttpClientManager.ResultCallback<MineNeedsReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // Only the callback for the current page may change the list or page, so stale
                // errors are ignored as well.
                if (requestPage != page) {
                    return;
                }
                onLoadFailed();
            }

            @Override
            public void onResponse(MineNeedsReturn response) {
                if (requestPage != page) {
                    return;
                }
                if (response.getCode() == 0) {
                    List<MineNeedsReturn.MineNeeds> tempMineNeedList = response.getRetval();
                    fillData(tempMineNeedList);
                } else {
                    onLoadFailed();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * Identical to getMineNeeds apart from the endpoint. Both feed the same list and use the same
     * page-guard rule.
     */
    private void mineProvide() {
        final int requestPage = page;
        ApiService.mineProvide(page, new OkHttpClientManager.ResultCallback<MineNeedsReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                if (requestPage != page) {
                    return;
                }
                onLoadFailed();
            }

            @Override
            public void onResponse(MineNeedsReturn response) {
                if (requestPage != page) {
                    return;
                }
                if (response.getCode() == 0) {
                    List<MineNeedsReturn.MineNeeds> tempMineNeedList = response.getRetval();
                    fillData(tempMineNeedList);
                } else {
                    onLoadFailed();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * Lowering page undoes the increment from onLoadMore. For example, loading page 3 fails, page
     * drops to 2, and the next load-more asks for 3 again. Page 1 is never lowered. Both the
     * refresh header and the load-more footer are closed, and the footer stays open for more.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
        }
        ptrFrame.refreshComplete();
        loadMoreContainer.loadMoreFinish(false, true);
    }

    /**
     * A null list closes both indicators and marks the end, with no more pages and the current
     * items left as they are.
     */
    private void fillData(List<MineNeedsReturn.MineNeeds> tempNeedsList) {
        if (tempNeedsList == null) {
            ptrFrame.refreshComplete();
            loadMoreContainer.loadMoreFinish(true, false);
            return;
        }
        // Page 1 replaces the contents and sets a new adapter, which also resets the scroll
        // position. Later pages append to the same list.
        if (page == 1) {
            mineNeedList.clear();
            mineNeedList.addAll(tempNeedsList);
            mineNeedsInfoAdapter = new MineNeedsInfoAdapter(getActivity(), mParam1 == MINE_PROVIDES, mineNeedList);
            loadMoreList.setAdapter(mineNeedsInfoAdapter);
            ptrFrame.refreshComplete();
            loadMoreContainer.loadMoreFinish(false, true);
        } else {
            // The adapter already wraps mineNeedList, so notifying it is enough to show the
            // appended rows.
            mineNeedList.addAll(tempNeedsList);
            mineNeedsInfoAdapter.notifyDataSetChanged();
        }
        // Final footer state for every non-null result: an empty page marks the list empty, and
        // "more" is reported only when exactly 10 items arrived. A page of 7 items therefore ends
        // further loading.
        loadMoreContainer.loadMoreFinish(tempNeedsList.isEmpty(), tempNeedsList.size() == 10);
    }

    /**
     * Runs on the main thread for any String posted with tag "toPriceDetail", and opens
     * MineActivity in PRICE_DETAIL mode for that id.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "toPriceDetail")
    public void toPriceDetail(String id) {
        Intent intent = new Intent(getActivity(), MineActivity.class);
        intent.putExtra("MODE", MineActivity.PRICE_DETAIL);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Any boolean posted with tag "refreshMineNeeds" triggers the same path as a pull:
     * onRefreshBegin resets page to 1 and reloads.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshMineNeeds")
    public void refreshMineNedds(boolean fake) {
        ptrFrame.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled by the same object passed as the last argument to each ApiService
        // call. EventBus is unregistered before the views are unbound, so no late callback or
        // event reaches a nulled field.
        OkHttpClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
