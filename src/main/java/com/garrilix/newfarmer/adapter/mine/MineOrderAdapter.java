/*
 * Each order row shows the seller name and a status text set through AppUtils; each goods row
 * shows image, name, warehouse address, quantity, unit price and amount. Group and goods rows each
 * recycle their own holder through the view tag. The last goods row fills its operation bar with
 * the whole order. Group and child ids are always 0, and hasStableIds is false.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.MyorderListHeaderHolder;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.List;

/**
 * 订单列表适配器：一级为订单，二级为订单商品
 */
public class MineOrderAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<MineOrderListReturn.MineOrder> mMineOrderList;
    /**
     * Overwritten by each getChildrenCount call with the goods of the group asked about; only that
     * method reads it.
     */
    private List<MineOrderListReturn.MineOrder.OrderGoodsEntity> orderGoods;

    public MineOrderAdapter(Context context, List<MineOrderListReturn.MineOrder> myOrderList) {
        mContext = context;
        mMineOrderList = myOrderList;
    }

    // 返回一级父item的个数
    @Override
    public int getGroupCount() {
        return mMineOrderList == null ? 0 : mMineOrderList.size();
    }

    // 返回二级item的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        orderGoods = mMineOrderList.get(groupPosition).getOrderGoods();
        // An order with no goods list reports zero children.
        return orderGoods == null ? 0 : orderGoods.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mMineOrderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mMineOrderList.get(groupPosition).getOrderGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {
        MineOrderListReturn.MineOrder order = mMineOrderList.get(groupPosition);
        MyorderListHeaderHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.myorder_list_header, null);
            holder = new MyorderListHeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyorderListHeaderHolder) convertView.getTag();
        }
        // 初始化一级列表布局的控件
        try {
            holder.getTvShopName().setText(order.getSellerName());
            AppUtils.initOrderStatusDescribe(mContext,order.getStatus(),holder.getTvOrderStatus());

        } catch (Exception e) {
            // A failure while filling the header is printed, and the row is still returned as it
            // stands.
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        MineOrderListReturn.MineOrder.OrderGoodsEntity goods = mMineOrderList.get(groupPosition).getOrderGoods().get(childPosition);
        ROrderGoodsItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.myorder_list_item, null);
            holder = new ROrderGoodsItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ROrderGoodsItemHolder) convertView.getTag();
        }

        // 订单的最后一件商品下方显示订单操作栏
        if (isLastChild){
            // The bar receives the whole order rather than one goods entry, and focus is requested
            // once it is shown.
            holder.getOsbWidget().fillData(mMineOrderList.get(groupPosition));
            holder.getOsbWidget().setVisibility(View.VISIBLE);
            holder.getOsbWidget().requestFocus();
        }else{
            // Hidden with GONE on other rows, so a recycled row that was last before does not keep
            // showing the bar.
            holder.getOsbWidget().setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(goods.getGoodsImage(), holder.ivGoodsImg, UILUtils.getBaseImgLoaderConfig());
        holder.tvGoodsName.setText(goods.getGoodsName());
        holder.tvWarehouseAddress.setText("仓库地址:" + goods.getProductAddress());
        // The quantity is shown after "X ", so 3 becomes "X 3".
        holder.tvNum.setText("X "+goods.getQuantity());
        holder.tvPrice.setText(goods.getPrice());
        holder.tvTotal.setText(goods.getGoodsAmount());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Goods rows are not selectable, so the expandable list does not treat taps on them as
        // child clicks.
        return false;
    }
}
