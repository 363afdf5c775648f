/*
 * Feeds a ListView with product rows, one per GoodsEntity in the list given at construction.
 * getView reuses a row's HomepageGoodsItemHolder through the view tag and fills the image, prices,
 * names, sales and comment counts and four badge icons from the entity. getItem and getItemId
 * carry no data: they return null and 0.
 */
package com.garrilix.newfarmer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.HomepageGoodsItemHolder;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsEntity> goodsEntities;

    public GoodsAdapter(Context context, List<GoodsEntity> goodsEntities) {
        this.context = context;
        this.goodsEntities = goodsEntities;
    }

    @Override
    public int getCount() {
        // A null list is replaced by an empty one here, so it yields zero rows; getView is only
        // asked for positions below this count, so it never sees the null list.
        if (goodsEntities == null) {
            goodsEntities = new ArrayList<>();
        }
        return goodsEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GoodsEntity goodsEntity = goodsEntities.get(position);
        HomepageGoodsItemHolder holder;
        // A recycled row already carries its holder in its tag; only a new row is inflated and
        // given one.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.homepage_goods_item, null);
            holder = new HomepageGoodsItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (HomepageGoodsItemHolder) view.getTag();
        }
        // an image address equal to the bare server address means there is no image
        if (!ApiService.IMGURL.equals(goodsEntity.getGoodsImage())) {
            ImageLoader.getInstance().displayImage(goodsEntity.getGoodsImage(), holder.getIvGoodsImg(), UILUtils.getBaseImgLoaderConfig());
        } else {
            holder.getIvGoodsImg().setImageResource(R.drawable.zzz_shopcart_goods_img_test);
        }
        holder.getTvPrice().setText(goodsEntity.getPrice());
        holder.getTvGoodsName().setText(goodsEntity.getGoodsName());
        holder.getTvGoodsType().setText(goodsEntity.getStoreName());
        holder.getTvOldPrice().setText(goodsEntity.getOldPrice());
        // Strike-through is added to the existing paint flags, which are kept.
        holder.getTvOldPrice().setPaintFlags(holder.getTvOldPrice().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.getTvSoldNum().setText("销量：" + goodsEntity.getSoldNum());
        holder.getTvComment().setText(goodsEntity.getCommentNum());
        // The two service icons become INVISIBLE, keeping their space, while the presell and sale
        // icons below become GONE; a type that is neither "presell" nor "sale" shows no type
        // badge.
        holder.getIvJian().setVisibility(goodsEntity.getIsJian() ? View.VISIBLE : View.INVISIBLE);
        holder.getIvSu().setVisibility(goodsEntity.getIsSu() ? View.VISIBLE : View.INVISIBLE);
        holder.getIvPresell().setVisibility("presell".equals(goodsEntity.getType()) ? View.VISIBLE : View.GONE);
        holder.getIvSale().setVisibility("sale".equals(goodsEntity.getType()) ? View.VISIBLE : View.GONE);
        return view;
    }


}
