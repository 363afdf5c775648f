/*
 * Fills the goods list nested inside each store row of the checkout screen. Each row is an
 * ROrderGoodsItem view created directly in code rather than inflated. The view stores itself as
 * its own tag, and fillData receives the goods entry for the row's position.
 */
package com.garrilix.newfarmer.adapter.shopcart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.entity.AccountingCenterReturn;
import com.garrilix.newfarmer.widget.ROrderGoodsItem;

import java.util.List;

/**
 * 商城购物车 结算中心 商品列表 适配器
 */
public class AccountingCenterGoodsAdapter extends BaseAdapter {
    /** 商品信息 List */
    private List<AccountingCenterReturn.RetvalEntity.StoreArrEntity.GoodsArrEntity> mGoodsArr;
    /** 上下文 */
    private Context mContext;
    /** 是否为支商家 */
    private boolean mIsProvider;

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param goodsArr    商品信息 List
     */
    public AccountingCenterGoodsAdapter(Context context, List<AccountingCenterReturn.RetvalEntity.StoreArrEntity.GoodsArrEntity> goodsArr) {
        mContext = context;
        mGoodsArr = goodsArr;
    }

    @Override
    public int getCount() {
        // A null goods list gives zero rows, so fillData is never reached with an empty list.
        return mGoodsArr == null ? 0 : mGoodsArr.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId are placeholders that return null and 0; rows read mGoodsArr
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ROrderGoodsItem holder;
        if (convertView == null) {
            convertView = new ROrderGoodsItem(mContext);
            holder = (ROrderGoodsItem) convertView;
            // The row view is its own holder, so a recycled view cast back from the tag is the
            // same object.
            convertView.setTag(holder);
        } else {
            holder = (ROrderGoodsItem) convertView.getTag();
        }

        // All of the row's content is filled on each bind, including for recycled views.
        holder.fillData(mGoodsArr.get(position));

        return convertView;
    }
}
