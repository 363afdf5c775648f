/*
 * Fills the home page's quality-shop grid. Each cell is the shop_item layout with the shop's name
 * and its image, taken from the Shop at that position. Cells are recycled through convertView, and
 * a ShopItemHolder in the view tag saves looking up the views again. The layout and holder are the
 * same ones ShopAdapter uses, but the data comes from Shop.getName and getImg.
 */
package com.garrilix.newfarmer.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.ShopItemHolder;
import com.garrilix.newfarmer.entity.Shop;
import com.garrilix.newfarmer.utils.UILUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页优质店铺 grid: image and name per cell, in list order (the click handler indexes the same list).
 */
public class HomePageShopAdapter extends BaseAdapter {
    private Context mContext;
    private List<Shop> mShopList;

    public HomePageShopAdapter(Context context, List<Shop> list) {
        mContext = context;
        mShopList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no position is ever requested.
        return mShopList == null ? 0 : mShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id. It changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Shop shop = mShopList.get(position);
        ShopItemHolder holder;
        // Only newly inflated views get a holder. A recycled view was built by this method, so its
        // tag can be cast straight back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_item, parent, false);
            holder = new ShopItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopItemHolder) convertView.getTag();
        }
        holder.getTvShopName().setText(shop.getName());
        // The image loads asynchronously into the holder's ImageView, using the shared base
        // display options.
        ImageLoader.getInstance().displayImage(shop.getImg(), holder.getIvShopImg(), UILUtils.getBaseImgLoaderConfig());
        return convertView;
    }
}
