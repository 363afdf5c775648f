/*
 * Shows a shop's orders in an ExpandableListView: each group is one order, and its children are
 * the goods in that order. Group rows use StoreOrderListHeaderHolder to show the order number and
 * a status text produced by AppUtils. Child rows use StoreOrderListItemHolder to show the goods
 * image, name, warehouse address, quantity, price and amount. Both holders are created on
 * inflation and reused through the view tag. Only the last child of each group shows the
 * OrderStatusBtnStorWidget, which is filled with the whole order. Each order's goods list may be
 * null, and a null list is treated as having no children.
 */
package com.garrilix.newfarmer.adapter.mine.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.StoreOrderListHeaderHolder;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.List;

/**
 * 我的商店 订单全部数据适配器
 */

public class StoreMineOrderAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<MineOrderListReturn.MineOrder> mMineOrderList;
    /**
     * Holds the goods list of whichever group getChildrenCount was last asked about; each call
     * overwrites it.
     */
    private List<MineOrderListReturn.MineOrder.OrderGoodsEntity> orderGoods;

    public StoreMineOrderAdapter(Context context, List<MineOrderListReturn.MineOrder> mMineOrderList) {
        mContext = context;
        this.mMineOrderList = mMineOrderList;
    }

    @Override
    public int getGroupCount() {
        return mMineOrderList != null ? mMineOrderList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null goods list counts as zero children, so getChild and getChildView are not called
        // for that order.
        orderGoods = mMineOrderList.get(groupPosition).getOrderGoods();
        return orderGoods == null ? 0 : orderGoods.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mMineOrderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions come from the counts above, so the goods list is non-null whenever this runs.
        return mMineOrderList.get(groupPosition).getOrderGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0. That holds together only because hasStableIds
        // returns false, so the list does not rely on ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MineOrderListReturn.MineOrder order = mMineOrderList.get(groupPosition);
        StoreOrderListHeaderHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.store_order_list_header,
                    null);
            holder = new StoreOrderListHeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreOrderListHeaderHolder)convertView.getTag();
        }
        // If either call throws, the exception is printed and the header is still returned with
        // whatever text had been set.
        try{
            // For example, an order number "A1" shows as "订单编号: A1".
            holder.getTvShopName().setText("订单编号: " + order.getOrderSn());
            // The status value and the status TextView are handed to AppUtils, which fills that
            // view.
            AppUtils.initOrderStatusDescribe(mContext, order.getStatus(), holder.getTvOrderStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        MineOrderListReturn.MineOrder.OrderGoodsEntity goods = mMineOrderList.get(groupPosition).getOrderGoods().get(childPosition);
        StoreOrderListItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mystore_order_list_item, null);
            holder = new StoreOrderListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreOrderListItemHolder)convertView.getTag();
        }
        // For an order with three goods, only child 2 shows the button widget, filled with its
        // parent order. Both branches are needed because a recycled child view may arrive with the
        // widget still visible.
        if(isLastChild) {
            holder.getOsbWidget().fillData(mMineOrderList.get(groupPosition));
            holder.getOsbWidget().setVisibility(View.VISIBLE);
        }else{
            holder.getOsbWidget().setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(goods.getGoodsImage(),holder.ivGoodsImg, UILUtils.getBaseImgLoaderConfig());
        holder.tvGoodsName.setText(goods.getGoodsName());
        holder.tvWarehouseAddress.setText("仓库地址:"+goods.getProductAddress());
        // A quantity of 2 renders as "X 2".
        holder.tvNum.setText("X "+goods.getQuantity());
        holder.tvPrice.setText(goods.getPrice());
        holder.tvTotal.setText(goods.getGoodsAmount());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable, so taps on goods rows do not select them.
        return false;
    }
}
