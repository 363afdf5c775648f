/*
 * Feeds a grid with shop cells in list order. Each cell is the shop_item layout, showing the
 * shop's name as text and its logo loaded by the image loader. Cells are recycled through
 * convertView, with a ShopItemHolder kept in the view tag, so binding a reused cell needs no view
 * lookups.
 */
package com.garrilix.newfarmer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.ShopItemHolder;
import com.garrilix.newfarmer.entity.MoreShopReturn;
import com.garrilix.newfarmer.utils.UILUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shop grid (more quality shops): logo and name per cell, in list order.
 */
public class ShopAdapter extends BaseAdapter {
    private Context mContext;
    private List<MoreShopReturn.ShopEntity> mShopList;

    public ShopAdapter(Context context, List<MoreShopReturn.ShopEntity> list) {
        mContext = context;
        mShopList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no positions and getItem and getView
        // are not reached.
        return mShopList == null ? 0 : mShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreShopReturn.ShopEntity shop = mShopList.get(position);
        ShopItemHolder holder;
        // A new view gets a holder stored in its tag. A recycled one came from an earlier call to
        // this method, so its tag already holds a ShopItemHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_item, parent, false);
            holder = new ShopItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopItemHolder) convertView.getTag();
        }
        holder.getTvShopName().setText(shop.getStoreName());
        // The load runs asynchronously. The call returns at once and the logo shows up later in
        // the holder's ImageView.
        ImageLoader.getInstance().displayImage(shop.getStoreLogo(), holder.getIvShopImg(), UILUtils.getBaseImgLoaderConfig());
        return convertView;
    }
}
