/*
 * Feeds a ListView of main categories in the product search filter popup, showing each category
 * name on a radio button. Rows are inflated from product_category_item only when no recycled view
 * is offered, and the RadioButton is kept in a ViewHolder in the view tag. initializeViews sets
 * the name and checks the button only when the row index equals choosenPosition.
 * setChoosenPosition stores the index but does not redraw anything itself.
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
 * 商城商品搜索 弹出筛选框 主分类 适配器
 */
public class ConditionTypeAdapter extends BaseAdapter {
    /**
     * 主分类 Bean List
     */
    private List<SearchConditionsReturn.RetvalEntity.OtherEntity> otherEntityList;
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
     * @param context           上下文
     * @param otherEntityList   主分类 Bean List
     */
    public ConditionTypeAdapter(Context context, List<SearchConditionsReturn.RetvalEntity.OtherEntity> otherEntityList){
        // The list is not copied and may be null, in which case getCount gives 0 and no row is
        // ever bound.
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.otherEntityList = otherEntityList;
    }

    @Override
    public int getCount() {
        return otherEntityList == null ? 0 : otherEntityList.size();
    }

    @Override
    public SearchConditionsReturn.RetvalEntity.OtherEntity getItem(int position) {
        return otherEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No parent is passed to inflate, and the holder is created only here; a recycled view
            // already carries its holder as its tag.
            convertView = layoutInflater.inflate(R.layout.product_category_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.rbCategory = (RadioButton) convertView.findViewById(R.id.rbCategory);
            convertView.setTag(viewHolder);
        }
        initializeViews(position, this.getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * 设置 主分类 Item 内容
     *
     * @param position 第几项
     * @param object   主分类 Bean
     * @param holder   主分类布局容器
     */
    private void initializeViews(int position, SearchConditionsReturn.RetvalEntity.OtherEntity object, final ViewHolder holder) {
        holder.rbCategory.setText(object.getName());
        // choosenPosition starts at -1, so nothing is checked until a position is set; with index
        // 0 set, only the first row is checked and every other row is explicitly unchecked, which
        // clears stale state on recycled views.
        holder.rbCategory.setChecked(choosenPosition == position);
    }

    /**
     * 主分类 ListView Item 布局容器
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
        // This only records the index; visible rows keep their old checked state until the list is
        // refreshed.
        choosenPosition = position;
    }
}
