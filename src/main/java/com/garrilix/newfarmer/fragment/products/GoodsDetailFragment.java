/*
 * Shows one product's detail screen. The goods id comes in through the arguments, and
 * onViewCreated wires the header and the buy widget before requesting the detail. The response is
 * spread over the bound views by controller, fillGoodsInfo and fillComments. The parsed response
 * is kept in goodsDetailReturn, which the share menu, grid taps, the comment and shop buttons, and
 * the cart and favourite requests all read afterwards. Taps on the add-to-cart and buy-now buttons
 * only reveal GoodsDetailBuyWidget; the widget's callbacks then add to the cart, open checkout or
 * toggle the favourite through ApiService.
 */
package com.garrilix.newfarmer.fragment.products;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.GoodsAdapter;
import com.garrilix.newfarmer.adapter.homepage.CommentAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.dialog.RDialogWidget;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.GoodsDetailReturn;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.ui.mine.MineActivity;
import com.garrilix.newfarmer.ui.shopcat.AccountingCenterActivity;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.GoodsDetailBuyWidget;
import com.garrilix.newfarmer.widget.H5Activity;
import com.garrilix.newfarmer.widget.LoadingDialog;
import com.garrilix.newfarmer.widget.RChangeViewImageEntity;
import com.garrilix.newfarmer.widget.RGridView;
import com.garrilix.newfarmer.widget.RListView;
import com.squareup.okhttp.Request;
import com.umeng.socialize.media.UMImage;
import com.umeng.utils.SocialShareUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class GoodsDetailFragment extends Fragment {
    /**
     * Argument keys; the value under ARG_PARAM1 becomes mParam1, which serves as the goods id for
     * the detail request and the H5 page links.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.rcvChangeView)
    RChangeViewImageEntity rcvChangeView;
    @Bind(R.id.tvSoldCount)
    TextView tvSoldCount;
    @Bind(R.id.tvGoodsName)
    TextView tvGoodsName;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvOldPrice)
    TextView tvOldPrice;
    @Bind(R.id.tvPreSaleTime)
    TextView tvPreSaleTime;
    @Bind(R.id.tvReachTime)
    TextView tvReachTime;
    @Bind(R.id.tvMadeTime)
    TextView tvMadeTime;
    @Bind(R.id.rlGoodsInfo)
    RelativeLayout rlGoodsInfo;
    @Bind(R.id.rlQualityReport)
    RelativeLayout rlQualityReport;
    @Bind(R.id.rlGoodsSource)
    RelativeLayout rlGoodsSource;
    @Bind(R.id.v2)
    View v2;
    @Bind(R.id.tvShopInfo)
    TextView tvShopInfo;
    @Bind(R.id.rlShopInfo)
    RelativeLayout rlShopInfo;
    @Bind(R.id.ivGoodsImg)
    ImageView ivGoodsImg;
    @Bind(R.id.tvShopName)
    TextView tvShopName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.tvNewGoodsTitle)
    TextView tvNewGoodsTitle;
    @Bind(R.id.rlNewGoods)
    RelativeLayout rlNewGoods;
    @Bind(R.id.rlBuy)
    RelativeLayout rlBuy;
    @Bind(R.id.gvContent)
    RGridView gvContent;
    @Bind(R.id.tvCommentCount)
    TextView tvCommentCount;
    @Bind(R.id.rlComment)
    RelativeLayout rlComment;
    @Bind(R.id.rlvComment)
    RListView rlvComment;
    @Bind(R.id.tvGoodsDescribe)
    TextView tvGoodsDescribe;
    @Bind(R.id.llPresell)
    LinearLayout llPresell;
    @Bind(R.id.btnShop)
    Button btnShop;
    @Bind(R.id.llComment)
    LinearLayout llComment;
    @Bind(R.id.goodsDetailBuyWidget)
    GoodsDetailBuyWidget goodsDetailBuyWidget;

    /**
     * Holds the goods id read in onCreate; it stays null when no arguments were set.
     */
    private String mParam1;
    private String mParam2;
    private RDialogWidget rDialogWidget;
    /**
     * Created only in a successful detail response, just before the share menu that uses it is
     * attached.
     */
    private SocialShareUtils socialShareUtils;
    /**
     * Null until a detail response with code 0 arrives; the comment and shop buttons, buyNow and
     * addToShopCart check it and do nothing while it is null.
     */
    private GoodsDetailReturn goodsDetailReturn;
    private List<GoodsEntity> mPopularGoods;
    private List<GoodsDetailReturn.DetailEntity.CommentsEntity.CommentEntity> mCommentList;

    @Override
    public void setInitialSavedState(SavedState state) {
        super.setInitialSavedState(state);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.

     * @return A new instance of fragment GoodsDetailFragment.
     */
    public static GoodsDetailFragment newInstance(String param1, String param2) {
        // param1 is stored under ARG_PARAM1 and later used as the goods id; keeping it in the
        // arguments bundle lets onCreate read it again after the fragment is recreated.
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public GoodsDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onViewCreated uses mParam1 for the detail request.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        // Binding right after inflation fills every @Bind field, so initView and everything after
        // it can use them from onViewCreated on.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the header and registers the buy widget callbacks; it needs only the bound views,
     * not the response, since each callback reads goodsDetailReturn when it fires.
     */
    private void initView() {
        generalHeadLayout.setTitle("商品详情");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        //点击购买键时的背景处理
        goodsDetailBuyWidget.fillData(new GoodsDetailBuyWidget.BuyWidgetCallBack() {
            @Override
            public void addShopCart(int integer) {
                // The quantity becomes a string for the request, e.g. 2 becomes "2".
                addToShopCart(integer+"");
            }

            @Override
            public void buyNow(int integer) {
                // The buy bar hidden by btnAddCart or btnBuyNow is shown again before checkout;
                // the add-to-cart path leaves it hidden.
                rlBuy.setVisibility(View.VISIBLE);
                if (goodsDetailReturn == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AccountingCenterActivity.class);
                // cid joins the spec id and quantity with a bar, so spec id 88 and quantity 3 give
                // "88|3".
                intent.putExtra("cid", goodsDetailReturn.getRetval().getGoodsInfo().getSpecId() + "|" + integer);
                startActivity(intent);
            }

            @Override
            public boolean valid(int value) {
                // Only quantities of at least 1 pass; 0 or a negative value shows a toast and
                // returns false.
                if (value > 0) {
                    return true;
                }
                Toast.makeText(GoodsDetailFragment.this.getActivity(), "请输入有效的数量", Toast.LENGTH_SHORT).show();
                return false;
            }

            @Override
            public void favourite(boolean isFavourite) {
                // isFavourite is the widget's new state: true sends the add request, false sends
                // the drop request.
                if (isFavourite) {
                    addFavouriteGoods();
                } else {
                    dropFavouriteGoods();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView sets the header title and widget callbacks before the detail request starts;
        // the response later adds the share menu to that same header.
        initView();
        getGoodsDetail();
        rcvChangeView.setFocusable(true);
        rcvChangeView.setFocusableInTouchMode(true);
    }


    @Override
    public void onDestroyView() {
        // The requests started here pass this fragment as their last argument; cancelling by it
        // before ButterKnife.unbind nulls the views stops pending requests whose callbacks write
        // into those views.
        OkHttpClientManager.cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getGoodsDetail() {
        // The loading dialog opened here is closed only in onAfter below.
        LoadingDialog.getInstance().show(getActivity());
        ApiService.goodsDetail(mParam1, new OkHttpClientManager.ResultCallback<GoodsDetailReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GoodsDetailReturn response) {
                // A code of 0 means success; any other code shows the server message and leaves
                // goodsDetailReturn unchanged, so the buttons that need it stay inert.
                if (response.code == 0) {
                    // Stored before controller runs, so the grid adapter set there never exists
                    // without the response that grid taps read.
                    goodsDetailReturn = response;
                    controller(response);
                    //配置公共的购买按钮的状态
                    goodsDetailBuyWidget.configStats("1".equals(response.getRetval().getGoodsInfo().getCollected()));
                    socialShareUtils = new SocialShareUtils(getActivity());
                    UMImage image;
                    // The share image is the first product image URL when the list has any
                    // entries, otherwise the launcher icon decoded from resources.
                    if (goodsDetailReturn.getRetval().getGoodsInfo().getImages() != null && goodsDetailReturn.getRetval().getGoodsInfo().getImages().size() > 0) {
                        image = new UMImage(getActivity(), goodsDetailReturn.getRetval().getGoodsInfo().getImages().get(0));
                    } else {
                        image = new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    }
                    // Copied to a final local so the click listener below can capture it.
                    final UMImage mImage = image;
                    generalHeadLayout.setRightMenu(R.drawable.bt_title_share, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shared link is the goods description page with share=1 and the
                            // goods id from the response, e.g. goods id 42 ends the URL with
                            // share=1&goodsId=42.
                            socialShareUtils.openShare(goodsDetailReturn.getRetval().getGoodsInfo().getGoodsName(), goodsDetailReturn.getRetval().getGoodsInfo().getTitle(), ApiService.SERVERURL + "?app=goods&act=goods_desc&share=1&goodsId="+goodsDetailReturn.getRetval().getGoodsInfo().getGoodsId(), mImage);
                        }
                    });
                } else {
                    Toast.makeText(GoodsDetailFragment.this.getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    private void controller(GoodsDetailReturn goodsDetailReturn) {
        // Each section is filled only when the response contains it, so a missing part leaves that
        // area as the layout had it.
        if (goodsDetailReturn.getRetval() != null) {
            if (goodsDetailReturn.getRetval().getComments() != null) {
                fillComments(goodsDetailReturn.getRetval().getComments());
            }
            if (goodsDetailReturn.getRetval().getGoodsInfo() != null) {
                fillGoodsInfo(goodsDetailReturn.getRetval().getGoodsInfo());
            }
            if (goodsDetailReturn.getRetval().getRecoGoods() != null) {
                // The grid adapter uses the same recoGoods list that _onItemClick indexes by
                // position.
                gvContent.setAdapter(new GoodsAdapter(getActivity(), goodsDetailReturn.getRetval().getRecoGoods()));
            }
        }
    }

    private void fillGoodsInfo(GoodsDetailReturn.DetailEntity.GoodsInfoEntity goodsInfo) {
        tvGoodsName.setText(goodsInfo.getGoodsName());
        tvPrice.setText(goodsInfo.getPrice());
        // The old price is shown and struck through only when it is neither null nor empty; OR-ing
        // the flag keeps the paint's existing flags.
        if (goodsInfo.getOldPrice() != null && !"".equals(goodsInfo.getOldPrice())) {
            tvOldPrice.setText(goodsInfo.getOldPrice());
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | tvOldPrice.getPaint().STRIKE_THRU_TEXT_FLAG);
        }
        tvGoodsDescribe.setText(goodsInfo.getTitle());
        // The quality report and trace rows appear only when the matching boolean is true; onClick
        // opens an H5 page for each row.
        rlQualityReport.setVisibility(goodsInfo.getIsJian() ? View.VISIBLE : View.GONE);
        rlGoodsSource.setVisibility(goodsInfo.getIsSu() ? View.VISIBLE : View.GONE);
        //活动
        if ("presell".equals(goodsInfo.getType())) {
            tvPreSaleTime.setText("预售时间:" + goodsInfo.getPresellTime() + "  -  " + goodsInfo.getPresellTimeEnd());
            tvReachTime.setText("到库时间:" + goodsInfo.getInTime());
            tvMadeTime.setText("生产时间:" + goodsInfo.getProduceTime());
            llPresell.setVisibility(View.VISIBLE);
        } else if ("sale".equals(goodsInfo.getType())) {
            tvPreSaleTime.setText("活动时间: " + goodsInfo.getActiveStart() + "  -  " + goodsInfo.getActiveEnd());
            tvReachTime.setVisibility(View.GONE);
            tvMadeTime.setVisibility(View.GONE);
            llPresell.setVisibility(View.VISIBLE);
        } else {
            llPresell.setVisibility(View.GONE);
        }
        tvSoldCount.setText("销量:" + goodsInfo.getSoldNum());
        // The same image list supplies the share image in getGoodsDetail.
        rcvChangeView.setData(goodsInfo.getImages());
        tvShopName.setText(goodsInfo.getStoreName());
        tvAddress.setText("地址: " + goodsInfo.getStoreAddress());
        // The store logo is loaded asynchronously by Universal Image Loader into ivGoodsImg.
        ImageLoader.getInstance().displayImage(goodsInfo.getStoreLogo(), ivGoodsImg, UILUtils.getBaseImgLoaderConfig());
    }

    private void fillComments(GoodsDetailReturn.DetailEntity.CommentsEntity comments) {
        // The count text is set before the check, so "0" is still displayed while the list stays
        // hidden.
        tvCommentCount.setText(comments.getCommNums());
        //填充评价
        if (comments.getCommNums() != null && !"".equals(comments.getCommNums()) && !"0".equals(comments.getCommNums())) {
            // Reached only for a non-empty count other than "0"; e.g. "5" shows the comment block
            // with its adapter, while "0" leaves llComment as the layout had it.
            llComment.setVisibility(View.VISIBLE);
            rlvComment.setAdapter(new CommentAdapter(getActivity(), comments.getComment()));
        }
    }

    @OnItemClick(R.id.gvContent)
    public void _onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only gvContent is bound to this handler, so the switch has a single case.
        switch (parent.getId()) {
            case R.id.gvContent:
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // position indexes the recoGoods list that backs the grid; the grid gets an
                // adapter only after goodsDetailReturn was stored, so it is set by the time an
                // item can be tapped.
                intent.putExtra("goodsId", goodsDetailReturn.getRetval().getRecoGoods().get(position).getGoodsId());
                getActivity().startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.rlGoodsInfo, R.id.rlGoodsSource, R.id.rlQualityReport, R.id.btnShop, R.id.btnAddCart, R.id.btnBuyNow, R.id.rlComment})
    public void onClick(View view) {
        // The first three cases need only mParam1 and work before the detail arrives; the comment
        // and shop cases need goodsDetailReturn and do nothing until it is set.
        switch (view.getId()) {
            case R.id.rlGoodsInfo:
                //商品详情
                Intent intent = new Intent(getActivity(), H5Activity.class);
                // The act parameter picks the H5 page and goodsId fills it; "from" carries a label
                // for that page.
                intent.putExtra("url", ApiService.SERVERURL + "?app=goods&act=goods_desc&goodsId=" + mParam1);
                intent.putExtra("from", "商品信息");
                getActivity().startActivity(intent);
                break;
            case R.id.rlQualityReport:
                //质检报告
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", ApiService.SERVERURL + "?app=goods&act=goods_report&goodsId=" + mParam1);
                intent.putExtra("from", "质检报告");
                getActivity().startActivity(intent);
                break;
            case R.id.rlGoodsSource:
                //产品追溯
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", ApiService.SERVERURL + "?app=goods&act=goods_trace&goodsId=" + mParam1);
                intent.putExtra("from", "产品追溯");
                getActivity().startActivity(intent);
                break;
            case R.id.rlComment:
                //跳转到评论列表
                if (goodsDetailReturn == null) {
                    break;
                }
                // Comments open in MineActivity in its goods-comments mode, keyed by the goods id
                // from the response.
                intent = new Intent(getActivity(), MineActivity.class);
                intent.putExtra("MODE", MineActivity.GOODS_DETAIL_COMMENTS);
                intent.putExtra("id", goodsDetailReturn.getRetval().getGoodsInfo().getGoodsId());
                getActivity().startActivity(intent);
                break;
            case R.id.btnShop:
                //跳转到店铺详情
                if (goodsDetailReturn == null) {
                    break;
                }
                intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The shop screen receives the store id, logo and name from the loaded detail.
                intent.putExtra("shopId", goodsDetailReturn.getRetval().getGoodsInfo().getStoreId());
                intent.putExtra("img", goodsDetailReturn.getRetval().getGoodsInfo().getStoreLogo());
                intent.putExtra("name", goodsDetailReturn.getRetval().getGoodsInfo().getStoreName());
                getActivity().startActivity(intent);
                break;
            case R.id.btnAddCart:
                // Both buttons do the same thing: hide the buy bar and show the widget; the widget
                // callbacks in initView decide which action follows.
                rlBuy.setVisibility(View.GONE);
                goodsDetailBuyWidget.setVisibility(View.VISIBLE);
                goodsDetailBuyWidget.requestFocus();
                break;
            case R.id.btnBuyNow:
                rlBuy.setVisibility(View.GONE);
                goodsDetailBuyWidget.setVisibility(View.VISIBLE);
                goodsDetailBuyWidget.requestFocus();
                break;
        }
    }

    /**
     * Does nothing until the detail has loaded, because the spec id comes from the response; num
     * is the quantity text from the widget callback.
     */
    private void addToShopCart(String num) {
        if (goodsDetailReturn == null) {
            return;
        }
        ApiService.addShopCart(goodsDetailReturn.getRetval().getGoodsInfo().getSpecId(),num, new OkHttpClientManager.ResultCallback<BaseResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(GoodsDetailFragment.this.getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                    // On success the id R.id.ibShopCart is posted as an EventBus event for
                    // whichever subscriber listens for it.
                    EventBus.getDefault().post(R.id.ibShopCart);
                } else {
                    Toast.makeText(GoodsDetailFragment.this.getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    //添加产品收藏
    private void addFavouriteGoods() {
        // The outcome is reported by toast; a failed request also unchecks the heart again.
        ApiService.addFavouriteGoods(goodsDetailReturn.getRetval().getGoodsInfo().getGoodsId(), new OkHttpClientManager.ResultCallback<BaseResult>() {

            @Override
            public void onError(Request request, Exception e) {
                // configStats sets the box without its listener, so unchecking does not send a drop
                // request.
                goodsDetailBuyWidget.configStats(false);
                Toast.makeText(GoodsDetailFragment.this.getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {

                if (response.getCode() == 0) {
                    Toast.makeText(GoodsDetailFragment.this.getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GoodsDetailFragment.this.getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    //取消收藏
    private void dropFavouriteGoods() {
        // Works like addFavouriteGoods: a failed request sets the heart back to checked, and a
        // nonzero code shows the server message.
        ApiService.dropFavouriteGoods(this.goodsDetailReturn.getRetval().getGoodsInfo().getGoodsId(), new OkHttpClientManager.ResultCallback<BaseResult>() {
            @Override
            public void onError(Request request, Exception e) {
                goodsDetailBuyWidget.configStats(true);
                Toast.makeText(GoodsDetailFragment.this.getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {

                if (response.getCode() == 0) {
                    Toast.makeText(GoodsDetailFragment.this.getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GoodsDetailFragment.this.getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }
}
