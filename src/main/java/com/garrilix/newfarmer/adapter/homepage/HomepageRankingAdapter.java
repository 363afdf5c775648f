/*
 * Fills a ranking list with one row per goods entry, showing its 1-based rank, name, sold count,
 * price, stock, weight and producer; the first five ranks each get their own background color and
 * badge. Rows are recycled through a HomepageRankItemHolder kept in the row's tag. The goods name
 * and producer name are underlined and open the goods detail or shop detail screen. The tapped
 * entry is read back from the view's tag, so a recycled row opens the entry it shows now.
 */
package com.garrilix.newfarmer.adapter.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.HomepageRankItemHolder;
import com.garrilix.newfarmer.entity.RankingListReturn;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;

import java.util.List;

public class HomepageRankingAdapter extends BaseAdapter {

    private Context mContext;

    private List<RankingListReturn.RetvalEntity> mRankGoodsList;

    public HomepageRankingAdapter(Context context, List<RankingListReturn.RetvalEntity> list) {
        mContext = context;
        mRankGoodsList = list;
    }

    @Override
    public int getCount() {
        return mRankGoodsList == null ? 0 : mRankGoodsList.size();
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
        final RankingListReturn.RetvalEntity goods = mRankGoodsList.get(position);
        HomepageRankItemHolder holder;
        // Inflate only when nothing is recycled; otherwise the holder made for this layout comes
        // back from the tag and no view lookups repeat.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_rank_item, null);
            holder = new HomepageRankItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HomepageRankItemHolder) convertView.getTag();
        }
        // Rank styling depends only on position, so it runs on every bind and overwrites whatever
        // a recycled row showed before.
        initRankState(holder, position);
        try {

            holder.getTvGoodsName().setText(goods.getGoodsName());
            // ORs the underline flag into the existing paint flags so other flags are kept;
            // setting it again on a recycled row changes nothing.
            holder.getTvGoodsName().setPaintFlags(holder.getTvGoodsName().getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The entry is stored on the view so the click handler reads the goods this row shows
            // at tap time.
            holder.getTvGoodsName().setTag(goods);

            holder.getTvGoodsName().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankingListReturn.RetvalEntity goods = (RankingListReturn.RetvalEntity) v.getTag();
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goods.getGoodsId());
                    mContext.startActivity(intent);
                }
            });

            holder.getTvSoldCount().setText("已售数量：" + goods.getSoldNum());
            holder.getTvPrice().setText(goods.getPrice());
            holder.getTvCount().setText("现货数量：" + goods.getStock());
            // The raw weight value is shown with a kg suffix.
            holder.getTvWeight().setText("重量：" + goods.getGoodsWeight() + "kg");
            holder.getTvProvider().setText("生产商：" + goods.getStoreName());
            holder.getTvProvider().setPaintFlags(holder.getTvProvider().getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.getTvProvider().setTag(goods);
            holder.getTvProvider().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankingListReturn.RetvalEntity goods = (RankingListReturn.RetvalEntity) v.getTag();
                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    // The shop screen receives both the store id and the store name.
                    intent.putExtra("shopId", goods.getStoreId());
                    intent.putExtra("name", goods.getStoreName());
                    mContext.startActivity(intent);
                }
            });

        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * Positions 0 to 4 each map to their own pair, color_no1 with bg_sales_01 up to color_no5 with
     * bg_sales_05; every position from 5 on shares color_no6 and bg_sales_06. For example,
     * position 2 gets color_no3, bg_sales_03 and the text 3.
     */
    private void initRankState(HomepageRankItemHolder holder, int position) {
        if (position < 5) {
            switch (position) {
                case 0:
                    holder.getLlItem().setBackgroundColor(mContext.getResources().getColor(R.color.color_no1));
                    holder.getTvRank().setBackgroundResource(R.drawable.bg_sales_01);
                    break;
                case 1:
                    holder.getLlItem().setBackgroundColor(mContext.getResources().getColor(R.color.color_no2));
                    holder.getTvRank().setBackgroundResource(R.drawable.bg_sales_02);
                    break;
                case 2:
                    holder.getLlItem().setBackgroundColor(mContext.getResources().getColor(R.color.color_no3));
                    holder.getTvRank().setBackgroundResource(R.drawable.bg_sales_03);
                    break;
                case 3:
                    holder.getLlItem().setBackgroundColor(mContext.getResources().getColor(R.color.color_no4));
                    holder.getTvRank().setBackgroundResource(R.drawable.bg_sales_04);
                    break;
                case 4:
                    holder.getLlItem().setBackgroundColor(mContext.getResources().getColor(R.color.color_no5));
                    holder.getTvRank().setBackgroundResource(R.drawable.bg_sales_05);
                    break;
            }
        } else {
            holder.getLlItem().setBackgroundColor(mContext.getResources().getColor(R.color.color_no6));
            holder.getTvRank().setBackgroundResource(R.drawable.bg_sales_06);
        }
        // The shown rank is position plus one. The empty-string prefix turns the int into text,
        // because an int passed to setText is taken as a resource id.
        holder.getTvRank().setText("" + (position + 1));
    }

}
