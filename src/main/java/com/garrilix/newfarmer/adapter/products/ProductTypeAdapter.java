/*
 * Backs the list of child product categories that sits beside the parent category list, showing
 * each name on a radio button. Rows come from product_type_item and are reused through a
 * ProductCategoryItemHolder stored in the view tag. The row at choosenPosition is checked, with 0
 * as the default, and setChoosenPosition refreshes the list so the change shows at once.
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

import java.util.List;

/**
 * 商城商品列表 左边商品子类 分类 适配器
 */
public class ProductTypeAdapter extends BaseAdapter {

    /** 子类 Bean List */
    private List<SearchConditionReturn.RetvalEntity.SystemTypeEntity.ChildEntity> categoryList;
    /** 上下文 */
    private Context mContext;
    /** 选中第几项 */
    private int choosenPosition = 0;

    /**
     * 构造方法
     *
     * @param context          上下文
     * @param child            子类 Bean List
     */
    public ProductTypeAdapter(Context context, List<SearchConditionReturn.RetvalEntity.SystemTypeEntity.ChildEntity> child) {
        // The list is stored as given and may be null; getCount then returns 0, so getView is
        // never asked for a row.
        categoryList = child;
        mContext = context;
    }

    @Override
    public int getCount() {
        return categoryList != null ? categoryList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem yields null for every position; getView reads row data directly from
        // categoryList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCategoryItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_type_item, null);
            // The same holder class as the parent category list is used here, so this layout must
            // contain the radio button that the holder exposes.
            holder = new ProductCategoryItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductCategoryItemHolder)convertView.getTag();
        }
        holder.getRbCategory().setText(categoryList.get(position).getName());
        // The check state is reassigned on each bind, so recycled rows cannot carry over a check
        // mark from another position.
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
        // Refreshes the list so the old and new selections redraw together.
        notifyDataSetChanged();
    }

    /**
     *
     * @return 选中分类的位置
     */
    public int getChoosenPosition() {
        // Returns 0 until a selection is made, which matches the first row checked by default.
        return choosenPosition;
    }

}
