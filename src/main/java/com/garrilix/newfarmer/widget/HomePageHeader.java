/*
 * Builds the home page header. The constructors inflate a layout into this LinearLayout and bind
 * its views. fillData pushes one HomePageIndex into the ad carousel, category grid, new-goods,
 * quality-goods and quality-shop grids, a paged shop carousel and a message line. Item taps read
 * the stored index fields, so a grid must have been filled before it can be tapped safely.
 * mOnClick and the async callbacks share the intent field; some entries first pass a login check,
 * an invitation-code dialog or a member-info request.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.GoodsAdapter;
import com.garrilix.newfarmer.adapter.HomePageCategoryAdapter;
import com.garrilix.newfarmer.adapter.ViewPagerAdapter;
import com.garrilix.newfarmer.adapter.homepage.HomePageShopAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.ModifyCreateCategoryDialog;
import com.garrilix.newfarmer.dialog.NotLogisticsWidget;
import com.garrilix.newfarmer.entity.Category;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.HomePageIndex;
import com.garrilix.newfarmer.entity.MemberCenterReturn;
import com.garrilix.newfarmer.entity.Shop;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.homepage.GrabActivity;
import com.garrilix.newfarmer.ui.homepage.OEMActivity;
import com.garrilix.newfarmer.ui.homepage.OceanOrderActivity;
import com.garrilix.newfarmer.ui.homepage.RankingActivity;
import com.garrilix.newfarmer.ui.homepage.SaleActivity;
import com.garrilix.newfarmer.ui.homepage.SearchActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.ui.homepage.WarehouseActivity;
import com.garrilix.newfarmer.ui.products.MoreGoodsListActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.fragment.products.MoreGoodsListFragment;
import com.squareup.okhttp.Request;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout so the inflated layout becomes its children, and it can be created from
 * code or from XML through any of the four constructors.
 */
public class HomePageHeader extends LinearLayout {

    /**
     * Every bound field is assigned when init runs the binder and is null again after an unbind.
     */
    @Bind(R.id.rcvChangeView)
    RChangeViewSales rcvChangeView;

    @Bind(R.id.gvCategory)
    GridView gvCategory;

    @Bind(R.id.tvNewGoodsTitle)
    TextView tvNewGoodsTitle;

    @Bind(R.id.ivMoreNewGoods)
    ImageView ivMoreNewGoods;

    @Bind(R.id.rlNewGoods)
    RelativeLayout rlNewGoods;

    @Bind(R.id.rgvNewgoods)
    RGridView rgvNewgoods;

    @Bind(R.id.tvQualitygoodsTitle)
    TextView tvQualitygoodsTitle;

    @Bind(R.id.ivMoreQualityGoods)
    ImageView ivMoreQualityGoods;

    @Bind(R.id.rlQualityGoods)
    RelativeLayout rlQualityGoods;

    @Bind(R.id.rgvQualitygoods)
    RGridView rgvQualitygoods;

    @Bind(R.id.tvQuailityshopsTitle)
    TextView tvQuailityshopsTitle;

    @Bind(R.id.ivMoreQualityShops)
    ImageView ivMoreQualityShops;

    @Bind(R.id.rlQualityShops)
    RelativeLayout rlQualityShops;

    @Bind(R.id.rgvQualityshops)
    RGridView rgvQualityshops;

    @Bind(R.id.tvMessage)
    TextView tvMessage;

    @Bind(R.id.shopViewPager)
    ViewPager shopViewPager;

    @Bind(R.id.indicatorShop)
    CirclePageIndicator indicatorShop;

    @Bind(R.id.rlSearch)
    RelativeLayout rlSearch;

    /**
     * Each adapter is rebuilt whenever fillData receives a non-null list, so it always wraps the
     * list held in the matching index field below.
     */
    private HomePageCategoryAdapter homePageCategoryAdapter;
    private GoodsAdapter newGoodsAdapter;
    private GoodsAdapter qualityGoodsAdapter;
    private HomePageShopAdapter qualityShopsAdapter;

    /**
     * Holds pages of three shops each. It is replaced only when the shop list is non-empty, so an
     * empty list leaves the earlier pages in place.
     */
    private ViewPagerAdapter shopAdapter;

    /**
     * Last data whose list filled each grid. The item-click handlers index into these, so they
     * must be set before any grid can be tapped.
     */
    private HomePageIndex mCategoryIndex;
    private HomePageIndex mNewGoodsIndex;
    private HomePageIndex mQualityGoodsIndex;
    private HomePageIndex mQualityShopsIndex;
    /**
     * Holds the most recent invitation-code dialog; each pre-sale tap replaces it with a new one.
     */
    private ModifyCreateCategoryDialog dialog;

    /**
     * Each constructor ends in init, so the views are bound whichever one the framework calls.
     */
    public HomePageHeader(Context context) {
        super(context);
        init();
    }

    public HomePageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Uses the LinearLayout constructor added in API 11, the level TargetApi marks.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HomePageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Uses the API 21 constructor that also takes a default style resource.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomePageHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Inflating with this as root attaches the layout's views to the header and returns the
        // header, so binding view fills this object's @Bind fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_page_header, this);
        ButterKnife.bind(view);
    }

    /**
     * A null index changes nothing. Each section updates only when its own getter is non-null, so
     * a partial index leaves the other sections showing older data. Each stored index field points
     * at whichever call last supplied that section's list.
     */
    public void fillData(HomePageIndex homePageIndex){
        if(homePageIndex != null){
            //设置广告
            if(homePageIndex.getAds() != null){
                rcvChangeView.setData(homePageIndex.getAds());
            }
            //设置分类
            if(homePageIndex.getGoodsCategory() != null){
                homePageCategoryAdapter = new HomePageCategoryAdapter(getContext(),homePageIndex.getGoodsCategory());
                mCategoryIndex = homePageIndex;
                gvCategory.setAdapter(homePageCategoryAdapter);
            }
            //设置新货上架
            if(homePageIndex.getNewGoods() != null){
                newGoodsAdapter = new GoodsAdapter(getContext(),homePageIndex.getNewGoods());
                mNewGoodsIndex = homePageIndex;
                rgvNewgoods.setAdapter(newGoodsAdapter);
            }
            //设置优质商品
            if(homePageIndex.getQualityGoods() != null){
                qualityGoodsAdapter = new GoodsAdapter(getContext(),homePageIndex.getQualityGoods());
                mQualityGoodsIndex = homePageIndex;
                rgvQualitygoods.setAdapter(qualityGoodsAdapter);
            }

            //设置优质店铺
            if(homePageIndex.getQualityShops() != null){
                qualityShopsAdapter = new HomePageShopAdapter(getContext(),homePageIndex.getQualityShops());
                mQualityShopsIndex = homePageIndex;
                rgvQualityshops.setAdapter(qualityShopsAdapter);
                List<View> shopViews;
                // An empty shop list still replaces the grid adapter above but leaves the pager
                // and indicator unchanged.
                if(homePageIndex.getQualityShops().size()>0){
                    shopViews = new ArrayList<>();
                    // 每页三个店铺
                    for (int i = 0; i < (int)Math.ceil(homePageIndex.getQualityShops().size()/3.0);i++){
                        HomePageShopItem homePageShopItem = new HomePageShopItem(getContext());
                        homePageShopItem.fillData(homePageIndex.getQualityShops(),i);
                        shopViews.add(homePageShopItem);
                    }
                    shopAdapter = new ViewPagerAdapter(shopViews);
                    shopViewPager.setAdapter(shopAdapter);
                    // The indicator is attached only after the pager has its new adapter, so it
                    // reads the new page count.
                    indicatorShop.setViewPager(shopViewPager);
                }
            }

            // The message line shows for any value other than exactly the empty string and hides
            // only for that.
            if(!"".equals(homePageIndex.getNewOrders())){
                tvMessage.setVisibility(VISIBLE);
                tvMessage.setText( homePageIndex.getNewOrders());
            }else{
                tvMessage.setVisibility(GONE);
            }
        }
    }

    @OnItemClick({R.id.gvCategory, R.id.rgvNewgoods,R.id.rgvQualitygoods,R.id.rgvQualityshops})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){

        switch (parent.getId()){
            case R.id.gvCategory:
                gvCategoryOnItemClick(position);
                break;
            case R.id.rgvNewgoods:
                rgvNewGoodsOnItemClick(position);
                break;
            case R.id.rgvQualitygoods:
                rgvQualityGoodsOnItemClick(position);
                break;
            case R.id.rgvQualityshops:
                rgvQualityShopsOnItemClick(position);
                break;
            default:
        }
    }

    /**
     * Passes the id, image and name of the shop at the tapped position. The position matches the
     * list the shop adapter was built from, since both come from the same index.
     */
    private void rgvQualityShopsOnItemClick(int position) {
        Intent intent = new Intent(getContext(), ShopDetailActivity.class);
        intent.putExtra("shopId",mQualityShopsIndex.getQualityShops().get(position).getId());
        intent.putExtra("img",mQualityShopsIndex.getQualityShops().get(position).getImg());
        intent.putExtra("name",mQualityShopsIndex.getQualityShops().get(position).getName());
        getContext().startActivity(intent);
    }

    /**
     * Opens goods detail with the goodsId of the tapped quality item; the new-goods handler below
     * does the same with the new-goods list.
     */
    private void rgvQualityGoodsOnItemClick(int position) {
        Intent intent = new Intent(getContext(),GoodsDetailActivity.class);
        intent.putExtra("goodsId",mQualityGoodsIndex.getQualityGoods().get(position).getGoodsId());
        getContext().startActivity(intent);
    }

    private void rgvNewGoodsOnItemClick(int position) {
        Intent intent = new Intent(getContext(),GoodsDetailActivity.class);
        intent.putExtra("goodsId",mNewGoodsIndex.getNewGoods().get(position).getGoodsId());
        getContext().startActivity(intent);
    }

    /**
     * Marks the tapped category as chosen and redraws the grid before leaving. It then opens
     * search with param1 set to the fixed value systemType and param2 set to that category's id.
     */
    private void gvCategoryOnItemClick(int position) {
        Log.e("gvCategory onItemClick","gvCategory onItemClick");
        homePageCategoryAdapter.setChoosenPosition(position);
        homePageCategoryAdapter.notifyDataSetChanged();
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("param1","systemType");
        intent.putExtra("param2",mCategoryIndex.getGoodsCategory().get(position).getId());
        getContext().startActivity(intent);
    }

    @OnClick({ R.id.rlSearch, R.id.rlSale,R.id.rlPreSale,R.id.rlRank,R.id.rlGrab,R.id.llOEM,R.id.llWarehouse,R.id.llOceanOrder,
            R.id.rlNewGoods,R.id.rlQualityGoods,R.id.rlQualityShops})
    public void mOnClick(View view){
        intent = null;
        switch (view.getId()){
            case R.id.rlSearch:
                intent = new Intent(getContext(),SearchActivity.class);
                break;
            case R.id.rlNewGoods:
                intent = new Intent(getContext(), MoreGoodsListActivity.class);
                // MODE tells MoreGoodsListActivity which list to show; the quality-goods and
                // quality-shops rows pass their own constants.
                intent.putExtra("MODE",MoreGoodsListFragment.MORE_NEW_GOODS);
                break;
            case R.id.rlSale:
                intent = new Intent(getContext(),SaleActivity.class);
                intent.putExtra("MODE",SaleActivity.MODE_SPECIAL_PRICE);
                break;
            case R.id.rlPreSale:
                // No intent here: SaleActivity opens from checkSecrect once the code passes.
                // The dialog is kept in a field so checkSecrect can dismiss it once the entered
                // code is accepted.
                dialog = new ModifyCreateCategoryDialog(getContext(), "请输入邀请码","请输入邀请码", new ModifyCreateCategoryDialog.ModifyCreateDialogListener() {
                    @Override
                    public void submit(String content) {
                        checkSecrect(content);
                    }
                });
                dialog.getEtContent().setHint("请输入邀请码");
                dialog.show();
                break;
            case R.id.rlGrab:
                // Grab needs a login and then the member's state from the server, so its screen
                // opens from memberCenter rather than through intent.
                UserUtils.loginValid(new UserUtils.LoginValidListener() {
                    @Override
                    public void checker(boolean isLogin) {
                        if (isLogin) {
                            memberCenter();
                        }
                    }
                });
                break;
            case R.id.rlRank:
                intent = new Intent(getContext(),RankingActivity.class);
                break;
            case R.id.llOEM:
                UserUtils.loginValid(new UserUtils.LoginValidListener() {
                    @Override
                    public void checker(boolean isLogin) {
                        if (isLogin) {
                            intent = new Intent(getContext(), OEMActivity.class);
                        }
                    }
                });
                break;
            case R.id.llWarehouse:
                UserUtils.loginValid(new UserUtils.LoginValidListener() {
                    @Override
                    public void checker(boolean isLogin) {
                        if (isLogin) {
                            intent = new Intent(getContext(), WarehouseActivity.class);
                        }
                    }
                });

                break;
            case R.id.llOceanOrder:
                UserUtils.loginValid(new UserUtils.LoginValidListener() {
                    @Override
                    public void checker(boolean isLogin) {
                        if (isLogin) {
                            intent = new Intent(getContext(), OceanOrderActivity.class);
                        }
                    }
                });
                break;

            case R.id.rlQualityGoods:
                intent = new Intent(getContext(), MoreGoodsListActivity.class);
                intent.putExtra("MODE",MoreGoodsListFragment.MORE_QUALITY_GOODS);
                break;
            case R.id.rlQualityShops:
                intent = new Intent(getContext(), MoreGoodsListActivity.class);
                intent.putExtra("MODE",MoreGoodsListFragment.MORE_QUALITY_SHOPS);
                break;
            default:
                break;
        }
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }

    /**
     * A field rather than a local, so the anonymous callbacks can assign it; a captured local
     * would have to be effectively final.
     */
    private Intent intent = null;

    /**
     * Requests member info. Code 0 with DState 1 opens GrabActivity. Any other DState shows
     * NotLogisticsWidget built with that state, and a non-zero code toasts the server's message.
     * onError does nothing, so a failed request leaves the screen as it was.
     */
    private void memberCenter() {
        ApiService.mineInfo(new OkHttpClientManager.ResultCallback<MemberCenterReturn>(getContext()) {
            @Override
            public void onError(Request request, Exception response) {

            }

            @Override
            public void onResponse(MemberCenterReturn response) {
                if (response.getCode() == 0) {
                    if (response.getRetval().getMemberInfo().getDState() == 1) {
                        // This local shadows the field, so the grab launch leaves the shared
                        // intent untouched.
                        Intent intent = new Intent(getContext(), GrabActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        NotLogisticsWidget notLogisticsWidget =
                                new  NotLogisticsWidget(getContext(),response.getRetval().getMemberInfo().getDState());
                        notLogisticsWidget.show();
                    }
                } else {
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * 检查预售码
     */
    private void checkSecrect(String secrect) {
        // The loading dialog is shown before the request and closed in onAfter.
        LoadingDialog.getInstance().show(getContext());
        ApiService.checkSecrect(secrect, new OkHttpClientManager.ResultCallback<MemberCenterReturn>(getContext()) {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MemberCenterReturn response) {
                // Code 0 accepts the entered code: the invitation dialog is dismissed and the
                // pre-sale list opens. Any other code shows a short toast, and the dialog is not
                // dismissed here.
                if (response.getCode() == 0 ) {
                    dialog.dismiss();
                    // This writes the shared field; the next mOnClick clears it before use, so it
                    // cannot cause a second launch.
                    intent = new Intent(getContext(),SaleActivity.class);
                    intent.putExtra("MODE",SaleActivity.MODE_PRESELL);
                    getContext().startActivity(intent);
                }else{
                    Toast.makeText(getContext(),"预售码错误",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

}
