/*
 * Shows a paged list of account money entries, filtered by a type chosen with three radio buttons.
 * Pull-to-refresh loads page 1 and load-more loads the later pages. Changing the radio choice sets
 * type and calls refresh, which resets page and auto-refreshes the pull frame. Both the frame's
 * refresh handler and the load-more handler end in getMoneyList, which requests the current page
 * and type. A result goes to fillData, which replaces the list on page 1 and appends to it
 * otherwise, or to loadFailed, which stops the matching indicator and steps page back; the shared
 * page field also decides which replies are stale.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.content.Intent;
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
import com.garrilix.newfarmer.adapter.mine.MoneyListItemAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.MoneyListReturn;
import com.garrilix.newfarmer.ui.mine.MineActivity;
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

public class MoneyListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.rbAll)
    RadioButton rbAll;
    @Bind(R.id.rbGood)
    RadioButton rbGood;
    @Bind(R.id.rbNormal)
    RadioButton rbNormal;
    @Bind(R.id.rgStar)
    RadioGroup rgStar;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;
    private String mParam1;
    private String mParam2;
    /**
     * Backing list shared with moneyAdapter. It is replaced on each page-1 load and appended to in
     * place on later pages.
     */
    private List<MoneyListReturn.MoneyEntity> moneyList;
    private MoneyListItemAdapter moneyAdapter;
    /**
     * 1-based page to request. Refresh and pull set it to 1, load-more increments it before
     * asking, and loadFailed decrements it when a later page fails.
     */
    private int page = 1;
    /**
     * Filter sent with every request: empty for rbAll, "1" for rbGood, "-1" for rbNormal.
     */
    private String type = "";

    public MoneyListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MoneyListFragment.
     */
    public static MoneyListFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle so they are kept with the fragment; onCreate reads them
        // back under the same keys.
        MoneyListFragment fragment = new MoneyListFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_money_list, container, false);
        // Fills the @Bind fields. They are null until this runs, and onViewCreated uses them
        // straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnCheckedChanged({R.id.rbAll, R.id.rbGood, R.id.rbNormal})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // A switch inside a radio group fires this twice, once unchecking the old button and once
        // checking the new one. Acting only on the checked call means one change gives one
        // refresh.
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rbAll:
                    type = "";
                    break;
                case R.id.rbGood:
                    // 1 + "" yields the string "1", and -1 + "" below yields "-1".
                    type = 1 + "";
                    break;
                case R.id.rbNormal:
                    type = -1 + "";
                    break;
            }
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        generalHeadLayout.setTitle("账户余额");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        generalHeadLayout.setRightMenu(-1, "提现", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MineActivity with the MODE extra set to APPLY_CASH_MONEY.
                Intent intent = new Intent(getActivity(), MineActivity.class);
                intent.putExtra("MODE", MineActivity.APPLY_CASH_MONEY);
                getActivity().startActivity(intent);
            }
        });
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when lvContent is at its top. This is tested on the list
                // itself, not on the content view the frame passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull always restarts at page 1, so fillData replaces the list instead of
                // appending to it.
                page = 1;
                getMoneyList();
            }

        });

        // A plain centred text view serves as the list's load-more footer.
        TextView tv = new TextView(getActivity());
        tv.setText("全部加载完成");
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(getResources().getColor(R.color.cube_mints_black));
        loadMoreContainer.setLoadMoreView(tv);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // page is advanced before the request so that getMoneyList sends the next page. If
                // that request fails, loadFailed undoes the step.
                page++;
                getMoneyList();
            }
        });
        // Checking rbAll fires onCheckedChanged, which sets type to empty and calls refresh. Both
        // that call and the delayed call below ask the frame to auto-refresh.
        rgStar.check(R.id.rbAll);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers onDestroyView having unbound the views before the 500 ms
                // delay ends.
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 500);
    }

    /**
     * Resets to page 1 and starts the pull frame's auto refresh after 500 ms. The request itself
     * happens when the frame's onRefreshBegin calls getMoneyList.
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

    private void getMoneyList() {
        // Holds the page this request was made for. Both callbacks compare it with the live page
        // and drop replies that no longer match; for example, a page-3 load-more reply arriving
        // after a pull has reset page to 1 sees 3 != 1 and is ignored.
        final int requestPage = page;
        ApiService.myMoney(page, type,
                new OkHttpClientManager.ResultCallback<MoneyListReturn>(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (requestPage != page) {
                            return;
                        }
                        // ptrFrame is null after unbind, so an error that arrives once the view is
                        // gone does nothing.
                        if (ptrFrame == null) {
                            return;
                        }
                        loadFailed();
                    }

                    @Override
                    public void onResponse(MoneyListReturn response) {
                        if (requestPage != page) {
                            return;
                        }
                        // Code 0 is success. Any other code stops the indicator through loadFailed
                        // and shows the server's message.
                        if (response.getCode() == 0) {
                            List<MoneyListReturn.MoneyEntity> tempMoneyList = response.getRetval();
                            fillData(tempMoneyList);
                        } else {
                            loadFailed();
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this);
    }

    private void loadFailed() {
        // On page 1 only the pull indicator is running, so it is stopped. On a later page, page
        // steps back so the next load-more asks for the same page again: a failed page 3 leaves
        // page at 2, and the next load-more requests 3.
        if (page == 1) {
            ptrFrame.refreshComplete();
        } else {
            page--;
            // Reports the page as not empty with more to load, which keeps load-more available for
            // a retry.
            loadMoreContainer.loadMoreFinish(false, true);
        }
    }

    private void fillData(List<MoneyListReturn.MoneyEntity> tempMoneyList) {
        // A null retval is treated as an empty page.
        if (tempMoneyList == null) {
            tempMoneyList = new ArrayList<>();
        }

        // Page 1 builds a fresh adapter over the new list. Both branches then call loadMoreFinish,
        // where hasMore is true only for a full page of 10: 7 rows ends paging, while 10 rows lets
        // load-more ask for the next page even if that page turns out empty.
        if (page == 1) {
            moneyList = tempMoneyList;
            moneyAdapter = new MoneyListItemAdapter(getActivity(), moneyList);
            lvContent.setAdapter(moneyAdapter);
            ptrFrame.refreshComplete();
        } else {
            // The adapter holds this same list, so appending in place and notifying is enough.
            // moneyList must already exist from a page-1 load.
            moneyList.addAll(tempMoneyList);
            moneyAdapter.notifyDataSetChanged();
        }
        //每页10条记录
        loadMoreContainer.loadMoreFinish(tempMoneyList.isEmpty(), tempMoneyList.size() == 10);
    }

    @Override
    public void onDestroyView() {
        // Each request in getMoneyList is tagged with this fragment, so this cancels any still
        // pending before unbind nulls the fields.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
