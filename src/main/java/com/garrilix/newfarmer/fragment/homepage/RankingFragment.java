/*
 * Shows a paged sales ranking list with pull-to-refresh and load-more. A refresh resets page to 1
 * and replaces the adapter and its list, while load-more increments page and appends the next
 * batch. A response is dropped when page has changed since its request was sent, and a failed
 * load-more rolls page back so it can be retried. The first load is started by an autoRefresh
 * posted shortly after the view is created, and requests tagged with the fragment are cancelled
 * when its view is destroyed.
 */
package com.garrilix.newfarmer.fragment.homepage;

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
import com.garrilix.newfarmer.adapter.homepage.HomepageRankingAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.RankingListReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RankingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RankingFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;
    /**
     * The adapter and the list it shows are created together on page 1, so appending to
     * rankGoodsList and calling notifyDataSetChanged updates the view; later pages assume page 1
     * has already loaded.
     */
    private HomepageRankingAdapter rankGoodsListAdapter;
    private List<RankingListReturn.RetvalEntity> rankGoodsList;
    /**
     * One-based number of the page most recently requested; getRankingList reads it and
     * loadMoreFailed can lower it again.
     */
    private int page = 1;

    public RankingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RankingFragment.
     */
    public static RankingFragment newInstance(String param1, String param2) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Values placed in the arguments Bundle are kept by the framework when it recreates the
        // fragment, unlike constructor parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was made with the plain constructor, so both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check tests lvContent instead of the frame's content view, so a refresh
                // can start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Resetting to page 1 makes fillData replace the list instead of appending to it.
                page = 1;
                getRankingList();
            }
        });

        generalHeadLayout.setTitle("销量排行");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        loadMoreContainer.useDefaultHeader();

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // page is raised before the request; if it fails, loadMoreFailed lowers it again.
                page++;
                getRankingList();
            }
        });
        // The delayed refresh starts the first load through onRefreshBegin; the null check covers
        // the view being unbound within the 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 500);
    }

    private void getRankingList() {
        // The page is captured so stale responses can be recognised. Example: a load-more for page
        // 3 is pending, then a pull-to-refresh sets page to 1; when page 3's reply arrives, 3 != 1
        // and it is dropped.
        final int requestPage = page;
        ApiService.saleRankingList(page, new OkHttpClientManager.ResultCallback<RankingListReturn>() {
            @Override
            public void onError(Request request, Exception e) {
                if (requestPage != page) {
                    return;
                }
                loadMoreFailed();
            }

            @Override
            public void onResponse(RankingListReturn rankingListReturn) {
                if (requestPage != page) {
                    return;
                }
                // A code of 0 is success; a null retval is handled in fillData.
                if (rankingListReturn.getCode() == 0) {
                    List<RankingListReturn.RetvalEntity> tempRankingList = rankingListReturn.getRetval();
                    fillData(tempRankingList);
                } else {
                    loadMoreFailed();
                    Toast.makeText(getActivity(), rankingListReturn.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // This ends the pull-to-refresh indicator on the paths that reach onAfter,
                // including errors.
                ptrFrame.refreshComplete();
            }
        }, this);
    }

    private void loadMoreFailed() {
        // Only load-more pages are rolled back. Example: loading page 3 fails, so page returns to
        // 2 and the next load-more asks for 3 again; on page 1 nothing is undone here.
        if (page > 1) {
            page--;
            // Reports a non-empty result that still has more, so the container stays ready for the
            // user to retry.
            loadMoreContainer.loadMoreFinish(false, true);
        }
    }

    private void fillData(List<RankingListReturn.RetvalEntity> tempRankingList) {
        // A null batch is handled as an empty one, so the checks below can use size and isEmpty.
        if (tempRankingList == null)
            tempRankingList = new ArrayList<>();
        if (page == 1) {
            rankGoodsList = tempRankingList;
            rankGoodsListAdapter = new HomepageRankingAdapter(getActivity(), rankGoodsList);
            lvContent.setAdapter(rankGoodsListAdapter);
            ptrFrame.refreshComplete();
        } else {
            rankGoodsList.addAll(tempRankingList);
            rankGoodsListAdapter.notifyDataSetChanged();
        }
        // The first argument marks an empty batch, and more is expected only when exactly 10 items
        // came back. For example, 10 items keep load-more active, 7 mark the last page, and 0 mark
        // an empty result.
        loadMoreContainer.loadMoreFinish(tempRankingList.isEmpty(), tempRankingList.size() == 10 ? true : false);
    }

    @Override
    public void onDestroyView() {
        // getRankingList passes this fragment as its last argument, so cancelling by this tag
        // before unbinding stops pending list requests from reaching views that are about to be
        // nulled.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
