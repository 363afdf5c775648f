/*
 * Shows a list of price entries, one inflated row each, caching the row's views in a
 * MinePriceItemHolder stored as the view tag so recycled rows skip the lookup. A null list gives a
 * count of zero, so getView is then never asked for a row.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.MinePriceItemHolder;
import com.garrilix.newfarmer.entity.MinePriceReturn;

import java.util.List;

public class MinePriceListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MinePriceReturn.MinePriceEntity> mPriceList;

    public MinePriceListAdapter(Context context, List<MinePriceReturn.MinePriceEntity> priceList) {
        this.mContext = context;
        this.mPriceList = priceList;
    }

    @Override
    public int getCount() {
        return mPriceList == null ? 0 : mPriceList.size();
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
        MinePriceReturn.MinePriceEntity priceEntity = mPriceList.get(position);
        MinePriceItemHolder holder;
        // Only a fresh view builds a holder; a recycled one already carries its holder as its tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_price_item, null);
            holder = new MinePriceItemHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (MinePriceItemHolder) convertView.getTag();
        }
        holder.getTvPriceContent().setText(priceEntity.getContent());
        // Time and title each get a fixed Chinese label in front; the content line is shown as is.
        holder.getTvPriceTime().setText("报价时间:" + priceEntity.getPublishTime());
        holder.getTvPriceTitle().setText("求购信息:" + priceEntity.getTitle());

        return convertView;
    }
}
