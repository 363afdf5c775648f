/*
 * Lists grab orders page by page. A pull sets page to 1 and replaces the list, and scrolling to
 * the end increments page and appends. The shared page counter drives both paths. Each request
 * remembers the page it asked for and drops its reply if page has moved on, and a failed later
 * page steps page back. A "grabOrder" EventBus post sends the grab request for that row's order
 * and, on success, shows a dialog and reloads from page 1.
 */
package com.garrilix.newfarmer.ui.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.homepage.HomePageGrabAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.GrabSuccessWidget;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.GrabListReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.LoadingDialog;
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

/**
 * 物流 抢单. Lists the orders near the logistics member page by page; the grab button of a row
 * posts "grabOrder".
 */
public class GrabActivity extends FragmentActivity {

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * The adapter always holds this same list instance: page 1 clears and refills it, and later
     * pages append to it.
     */
    private List<GrabListReturn.GrabOrderEntity> grabOrderList = new ArrayList<>();
    /**
     * Created on each page-1 load, while later pages only notify it, so a later page needs a
     * page-1 load to have succeeded first.
     */
    private HomePageGrabAdapter grabAdapter;
    /**
     * Page to request, counted from 1. Page 1 replaces the list, higher pages append.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy; the subscriber is grabOrder below.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        generalHeadLayout.setTitle("抢单");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps the refresh header showing for at least 1000 ms, even when the reply comes sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when lvContent is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // page is reset before the request, so a refresh always asks for page 1 and a
                // stale later-page reply is dropped.
                page = 1;
                getGrabOrderList();
            }
        });

        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // page moves forward before the request, and loadFailed moves it back if the
                // request fails.
                page++;
                getGrabOrderList();
            }
        });

        // The first load is started 300 ms after setup, and the null check covers an activity
        // destroyed in that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 300);
    }

    private void getGrabOrderList() {
        // Example: the page-2 request is pending when the user pulls, so page becomes 1; the
        // page-2 reply then finds 2 != 1 and is ignored.
        final int requestPage = page;
        ApiService.getGrabOrderbList(page, new OkHttpClientManager.ResultCallback<GrabListReturn>(this) {
            @Override
            public void onError(Request request, Exception e) {
                if (requestPage != page) {
                    return;
                }
                // Only the reply for the current page may roll page back or end the loading state.
                loadFailed();
            }

            @Override
            public void onResponse(GrabListReturn response) {
                if (requestPage != page) {
                    return;
                }
                if (response.getCode() == 0) {
                    fillData(response.getRetval());
                } else {
                    loadFailed();
                    Toast.makeText(GrabActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void loadFailed() {
        // A failed later page steps page back. For example, page 3 fails, page returns to 2, and
        // loadMoreFinish(false, true) keeps load-more on so the next try asks for 3 again.
        if (page > 1) {
            page--;
            loadMoreContainer.loadMoreFinish(false, true);
        }
        // Called on every failure, so a failed first load also closes the pull header.
        ptrFrame.refreshComplete();
    }

    private void fillData(List<GrabListReturn.GrabOrderEntity> tempList) {
        // A null result counts as an empty page.
        if (tempList == null) {
            tempList = new ArrayList<>();
        }
        // Page 1 installs a new adapter over the cleared list, and only this branch ends the pull
        // refresh.
        if (page == 1) {
            grabOrderList.clear();
            grabOrderList.addAll(tempList);
            grabAdapter = new HomePageGrabAdapter(this, grabOrderList);
            lvContent.setAdapter(grabAdapter);
            ptrFrame.refreshComplete();
        } else {
            grabOrderList.addAll(tempList);
            // A later page only notifies the existing adapter, keeping the scroll position.
            grabAdapter.notifyDataSetChanged();
        }
        // More is offered only after a full page of 10.
        loadMoreContainer.loadMoreFinish(tempList.isEmpty(), tempList.size() == 10);
    }

    /**
     * Posted by the grab button of a HomePageGrabAdapter row with that row's order.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "grabOrder")
    public void grabOrder(GrabListReturn.GrabOrderEntity entity) {
        // The shared loading dialog stays up until onAfter dismisses it.
        LoadingDialog.getInstance().show(this);
        // The request is tagged with the activity, so onDestroy cancels it with the page requests.
        ApiService.grabOrder(entity.getOrderId(), new OkHttpClientManager.ResultCallback<BaseResult>(this) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    // The dialog offers the grabbed-order list; the list here reloads from page 1
                    // so the grabbed order leaves it.
                    new GrabSuccessWidget(GrabActivity.this).show();
                    // autoRefresh goes through onRefreshBegin, which sets page to 1 before
                    // reloading.
                    ptrFrame.autoRefresh();
                } else {
                    Toast.makeText(GrabActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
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
    protected void onDestroy() {
        // Pending requests are cancelled before unbind clears the views their callbacks touch.
        OkHttpClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
