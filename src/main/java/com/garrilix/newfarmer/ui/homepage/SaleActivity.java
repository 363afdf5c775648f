/*
 * Shows one of two goods lists, picked by the String extra MODE, loads it by pull-to-refresh and
 * opens the goods detail screen when a row is tapped. onCreate binds the views and reads the mode.
 * initView sets the title, wires the refresh handler and starts an automatic refresh after 300 ms.
 * Each refresh calls getSaleList, which picks the API by mode; a reply with code 0 goes to
 * fillData, which refills saleGoodsList and sets a new adapter. The row click listener reads the
 * same list, and onDestroy cancels this activity's requests before the views are unbound.
 */
package com.garrilix.newfarmer.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.homepage.HomePageSaleAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.PreSellReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购 / 预售 商品列表. The String extra MODE picks the list: MODE_SPECIAL_PRICE or
 * MODE_PRESELL.
 */
public class SaleActivity extends FragmentActivity {

    /**
     * 限时抢购 特价商品
     */
    public static final String MODE_SPECIAL_PRICE = "MODE_SPECIAL_PRICE";
    /**
     * 预售
     */
    public static final String MODE_PRESELL = "MODE_PRESELL";

    /**
     * ButterKnife fills these three views in onCreate and clears them again in onDestroy.
     */
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.lvContent)
    ListView lvContent;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Stays "" when the intent has no extras, and initView treats "" as an unknown mode and
     * finishes.
     */
    private String mode = "";
    /**
     * The same list object is kept across refreshes; fillData refills it and the click listener
     * reads it by position.
     */
    private List<PreSellReturn.RetvalEntity> saleGoodsList = new ArrayList<>();
    private HomePageSaleAdapter saleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale);
        ButterKnife.bind(this);
        // MODE is a String here, unlike the int MODE of the other list screens.
        if (getIntent().getExtras() != null) {
            mode = getIntent().getExtras().getString("MODE", "");
        }
        initView();
    }

    private void initView() {
        if (MODE_SPECIAL_PRICE.equals(mode)) {
            generalHeadLayout.setTitle("限时抢购");
        } else if (MODE_PRESELL.equals(mode)) {
            generalHeadLayout.setTitle("预售");
        } else {
            // An unknown mode has no list to show.
            finish();
            return;
        }
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps the refresh header showing for at least one second, even when the reply comes
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list view, not the content argument, so a pull starts a refresh only
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull sends a new request; the callback's onAfter ends the refresh.
                getSaleList();
            }
        });

        // The buy button of a row is not focusable, so a tap elsewhere on the row opens the goods.
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SaleActivity.this, GoodsDetailActivity.class);
                // The tapped row's position indexes saleGoodsList, the list the current adapter
                // was built on.
                intent.putExtra("goodsId", saleGoodsList.get(position).getGoodsId());
                startActivity(intent);
            }
        });

        // The first load runs as a programmatic refresh so the header shows while it loads; the
        // null check covers views already unbound if the activity is destroyed before the delay
        // ends.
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
     * Both lists come whole (no paging) and parse as PreSellReturn.
     */
    private void getSaleList() {
        OkHttpClientManager.ResultCallback<PreSellReturn> callback = new OkHttpClientManager.ResultCallback<PreSellReturn>(this) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PreSellReturn response) {
                // Any code other than 0 shows the server's message as a toast and leaves the
                // current list as it was.
                if (response.getCode() == 0) {
                    fillData(response.getRetval());
                } else {
                    Toast.makeText(SaleActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter follows both onResponse and onError, so the refresh header closes on
                // success and failure alike.
                ptrFrame.refreshComplete();
            }
        };
        // Any mode other than MODE_PRESELL asks for the special price list; initView has already
        // finished the activity for unknown modes.
        if (MODE_PRESELL.equals(mode)) {
            ApiService.preSaleList(callback, this);
        } else {
            ApiService.specialPriceList(callback, this);
        }
    }

    private void fillData(List<PreSellReturn.RetvalEntity> tempList) {
        // Cleared before adding, so a null list in the reply empties the screen instead of keeping
        // the old rows.
        saleGoodsList.clear();
        if (tempList != null) {
            saleGoodsList.addAll(tempList);
        }
        // A new adapter is built on every load; the boolean tells it whether the rows are presell
        // goods.
        saleAdapter = new HomePageSaleAdapter(this, saleGoodsList, MODE_PRESELL.equals(mode));
        lvContent.setAdapter(saleAdapter);
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this activity are cancelled while the bound fields are still set.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
