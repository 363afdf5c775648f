/*
 * Holds the child views of one goods management row, looked up once in the constructor so later
 * binding avoids repeated findViewById calls. The image, name, price, old price, sold count, stock
 * and date views are searched only inside rlItem, so the layout must nest them under that view or
 * they come back null. The other views are searched from the whole row. Fields are set only in the
 * constructor and exposed through getters.
 */
package com.garrilix.newfarmer.adapter.mine.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class GoodsManagerItemHolder {

    private RelativeLayout rlItem;
    private ImageView ivGoodsImg;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvOldPrice;
    private TextView tvSoldNum;
    private TextView tvStock;
    private TextView tvDate;
    private View line1;
    private TextView tvOnSale;
    private TextView tvSu;
    private TextView tvCheck;
    private TextView tvEdit;
    private TextView tvDelete;
    private View shopDivider;

    /**
     * parent must contain a view with id rlItem. Otherwise the lookups that follow call
     * findViewById on null and throw.
     */
    public GoodsManagerItemHolder(View parent){
        rlItem = (RelativeLayout)parent.findViewById(R.id.rlItem);
        // Searching inside rlItem limits the match to that subtree, so a view with the same id
        // elsewhere in the row is not picked up.
        ivGoodsImg = (ImageView)rlItem.findViewById(R.id.ivGoodsImg);
        tvGoodsName = (TextView)rlItem.findViewById(R.id.tvGoodsName);
        tvPrice = (TextView)rlItem.findViewById(R.id.tvPrice);
        tvOldPrice = (TextView)rlItem.findViewById(R.id.tvOldPrice);
        tvSoldNum = (TextView)rlItem.findViewById(R.id.tvSoldNum);
        tvStock = (TextView)rlItem.findViewById(R.id.tvStock);
        tvDate = (TextView)rlItem.findViewById(R.id.tvDate);
        // From here on, lookups start from the row root, so these views may sit anywhere in it.
        line1 = parent.findViewById(R.id.line1);
        tvOnSale = (TextView)parent.findViewById(R.id.tvOnSale);
        tvSu = (TextView)parent.findViewById(R.id.tvSu);
        tvCheck = (TextView)parent.findViewById(R.id.tvCheck);
        tvEdit = (TextView)parent.findViewById(R.id.tvEdit);
        tvDelete = (TextView)parent.findViewById(R.id.tvDelete);
        shopDivider = parent.findViewById(R.id.shopDivider);
    }

    public TextView getTvDelete() {
        return tvDelete;
    }

    public TextView getTvSoldNum() {
        return tvSoldNum;
    }

    public TextView getTvStock() {
        return tvStock;
    }

    public TextView getTvCheck() {
        return tvCheck;
    }

    public TextView getTvGoodsName() {
        return tvGoodsName;
    }

    public TextView getTvOnSale() {
        return tvOnSale;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvSu() {
        return tvSu;
    }

    public View getLine1() {
        return line1;
    }

    public View getShopDivider() {
        return shopDivider;
    }

    public RelativeLayout getRlItem() {
        return rlItem;
    }

    public TextView getTvEdit() {
        return tvEdit;
    }

    public TextView getTvOldPrice() {
        return tvOldPrice;
    }

    public ImageView getIvGoodsImg() {
        return ivGoodsImg;
    }

    public TextView getTvDate() {
        return tvDate;
    }
}
