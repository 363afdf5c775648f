/*
 * Supplies the product category Spinner on a store's product list page, with each row showing a
 * category name on a radio button. Rows reuse the product_category_item layout and a
 * ProductCategoryItemHolder kept in the view tag. The entry at choosenPosition is checked,
 * starting with the first one. Because BaseAdapter's drop-down view defaults to getView, the same
 * row layout serves both the closed Spinner and its drop-down.
 */
package com.garrilix.newfarmer.adapter.products;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.ProductCategoryItemHolder;
import com.garrilix.newfarmer.entity.SimpleStoreCategoryList;

import java.util.List;

/**
 * 商城 商家商品列表 商品分类 Spinner 适配器
 */
public class StoreCategoryAdapter extends BaseAdapter {

    /** 商品分类 Bean List */
    private List<SimpleStoreCategoryList.RetvalEntity> categoryList;
    /** 上下文 */
    private Context mContext;
    /** 选中第几个 */
    private int choosenPosition = 0;

    /**
     * 构造方法
     *
     * @param context       上下文
     * @param storeCategories    商品分类 List
     */
    public StoreCategoryAdapter(Context context, List<SimpleStoreCategoryList.RetvalEntity> storeCategories) {
        // A null list is allowed; getCount reports 0 and no row is bound.
        categoryList = storeCategories;
        mContext = context;
    }

    @Override
    public int getCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCategoryItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_category_item, null);
            holder = new ProductCategoryItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductCategoryItemHolder)convertView.getTag();
        }
        // The category's cateName field supplies the text, not a name field as in the other
        // category adapters.
        holder.getRbCategory().setText(categoryList.get(position).getCateName());
        holder.getRbCategory().setChecked(choosenPosition == position);
        // The layout is shared with the category list, so left alignment is applied on every bind
        // so that every row, new or recycled, shows the text left-aligned.
        holder.getRbCategory().setGravity(Gravity.LEFT);
        return convertView;
    }

    /**
     * 设置选中分类
     *
     * @param choosenPosition 选中分类的位置
     */
    public void setChoosenPosition(int choosenPosition) {
        this.choosenPosition = choosenPosition;
        // Storing the index and refreshing the views keeps only one row checked.
        notifyDataSetChanged();
    }

    /**
     *
     * @return 选中分类的位置
     */
    public int getChoosenPosition() {
        return choosenPosition;
    }
}
