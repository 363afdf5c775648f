/*
 * Feeds a ListView of child categories in the product search filter popup, with one radio button
 * per entry. getView inflates a row only when no recycled view is offered and caches its
 * RadioButton in a ViewHolder stored as the view's tag. initializeViews then writes the entry's
 * name and checks the button only when its index equals choosenPosition. setChoosenPosition just
 * stores the index, and rows pick it up the next time the list redraws them.
 */
package com.garrilix.newfarmer.adapter.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.SearchConditionsReturn;

import java.util.List;

/**
 * 商城商品搜索 弹出筛选框 子分类 适配器
 */
public class ConditionChildAdapter extends BaseAdapter {
    /**
     * 子分类 Bean List
     */
    private List<SearchConditionsReturn.RetvalEntity.OtherEntity.ChildEntity> childEntityList;
    /**
     * 选中第几项
     */
    private int choosenPosition = -1;
    /**
     * 布局控件实例化工具
     */
    private LayoutInflater layoutInflater;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 构造方法
     *
     * @param context          上下文
     * @param childEntityList  子分类 Bean List
     */
    public ConditionChildAdapter(Context context, List<SearchConditionsReturn.RetvalEntity.OtherEntity.ChildEntity> childEntityList){
        // A null list is kept as it is; getCount then reports zero rows, so the list never asks
        // getItem or getView for a row.
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.childEntityList = childEntityList;
    }

    @Override
    public int getCount() {
        return childEntityList == null ? 0 : childEntityList.size();
    }

    @Override
    public SearchConditionsReturn.RetvalEntity.OtherEntity.ChildEntity getItem(int position) {
        return childEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row indexes themselves, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout parameters from the item
            // layout are not applied; the findViewById lookup runs only for new rows, and recycled
            // rows reuse the holder in their tag.
            convertView = layoutInflater.inflate(R.layout.condition_type_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.rbCategory = (RadioButton) convertView.findViewById(R.id.rbCategory);
            convertView.setTag(viewHolder);
        }
        initializeViews(position, this.getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * 设置 子分类 Item 内容
     *
     * @param position 第几项
     * @param object   子分类 Bean
     * @param holder   子分类布局容器
     */
    private void initializeViews(int position, SearchConditionsReturn.RetvalEntity.OtherEntity.ChildEntity object, final ViewHolder holder) {
        holder.rbCategory.setText(object.getName());
        // With the default of -1 no row is checked, because positions start at 0; after
        // setChoosenPosition(2), only the third row shows as checked.
        holder.rbCategory.setChecked(choosenPosition == position);
    }

    /**
     * 子分类 ListView Item 布局容器
     */
    protected class ViewHolder {
        private RadioButton rbCategory;
    }

    /**
     * 设置选中分类的位置
     *
     * @param position 选中分类的位置
     */
    public void setChoosenPosition(int position){
        // This does not call notifyDataSetChanged, so the caller has to refresh the list before
        // the new checked state appears.
        choosenPosition = position;
    }
}
