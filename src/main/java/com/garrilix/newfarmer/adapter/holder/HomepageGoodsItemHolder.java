/*
 * Resolves, once per row, the image, name, price, old price, type, comment and sold-count texts
 * and four further images of a homepage goods item, then exposes each through a getter. The holder
 * keeps no data of its own; callers set text, images and visibility on the returned widgets.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class HomepageGoodsItemHolder {
    /**
     * Besides the main goods image, four further image views are held, each looked up by its own
     * id.
     */
    private ImageView ivGoodsImg, ivJian, ivSu ,ivPresell ,ivSale;
    private TextView tvGoodsName, tvPrice ,tvOldPrice ,tvGoodsType,tvComment ,tvSoldNum;

    /**
     * Every lookup runs on the passed row view directly, so the order of these statements carries
     * no dependency; an id not in the layout leaves its field null.
     */
    public HomepageGoodsItemHolder(View view) {
        ivGoodsImg = (ImageView) view.findViewById(R.id.ivGoodsImg);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        tvOldPrice = (TextView) view.findViewById(R.id.tvOldPrice);

        tvSoldNum = (TextView) view.findViewById(R.id.tvSoldNum);

        tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
        tvComment = (TextView) view.findViewById(R.id.tvComment);
        ivJian = (ImageView) view.findViewById(R.id.ivJian);
        ivSu = (ImageView) view.findViewById(R.id.ivSu);
        ivPresell = (ImageView) view.findViewById(R.id.ivPresell);
        ivSale =  (ImageView) view.findViewById(R.id.ivSale);

        tvGoodsType =  (TextView) view.findViewById(R.id.tvGoodsType);
    }

    public TextView getTvSoldNum() {
        return tvSoldNum;
    }

    public TextView getTvComment() {
        return tvComment;
    }

    public ImageView getIvJian() {
        return ivJian;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public ImageView getIvGoodsImg() {
        return ivGoodsImg;
    }

    public TextView getTvGoodsName() {
        return tvGoodsName;
    }

    public TextView getTvGoodsType() {
        return tvGoodsType;
    }

    public TextView getTvOldPrice() {
        return tvOldPrice;
    }


    public ImageView getIvSu() {
        return ivSu;
    }

    public ImageView getIvPresell() {
        return ivPresell;
    }

    public ImageView getIvSale() {
        return ivSale;
    }

}
