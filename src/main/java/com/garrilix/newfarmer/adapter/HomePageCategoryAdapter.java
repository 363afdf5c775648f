/*
 * Shows category names as checkable items, one per Category, with only the item at the chosen
 * position checked. The choice starts at 0 and changes through setChoosenPosition. A null list
 * gives zero rows.
 */
package com.garrilix.newfarmer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.HomepageCategoryItemHolder;
import com.garrilix.newfarmer.entity.Category;

import java.util.List;

public class HomePageCategoryAdapter extends BaseAdapter {
    private List<Category> categoryList;
    private int choosenPosition = 0;
    private Context mContext;

    public HomePageCategoryAdapter(Context context, List<Category> categoryList) {
        this.categoryList = categoryList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return categoryList != null ? categoryList.size() : 0;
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
        HomepageCategoryItemHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_category_item, null);
            holder = new HomepageCategoryItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HomepageCategoryItemHolder) convertView.getTag();
        }
        holder.getRbCategory().setText(categoryList.get(position).getCategoryName());
        // The checked state is set on every bind, so a recycled row never keeps the check from its
        // previous position.
        holder.getRbCategory().setChecked(choosenPosition == position);
        return convertView;
    }

    /**
     * Only stores the index, so rows already on screen keep their old check until the list redraws
     * them; an index with no row checks nothing.
     */
    public void setChoosenPosition(int choosenPosition) {
        this.choosenPosition = choosenPosition;
    }
}
