/*
 * Shows a paged, pull-to-refresh list of delivery orders, filtered by a state chosen with four
 * radio buttons, and lets the user mark an order as shipped. A pull-to-refresh resets page to 1
 * and a load-more steps it up; both call getGrabOrderList. Its callback either hands the rows to
 * fillData, which replaces or appends to the shared list, or calls finishFailedLoad, which closes
 * the spinner and undoes the page step. Changing the filter sets orderType and refreshes after a
 * short delay. An EventBus event tagged postOrder opens a shipping dialog, and a successful
 * shipment refreshes the list.
 */
package com.garrilix.newfarmer.fragment.mine.logistics;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnItemClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.GrabOrderListAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.LogisticsPostedDialog;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.GrabListReturn;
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

public class GrabOrderListFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.ibAll)
    RadioButton ibAll;
    @Bind(R.id.ibNeedToDo)
    RadioButton ibNeedToDo;
    @Bind(R.id.ibING)
    RadioButton ibING;
    @Bind(R.id.ibFinished)
    RadioButton ibFinished;
    @Bind(R.id.rgProjectState)
    RadioGroup rgProjectState;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Filter sent with every list request. The empty string goes with the all-orders button, and
     * the other buttons set the codes assigned in onCheckedChanged.
     */
    private String orderType = "";
    /**
     * One-based page for the next request. Refresh resets it, load-more steps it up, and a failed
     * load-more steps it back down.
     */
    private int page = 1;
    /**
     * Handed to the adapter on page 1; later pages are appended into this same list so
     * notifyDataSetChanged shows them.
     */
    private List<GrabListReturn.GrabOrderEntity> grabOrderList;
    private GrabOrderListAdapter grabOrderListAdapter;

    public static GrabOrderListFragment newInstance(String param1, String param2) {
        GrabOrderListFragment fragment = new GrabOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public GrabOrderListFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grab_order_list, container, false);
        ButterKnife.bind(this, view);
        // Registering here lets postOrder receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initPull();

        // The first load is delayed by 500 ms. The null check covers a view that was unbound, with
        // its fields cleared, before the delay ran.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 500);
    }

    private void initView() {
        generalHeadLayout.setTitle("配送订单");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }

    private void initPull() {
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list itself is scrolled to the top; the check
                // uses lvContent rather than the content view the frame passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page first makes fillData replace the list and close the refresh
                // header instead of appending.
                page = 1;
                getGrabOrderList();
            }
        });
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // page is stepped before the request; finishFailedLoad steps it back if the load
                // fails.
                page++;
                getGrabOrderList();
            }
        });
    }

    private void getGrabOrderList() {
        // Snapshot of the page this request is for. If page has changed by the time the callback
        // runs, the late result is dropped so it cannot land in the fresh list. For example, a
        // refresh may reset page to 1 while page 3 is still loading.
        final int requestPage = page;
        // The fragment is passed as the request tag so onDestroyView can cancel it.
        ApiService.getGrabedOrderList(page, orderType,
                new OkHttpClientManager.ResultCallback<GrabListReturn>(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (requestPage == page) {
                            finishFailedLoad();
                        }
                    }

                    @Override
                    public void onResponse(GrabListReturn response) {
                        if (requestPage != page) {
                            return;
                        }
                        // A code of 0 marks success. Any other code shows the server's message and
                        // is handled like a failed load.
                        if (response.getCode() == 0) {
                            List<GrabListReturn.GrabOrderEntity> tempGrabOrderList = response.getRetval();
                            fillData(tempGrabOrderList);
                        } else {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                            finishFailedLoad();
                        }
                    }
                }, this);
    }

    /**
     * Ends whichever loading state is active. If a load-more for page 3 fails, page drops back to
     * 2, so the next load-more asks for 3 again. On page 1 only the refresh header is closed. The
     * null check covers callbacks that arrive after the view was unbound.
     */
    private void finishFailedLoad() {
        if (ptrFrame == null) {
            return;
        }
        if (page == 1) {
            ptrFrame.refreshComplete();
        } else {
            page--;
            loadMoreContainer.loadMoreFinish(false, true);
        }
    }

    /**
     * Receives an order entity posted on the EventBus under the postOrder tag and opens the
     * shipping dialog for it.
     */
    @Subscriber(tag = "postOrder")
    public void postOrder(final GrabListReturn.GrabOrderEntity entity) {
        LogisticsPostedDialog dialog = new LogisticsPostedDialog(getActivity(),
                1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logistics company and tracking number are read as String tags from the
                // clicked view, under the groupPosition and childPosition keys, and sent with the
                // order id.
                posted(entity.getOrderId()
                        , (String) v.getTag(R.id.groupPosition)
                        , (String) v.getTag(R.id.childPosition));
            }
        });
        dialog.show();
    }

    private void posted(String orderId, String logisticCompany, String logisticSn) {
        ApiService.logisticPosted(orderId, logisticCompany, logisticSn,
                new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(getActivity(), "发货失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseResult response) {
                        if (response.getCode() == 0) {
                            // A successful shipment reloads the list from page 1 through the
                            // refresh handler, so the order shows its new state.
                            ptrFrame.autoRefresh();
                            Toast.makeText(getActivity(), "发货成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this);
    }

    @OnCheckedChanged({R.id.ibAll, R.id.ibING, R.id.ibFinished, R.id.ibNeedToDo})
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // A radio group also reports the button it unchecks. Only the newly checked button changes
        // the filter, so one tap triggers one refresh.
        if (isChecked) {
            switch (view.getId()) {
                case R.id.ibAll:
                    orderType = "";
                    break;
                case R.id.ibNeedToDo:
                    orderType = "20";
                    break;
                case R.id.ibING:
                    orderType = "30";
                    break;
                case R.id.ibFinished:
                    orderType = "40";
                    break;
            }
            // Delayed 500 ms and skipped if the view has been unbound by then. It reloads from
            // page 1 with the new orderType.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ptrFrame != null) {
                        ptrFrame.autoRefresh();
                    }
                }
            }, 500);
        }
    }

    private void fillData(List<GrabListReturn.GrabOrderEntity> tempOrderEntityList) {
        // A null result is treated as an empty page.
        if (tempOrderEntityList == null) {
            tempOrderEntityList = new ArrayList<>();
        }
        // On page 1 a new adapter is built on the returned list, replacing the old one. Later
        // pages are appended to that list in place.
        if (page == 1) {
            grabOrderList = tempOrderEntityList;
            grabOrderListAdapter = new GrabOrderListAdapter(getActivity(), grabOrderList);
            lvContent.setAdapter(grabOrderListAdapter);
            ptrFrame.refreshComplete();
        } else {
            grabOrderList.addAll(tempOrderEntityList);
            grabOrderListAdapter.notifyDataSetChanged();
        }
        // The first argument reports an empty page and the second whether more may follow. The
        // second counts a page as full at 10 rows: 10 rows gives true and allows another
        // load-more, while 7 rows gives false and stops it.
        loadMoreContainer.loadMoreFinish(tempOrderEntityList.isEmpty(),
                tempOrderEntityList.size() == 10 ? true : false);
    }

    @OnItemClick(R.id.lvContent)
    public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment before unbinding, so pending list and
        // shipping calls are dropped while the views still exist.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops postOrder events for the rest of the fragment's life.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
