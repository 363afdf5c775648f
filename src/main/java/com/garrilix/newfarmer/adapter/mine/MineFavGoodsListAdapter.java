/*
 * Lists favorite goods with price, name, store name and an image per row. Text is set directly,
 * while the image is loaded by the Universal Image Loader singleton using the shared options from
 * UILUtils. Rows are recycled through a FavGoodsItemHolder kept in the view tag.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.FavGoodsItemHolder;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFavGoodsListAdapter extends BaseAdapter {

    private Context mContext;

    private List<GoodsEntity> mFavGoodsList;

    public MineFavGoodsListAdapter(Context context, List<GoodsEntity> list) {
        mContext = context;
        mFavGoodsList = list;
    }

    @Override
    public int getCount() {
        // Swaps a null list for an empty one, so the adapter shows no rows and the field stays
        // non-null from then on.
        if(mFavGoodsList == null){
            mFavGoodsList = new ArrayList<>();
        }
        return mFavGoodsList.size();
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
        GoodsEntity goodsEntity = mFavGoodsList.get(position);
        FavGoodsItemHolder holder;
        // Inflate only when nothing is recycled; otherwise the tag holds the holder made for this
        // layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fav_goods_item, null);
            holder = new FavGoodsItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FavGoodsItemHolder) convertView.getTag();
        }

        holder.getTvPrice().setText(goodsEntity.getPrice());
        holder.getTvGoodsName().setText(goodsEntity.getGoodsName());
        holder.getTvStoreName().setText(goodsEntity.getStoreName());
        // Called on every bind, recycled rows included, so the image view is pointed at this row's
        // image URL.
        ImageLoader.getInstance().displayImage(goodsEntity.getGoodsImage(), holder.getIvGoodsImg(), UILUtils.getBaseImgLoaderConfig());

        return convertView;
    }

}
