/*
 * Backs the left-hand list of parent product categories in the store product list, showing each
 * name on a radio button. getView reuses recycled rows through a ProductCategoryItemHolder kept in
 * the view tag. It checks only the row whose index equals choosenPosition, which starts at 0, so
 * the first category shows as selected at first. setChoosenPosition stores a new index and
 * refreshes the list at once.
 */
package com.garrilix.newfarmer.adapter.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.ProductCategoryItemHolder;
import com.garrilix.newfarmer.entity.SearchConditionReturn;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城商品列表 左边商品父类 分类 适配器
 */
public class ProductCategoryAdapter extends BaseAdapter {

    /** 父类 Bean List */
    private List<SearchConditionReturn.RetvalEntity.SystemTypeEntity> categoryList;
    /** 上下文 */
    private Context mContext;
    /** 选中第几项 */
    private int choosenPosition = 0;

    /**
     * Returns the index last set, or 0 before any call; the value is not checked against the list
     * size.
     */
    public int getChoosenPosition() {
        return choosenPosition;
    }

    /**
     * 构造方法
     *
     * @param context          上下文
     * @param systemType       父类 Bean List
     */
    public ProductCategoryAdapter(Context context, List<SearchConditionReturn.RetvalEntity.SystemTypeEntity> systemType) {
        // A null list is replaced with an empty one, so getCount, getItem and getView can use
        // categoryList without null checks.
        if (systemType == null) {
            categoryList = new ArrayList<SearchConditionReturn.RetvalEntity.SystemTypeEntity>();
        } else {
            categoryList = systemType;
        }
        mContext = context;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish rows.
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
        holder.getRbCategory().setText(categoryList.get(position).getName());
        // The checked state is set on every bind, so a recycled row never keeps the check mark of
        // the row it showed before.
        holder.getRbCategory().setChecked(choosenPosition == position);
        return convertView;
    }

    /**
     * 设置选中分类
     *
     * @param choosenPosition 选中分类的位置
     */
    public void setChoosenPosition(int choosenPosition) {
        this.choosenPosition = choosenPosition;
        // Redrawing the visible rows unchecks the previously chosen button and checks the new one
        // in one step.
        notifyDataSetChanged();
    }
}
