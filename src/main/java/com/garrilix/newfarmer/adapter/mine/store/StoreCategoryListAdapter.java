/*
 * Shows a shared list of store categories, each row giving the category name and its goods count.
 * Rows are inflated from store_category_item only when no recycled view is given, and a ViewHolder
 * stored in the row's tag is reused afterwards. The first row hides its modify and delete icons,
 * so that category cannot be edited or removed from this list. The icons carry the row position
 * (not a category id) as an Integer tag. A click posts that position on the default EventBus under
 * "modifyCategory" or "deleteCategory", so subscribers must look it up in the same list this
 * adapter shows.
 */
package com.garrilix.newfarmer.adapter.mine.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.StoreCategoryReturn;

import java.util.List;

import org.simple.eventbus.EventBus;

public class StoreCategoryListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list is held by reference; a null list yields zero rows.
     */
    private List<StoreCategoryReturn.StoreCategoryEntity> mCategoryEntityList;
    public StoreCategoryListAdapter(Context context,List<StoreCategoryReturn.StoreCategoryEntity> mCategoryEntityList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.mCategoryEntityList = mCategoryEntityList;
    }

    @Override
    public int getCount() {return mCategoryEntityList == null ? 0 : mCategoryEntityList.size();}

    @Override
    public StoreCategoryReturn.StoreCategoryEntity getItem(int position) {return mCategoryEntityList.get(position);}

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and view lookups happen only for new rows; recycled rows reuse the holder kept
        // in their tag.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.store_category_item , null);
            ViewHolder holder = new ViewHolder();
            holder.llView = (LinearLayout)convertView.findViewById(R.id.llView);
            holder.ivModify = (ImageView)convertView.findViewById(R.id.ivModify);
            holder.ivDelete = (ImageView)convertView.findViewById(R.id.ivDelete);
            holder.tvCategoryName = (TextView)convertView.findViewById(R.id.tvCategoryName);
            holder.tvGoodsNum = (TextView)convertView.findViewById(R.id.tvGoodsNum);
            convertView.setTag(holder);
        }
        // Runs for new and recycled rows alike, so every view state below is reset each time.
        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }
    private void initializeViews(int position,StoreCategoryReturn.StoreCategoryEntity object,ViewHolder holder) {
        // For example, position 0 gets GONE and position 3 gets VISIBLE. Both branches are needed
        // because a recycled first row may arrive with the icons shown.
        holder.ivDelete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.ivModify.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The int position is boxed to an Integer tag, and the listeners cast it back with
        // (Integer). Changing the tag type would break that cast.
        holder.ivDelete.setTag(position);
        holder.ivModify.setTag(position);
        holder.tvCategoryName.setText(object.getCateName());
        // For example, a total of 5 renders as "共5件商品".
        holder.tvGoodsNum.setText("共"+object.getTotal()+"件商品");
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post((Integer) v.getTag(), "deleteCategory");
            }
        });
        holder.ivModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post((Integer) v.getTag(), "modifyCategory");
            }
        });
    }
    /**
     * Plain field holder; the adapter reads and writes these private fields directly as an inner
     * class.
     */
    protected class ViewHolder{
        private LinearLayout llView;
        private ImageView ivModify;
        private ImageView ivDelete;
        private TextView tvCategoryName;
        private TextView tvGoodsNum;
    }
}
