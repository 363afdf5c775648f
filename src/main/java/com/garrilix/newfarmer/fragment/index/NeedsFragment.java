/*
 * Lists purchase or supply posts, chosen by two radio buttons, in a pull-to-refresh list that
 * fetches further pages as the user scrolls to its end. A refresh sets page to 1 and calls
 * getNeedsList, a load-more raises page and calls it; every request carries a serial, so only the
 * latest reply reaches fillData or loadFailed, which update needsList, the adapter and both
 * loading widgets. Three EventBus subscribers open the price dialog, send the entered price and
 * reload the list. Network requests are cancelled in onDestroyView, while the bus registration
 * lasts from onCreateView to onDestroy.
 */
package com.garrilix.newfarmer.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.needs.NeedsInfoAdapter;
import com.garrilix.newfarmer.adapter.needs.PostActivity;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.GivePriceWidget;
import com.garrilix.newfarmer.dialog.RDialog;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.PurchaseListReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;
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
 * 供求: everybody's purchase (求购) and supply (供应) posts, page by page. A purchase can be
 * answered with a price (报价); the header's 发布 action posts a new purchase or supply.
 */
public class NeedsFragment extends Fragment {
    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.rbPurchase)
    RadioButton rbPurchase;
    @Bind(R.id.rbSupply)
    RadioButton rbSupply;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    private String mParam1;
    private String mParam2;

    /**
     * true while the supply list is shown; the rows then hide the price button.
     */
    private boolean isSupply = false;
    /**
     * The one list instance the adapter is built on: cleared and refilled for page 1, appended to
     * for later pages.
     */
    private List<PurchaseListReturn.Purchase> needsList = new ArrayList<>();
    /**
     * Rebuilt on each page-1 load so its rows follow the current isSupply.
     */
    private NeedsInfoAdapter needsInfoAdapter;
    /**
     * Page to request, counted from 1. Page 1 replaces the list, higher pages append.
     */
    private int page = 1;
    /**
     * Counts list requests; a reply to an older one (sent before a tab switch) is ignored.
     */
    private int requestSerial = 0;
    /**
     * The open price dialog; submitPrice reads the price from it.
     */
    private GivePriceWidget givePriceWidget;

    public NeedsFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the strings through the arguments Bundle, which survives the system recreating the
     * fragment via the empty constructor.
     */
    public static NeedsFragment newInstance(String param1, String param2) {
        NeedsFragment fragment = new NeedsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments, from using the constructor alone, leave both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_needs, container, false);
        ButterKnife.bind(this, view);
        // Pairs with unregister in onDestroy. Tags: "balance", "submitPrice", "refreshNeeds".
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        generalHeadLayout.setTitle("供求");
        // Posting needs a login; when loginValid reports none, the click does nothing more here.
        generalHeadLayout.setRightMenu(R.drawable.bt_title_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtils.loginValid(new UserUtils.LoginValidListener() {
                    @Override
                    public void checker(boolean isLogin) {
                        if (isLogin) {
                            showPostDialog();
                        }
                    }
                });
            }
        });

        CompoundButton.OnCheckedChangeListener tabListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The unchecked button fires too; only the newly checked one reloads.
                if (isChecked) {
                    // Set before loading so getNeedsList calls the supply or the purchase API.
                    isSupply = buttonView.getId() == R.id.rbSupply;
                    if (ptrFrame.isRefreshing()) {
                        // autoRefresh does nothing while a refresh runs: ask for the new list at
                        // once and let the header wait for it.
                        page = 1;
                        // Raising requestSerial makes the running refresh's reply be ignored.
                        // Example: the purchase refresh sent serial 3; this sends 4, so the reply
                        // to 3 returns early and the reply to 4 fills the supply list and ends the
                        // refresh.
                        getNeedsList();
                    } else {
                        // Otherwise the usual path runs: autoRefresh calls onRefreshBegin, which
                        // resets page and loads.
                        ptrFrame.autoRefresh();
                    }
                }
            }
        };
        rbPurchase.setOnCheckedChangeListener(tabListener);
        rbSupply.setOnCheckedChangeListener(tabListener);

        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only while lvContent is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset first so fillData replaces the list instead of appending.
                page = 1;
                getNeedsList();
            }
        });

        // Load-more fires when the list is scrolled to its end, with no tap needed.
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Raised before the request; loadFailed lowers it again. Example: pages 1 and 2
                // are shown, page becomes 3, the request fails, page goes back to 2, and the next
                // load-more asks for 3 again.
                page++;
                getNeedsList();
            }
        });

        // First load 300 ms after setup; ptrFrame is null by then if the view was unbound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 300);
    }

    /**
     * 发布: choose purchase or supply, then PostActivity does the posting.
     */
    private void showPostDialog() {
        new RDialog(getActivity(), new RDialog.RDialogcallback() {
            @Override
            public void postNeed() {
                // The postType extra tells PostActivity which of the two dialog choices was made.
                Intent intent = new Intent(getActivity(), PostActivity.class);
                intent.putExtra("postType", "Needs");
                getActivity().startActivity(intent);
            }

            @Override
            public void postProvide() {
                Intent intent = new Intent(getActivity(), PostActivity.class);
                intent.putExtra("postType", "Provide");
                getActivity().startActivity(intent);
            }
        }).show();
    }

    private void getNeedsList() {
        // Pre-increment: this request takes the new value, so every earlier pending request now
        // compares unequal and its callback does nothing.
        final int serial = ++requestSerial;
        OkHttpClientManager.ResultCallback<PurchaseListReturn> callback = new OkHttpClientManager.ResultCallback<PurchaseListReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // Only the latest request may roll back page and end the loading widgets.
                if (serial == requestSerial) {
                    loadFailed();
                }
            }

            @Override
            public void onResponse(PurchaseListReturn response) {
                // A newer request (other tab) is pending; its reply fills the list.
                if (serial != requestSerial) {
                    return;
                }
                // Code 0 is success; any other code is handled like a failed request, then the
                // server's message is shown.
                if (response.getCode() == 0) {
                    fillData(response.getRetval());
                } else {
                    loadFailed();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // isSupply at send time picks the endpoint; both calls share the callback and are tagged
        // with the fragment for cancelTag.
        if (isSupply) {
            ApiService.supplyList(page, callback, this);
        } else {
            ApiService.purchaseList(page, callback, this);
        }
    }

    private void loadFailed() {
        ptrFrame.refreshComplete();
        // A failed later page is given back so page names the last page shown, and
        // loadMoreFinish(false, true) keeps load-more available for a retry.
        if (page > 1) {
            page--;
            loadMoreContainer.loadMoreFinish(false, true);
        }
    }

    /**
     * Merges one page into the list. Example: page 2 returns 10 items, the list grows from 10 to
     * 20 and more is offered; page 3 returns 4, the list holds 24 and load-more stops; an empty
     * page 3 is reported as an empty result.
     */
    private void fillData(List<PurchaseListReturn.Purchase> tempList) {
        // A null list is handled as an empty page.
        if (tempList == null) {
            tempList = new ArrayList<>();
        }
        if (page == 1) {
            needsList.clear();
            needsList.addAll(tempList);
            // A new adapter carries the current isSupply into the rows.
            needsInfoAdapter = new NeedsInfoAdapter(getActivity(), isSupply, needsList);
            lvContent.setAdapter(needsInfoAdapter);
            // Only page 1 comes from a refresh, so only it ends the pull animation; later pages
            // end through loadMoreFinish.
            ptrFrame.refreshComplete();
        } else {
            needsList.addAll(tempList);
            // The adapter holds this same list instance, so a notify is enough.
            needsInfoAdapter.notifyDataSetChanged();
        }
        // More is offered only after a full page of 10.
        loadMoreContainer.loadMoreFinish(tempList.isEmpty(), tempList.size() == 10);
    }

    /**
     * 报价: posted by the price button of a purchase row. Opens the price dialog after the login
     * check.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "balance")
    public void balance(final PurchaseListReturn.Purchase purchase) {
        // The dialog is kept in givePriceWidget so submitPrice can read its price and close it.
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean isLogin) {
                if (isLogin) {
                    givePriceWidget = new GivePriceWidget(getActivity(), purchase);
                    givePriceWidget.show();
                }
            }
        });
    }

    /**
     * Posted by the price dialog's submit button once a price was entered.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "submitPrice")
    public void submitPrice(PurchaseListReturn.Purchase purchase) {
        // Without a dialog there is no price to read, so the event is dropped.
        if (givePriceWidget == null) {
            return;
        }
        LoadingDialog.getInstance().show(getActivity());
        // The purchase id comes from the event, the price from the dialog as it is now; the
        // loading dialog stays until onAfter.
        ApiService.submitOrder(purchase.getId(), givePriceWidget.getContent(), new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                // The price dialog stays open so the user can send again.
                Toast.makeText(getActivity(), "提交失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "报价成功", Toast.LENGTH_SHORT).show();
                    // Only success closes and forgets the dialog; the refresh then reloads page 1
                    // of the current tab.
                    givePriceWidget.dismiss();
                    givePriceWidget = null;
                    ptrFrame.autoRefresh();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * Posted by PostActivity after a successful post; the String carries nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshNeeds")
    public void refreshNeeds(String fake) {
        // The event can arrive after the view was unbound, when ptrFrame is null.
        if (ptrFrame != null) {
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels list and price requests tagged with this fragment before unbind nulls the views
        // their callbacks touch.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with register in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
