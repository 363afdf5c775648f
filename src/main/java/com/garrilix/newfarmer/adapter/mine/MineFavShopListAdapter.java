/*
 * Lists favorite shops. Each row shows the store name, a labelled address line and the store
 * image, loaded with Universal Image Loader and the base options from UILUtils. Rows reuse a
 * FavShopItemHolder stored in the view tag.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.FavShopItemHolder;
import com.garrilix.newfarmer.entity.MineFavShopsReturn;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.List;

public class MineFavShopListAdapter extends BaseAdapter {

    private Context mContext;

    private List<MineFavShopsReturn.ShopEntity> mShopList;

    public MineFavShopListAdapter(Context context, List<MineFavShopsReturn.ShopEntity> list) {
        mContext = context;
        mShopList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows and is kept as it is.
        return mShopList == null ? 0 : mShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineFavShopsReturn.ShopEntity shop = mShopList.get(position);

        FavShopItemHolder holder;
        // New rows are inflated from fav_shop_item_layout; recycled rows return their holder from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fav_shop_item_layout, null);
            holder = new FavShopItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FavShopItemHolder) convertView.getTag();
        }

        holder.getTvAddress().setText("地址："+shop.getAddress());
        holder.getTvShopName().setText(shop.getStoreName());
        // Image loading runs on each bind, so a recycled image view is given this shop's image.
        ImageLoader.getInstance().displayImage(shop.getStoreImg(), holder.getIvGoodsImg(), UILUtils.getBaseImgLoaderConfig());

        return convertView;
    }

}
