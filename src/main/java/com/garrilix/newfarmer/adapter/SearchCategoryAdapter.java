/*
 * Shows goods names as checkable category items, one per GoodsEntity, checking only the item at
 * choosenPosition, which nothing here changes from 0. The constructor turns a null list into an
 * empty one, so getCount needs no null check.
 */
package com.garrilix.newfarmer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.SearchCategoryItemHolder;
import com.garrilix.newfarmer.entity.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索分类列表的Adapter
 */
public class SearchCategoryAdapter extends BaseAdapter {
    private List<GoodsEntity> mGoodsList;
    private int choosenPosition = 0;
    private Context mContext;

    public SearchCategoryAdapter(Context context, List<GoodsEntity> list) {
        if (list == null) {
            mGoodsList = new ArrayList<>();
        } else {
            mGoodsList = list;
        }
        mContext = context;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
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
        SearchCategoryItemHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_category_item, null);
            holder = new SearchCategoryItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchCategoryItemHolder) convertView.getTag();
        }
        holder.getRbCategory().setText(mGoodsList.get(position).getGoodsName());
        // The check is set on every bind, so a recycled row does not keep an earlier check.
        holder.getRbCategory().setChecked(choosenPosition == position);
        // The item is made non-focusable and non-clickable so that touches reach the list row; a
        // clickable widget inside a ListView row takes the click, and the list's item click would
        // not fire.
        holder.getRbCategory().setFocusable(false);
        holder.getRbCategory().setFocusableInTouchMode(false);
        holder.getRbCategory().setClickable(false);
        return convertView;
    }

}
