/*
 * Resolves the views of one homepage sale item: goods image and name, two further images, a rating
 * bar with comment count, price and old price, a divider, three time texts, a presale count, and
 * buy-now and sold-out buttons. Lookups happen once in the constructor, and the getters return
 * those references.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class HomepageSaleItemHolder {
    private ImageView ivGoodsImg, ivJian, ivSu,shopDivider;
    private TextView tvGoodsName, tvCommentNum, tvPrice ,tvOldPrice ,tvPreSaleTime ,tvReachTime,tvMadeTime,tvPreSaleNum;
    /**
     * The field and its R id are both spelled ratingbarScore, unlike ratingBarScore in the
     * goods-comment holder, so the two layouts use different ids.
     */
    private RatingBar  ratingbarScore;
    private RelativeLayout rlState;

    private Button btnBuyNow ,btnSoldOut;

    public HomepageSaleItemHolder(View view) {
        ivGoodsImg = (ImageView) view.findViewById(R.id.ivGoodsImg);

        tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);

        ivJian = (ImageView) view.findViewById(R.id.ivJian);
        ivSu = (ImageView) view.findViewById(R.id.ivSu);

        ratingbarScore = (RatingBar) view.findViewById(R.id.ratingbarScore);
        tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);

        // Only the two price texts are searched within rlState; every other view, including those
        // found after it, is searched in the whole row view.
        rlState = (RelativeLayout) view.findViewById(R.id.rlState);
        // If rlState is not found, this call throws NullPointerException, so the container id must
        // exist in the layout.
        tvPrice = (TextView) rlState.findViewById(R.id.tvPrice);
        tvOldPrice = (TextView) rlState.findViewById(R.id.tvOldPrice);
        shopDivider = (ImageView) view.findViewById(R.id.shopDivider);
        tvPreSaleTime = (TextView) view.findViewById(R.id.tvPreSaleTime);
        tvReachTime = (TextView) view.findViewById(R.id.tvReachTime);
        tvMadeTime = (TextView) view.findViewById(R.id.tvMadeTime);
        tvPreSaleNum =  (TextView) view.findViewById(R.id.tvPreSaleNum);



        // Both buttons are stored side by side; the holder sets neither their visibility nor their
        // listeners, leaving that to the caller.
        btnBuyNow =   (Button) view.findViewById(R.id.btnBuyNow);
        btnSoldOut =   (Button) view.findViewById(R.id.btnSoldOut);

    }

    public TextView getTvGoodsName() {
        return tvGoodsName;
    }

    public RelativeLayout getRlState() {
        return rlState;
    }

    public TextView getTvPreSaleTime() {
        return tvPreSaleTime;
    }

    public TextView getTvReachTime() {
        return tvReachTime;
    }

    public ImageView getIvSu() {
        return ivSu;
    }

    public RatingBar getRatingbarScore() {
        return ratingbarScore;
    }

    public ImageView getIvGoodsImg() {
        return ivGoodsImg;
    }

    public TextView getTvOldPrice() {
        return tvOldPrice;
    }

    public ImageView getIvJian() {
        return ivJian;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvCommentNum() {
        return tvCommentNum;
    }

    public ImageView getShopDivider() {
        return shopDivider;
    }

    public TextView getTvMadeTime() {
        return tvMadeTime;
    }

    public TextView getTvPreSaleNum() {
        return tvPreSaleNum;
    }

    public Button getBtnBuyNow() {
        return btnBuyNow;
    }

    public Button getBtnSoldOut() {
        return btnSoldOut;
    }
}
