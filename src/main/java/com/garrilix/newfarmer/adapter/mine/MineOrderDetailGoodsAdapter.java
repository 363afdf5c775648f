/*
 * Binds each goods entry of one order to a row of the order detail list, caching row views in an
 * ROrderGoodsItemHolder kept as the row's tag. Only the final row also shows the status button
 * widget, which is filled from the whole order rather than from one goods entry.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.List;

public class MineOrderDetailGoodsAdapter extends BaseAdapter{

    private Context mContext;
    private List<MineOrderListReturn.MineOrder.OrderGoodsEntity> orderGoods;
    /**
     * Kept whole so the last row can hand the complete order to the status widget.
     */
    private MineOrderListReturn.MineOrder mOrder;

    public MineOrderDetailGoodsAdapter(Context context, MineOrderListReturn.MineOrder order) {
        this.mContext = context;
        this.mOrder = order;
        // The order must be non-null; a null goods list makes getCount return 0.
        this.orderGoods = order.getOrderGoods();
    }


    @Override
    public int getCount() {
        return orderGoods == null ? 0 : orderGoods.size();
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
        // This local shadows the list field, so the list is reached below as this.orderGoods.
        MineOrderListReturn.MineOrder.OrderGoodsEntity orderGoods = this.orderGoods.get(position);
        ROrderGoodsItemHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.myorder_detail_list_item, null);
            holder = new ROrderGoodsItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ROrderGoodsItemHolder) convertView.getTag();
        }
        // Rows are recycled, so the else branch must hide the widget again; with three goods,
        // positions 0 and 1 hide it and position 2 shows it.
        if(position == this.orderGoods.size() - 1) {
            holder.getOsbWidget()
                    .fillData(mOrder)
                    .justForPrice();
            holder.getOsbWidget().setVisibility(View.VISIBLE);
        }else {
            holder.getOsbWidget().setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(orderGoods.getGoodsImage(), holder.ivGoodsImg, UILUtils.getBaseImgLoaderConfig());
        holder.tvGoodsName.setText(orderGoods.getGoodsName());
        holder.tvWarehouseAddress.setText("仓库地址:" + orderGoods.getProductAddress());
        holder.tvNum.setText("X " + orderGoods.getQuantity());
        holder.tvPrice.setText(orderGoods.getPrice());
        holder.tvTotal.setText(orderGoods.getGoodsAmount());
        return convertView;
    }
}
