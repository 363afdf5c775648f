/*
 * Shows a paged, filterable list of product comments with pull-to-refresh and load-more. A radio
 * choice sets commentType, and refresh triggers the pull frame's auto refresh, whose handler
 * resets page to 1 and calls getCommentList. Scrolling to the end increments page and calls
 * getCommentList again. Each request remembers the page and type it was sent with, and its result
 * is dropped if either has changed since. fillData replaces the list on page 1 and appends on
 * later pages, and loadMoreFailed rolls page back when a later page fails.
 */
package com.garrilix.newfarmer.fragment.products;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.homepage.CommentAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.CommentDetailListReturn;
import com.garrilix.newfarmer.entity.GoodsDetailReturn;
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

public class GoodsCommentListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * One-based page index sent with each request; reset to 1 by refresh and the pull handler,
     * raised by load-more and lowered again when that page fails.
     */
    private int page = 1;
    /**
     * Filter value sent with each request; the empty string means no filter (rbAll).
     */
    private String commentType = "";

    /**
     * Rows shown by the adapter; stays null until the first page-1 response arrives, after which
     * later pages append to it.
     */
    private List<GoodsDetailReturn.DetailEntity.CommentsEntity.CommentEntity> commentList;
    private CommentAdapter commentAdapter;

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.rbAll)
    RadioButton rbAll;
    @Bind(R.id.rbGood)
    RadioButton rbGood;
    @Bind(R.id.rbNormal)
    RadioButton rbNormal;
    @Bind(R.id.rbBad)
    RadioButton rbBad;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.rgStar)
    RadioGroup rgStar;

    /**
     * Arguments travel in the Bundle so they survive fragment recreation; param1 is later sent as
     * the second argument of getCommentDetailList.
     */
    public static GoodsCommentListFragment newInstance(String param1, String param2) {
        GoodsCommentListFragment fragment = new GoodsCommentListFragment();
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
        View view = inflater.inflate(R.layout.fragment_goods_comment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnCheckedChanged({R.id.rbAll, R.id.rbGood, R.id.rbNormal, R.id.rbBad})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the checked event acts; the button being deselected fires with false and is
        // ignored, so a filter switch causes one refresh rather than two.
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rbAll:
                    commentType = "";
                    break;
                case R.id.rbGood:
                    commentType = "1";
                    break;
                case R.id.rbNormal:
                    commentType = "2";
                    break;
                case R.id.rbBad:
                    commentType = "3";
                    break;
            }
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        generalHeadLayout.setTitle("评价详情");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests lvContent rather than the content view, so a pull starts only when the
                // list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Resetting page here makes every pull, manual or via autoRefresh, load the first
                // page.
                page = 1;
                getCommentList();
            }
        });

        TextView tv = new TextView(getActivity());
        tv.setText("全部加载完成");
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(getResources().getColor(R.color.cube_mints_black));
        loadMoreContainer.setLoadMoreView(tv);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                page++;
                getCommentList();
            }
        });

        // If rbAll is not already checked, this fires onCheckedChanged, which clears commentType
        // and schedules a refresh.
        rgStar.check(R.id.rbAll);

        //从服务器获取初始数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable runs 500 ms later; if onDestroyView has already unbound, ptrFrame
                // is null and the refresh is skipped.
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 500);
    }

    /**
     * page is reset before the delay, so a late load-more reply for the old filter fails the page
     * check in getCommentList; the request itself starts from the pull handler.
     */
    private void refresh() {
        page = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 500);
    }

    private void getCommentList() {
        // Captured so the callbacks can tell whether a refresh, page change or filter change has
        // happened since. Example: page 2 is requested with type "1"; if rbBad is checked before
        // the reply, page is 1 and commentType "3", so the reply is dropped.
        final int requestPage = page;
        final String requestType = commentType;
        ApiService.getCommentDetailList(page, mParam1, commentType, new OkHttpClientManager.ResultCallback<CommentDetailListReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                if (requestPage == page && requestType.equals(commentType)) {
                    loadMoreFailed();
                }
            }

            @Override
            public void onResponse(CommentDetailListReturn response) {
                if (requestPage != page || !requestType.equals(commentType)) {
                    return;
                }
                // A nonzero code is a server-side failure; its message is shown and it is then
                // handled like a transport error.
                if (response.getCode() == 0) {
                    List<GoodsDetailReturn.DetailEntity.CommentsEntity.CommentEntity> tempCommentList = response.getRetval().getComment();
                    fillData(tempCommentList);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    loadMoreFailed();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull-to-refresh state; unlike the call in fillData, this one does not
                // depend on the response code.
                ptrFrame.refreshComplete();
            }
        }, this);
    }

    /**
     * Undoes the increment from onLoadMore so the next load-more asks for the same page again, and
     * reports an error to the container. Example: page 3 fails, page drops back to 2, and the next
     * scroll requests 3 again. A failed page 1 leaves page and the list unchanged.
     */
    private void loadMoreFailed() {
        if (page > 1) {
            page--;
            loadMoreContainer.loadMoreFinish(false, true);
        }
    }

    private void fillData(List<GoodsDetailReturn.DetailEntity.CommentsEntity.CommentEntity> tempCommentList) {
        // A missing list is treated as empty, so page 1 shows an empty list and the size checks
        // below cannot throw.
        if (tempCommentList == null) {
            tempCommentList = new ArrayList<>();
        }
        // Page 1 builds a new adapter around the fresh list instead of mutating the old one, so
        // switching filters drops all earlier rows.
        if (page == 1) {
            commentList = tempCommentList;
            commentAdapter = new CommentAdapter(getActivity(), commentList);
            lvContent.setAdapter(commentAdapter);
            ptrFrame.refreshComplete();
        } else {
            commentList.addAll(tempCommentList);
            commentAdapter.notifyDataSetChanged();
        }
        // Passes whether this page was empty and whether more may follow. More is assumed only
        // when exactly 10 rows came back: 10 rows allow another load-more, while 7 or 0 end it.
        loadMoreContainer.loadMoreFinish(tempCommentList.isEmpty(), tempCommentList.size() == 10);
    }

    @Override
    public void onDestroyView() {
        // The tag is the one passed to getCommentDetailList. Cancelling comes before unbinding
        // because the callbacks use ptrFrame and loadMoreContainer, which unbinding sets to null.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
