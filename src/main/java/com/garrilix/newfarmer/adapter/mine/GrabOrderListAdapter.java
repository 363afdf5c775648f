/*
 * Lists grab orders, one row per entity, with the order number, grab time, consignee and phone,
 * region and address, shipping fee, a status text and a nested RListView of the order's goods.
 * getView inflates a row and caches its widgets in a ViewHolder on first use, then initializeViews
 * binds the current entity on every call. The submit button appears only for status "20". When
 * tapped, it posts the row's order to EventBus under the tag "postOrder".
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.homepage.HomePageGrabItemAdapter;
import com.garrilix.newfarmer.entity.GrabListReturn;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.widget.RListView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class GrabOrderListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<GrabListReturn.GrabOrderEntity> mOrderList;

    public GrabOrderListAdapter(Context context, List<GrabListReturn.GrabOrderEntity> orderList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        mOrderList = orderList;
    }

    @Override
    public int getCount() {
        return mOrderList != null ? mOrderList.size() : 0;
    }

    @Override
    public GrabListReturn.GrabOrderEntity getItem(int position) {
        // Has no null check of its own; callers pass positions below getCount.
        return mOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Widgets are looked up once per inflated row and kept in the tag; recycled rows skip the
        // lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grab_order_item, null);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.tvNumTip = (TextView) convertView.findViewById(R.id.tvNumTip);
            viewHolder.tvOrderNum = (TextView) convertView.findViewById(R.id.tvOrderNum);

            viewHolder.tvPriceTip = (TextView) convertView.findViewById(R.id.tvPriceTip);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);

            viewHolder.rLvGoods = (RListView) convertView.findViewById(R.id.rLvGoods);

            viewHolder.tvContacter = (TextView) convertView.findViewById(R.id.tvContacter);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            viewHolder.tvFreight = (TextView) convertView.findViewById(R.id.tvFreight);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            viewHolder.btnSubmit = (Button) convertView.findViewById(R.id.btnSubmit);
            convertView.setTag(viewHolder);
        }

        GrabListReturn.GrabOrderEntity grabOrder = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        initializeViews(grabOrder, holder);
        return convertView;
    }

    private void initializeViews(GrabListReturn.GrabOrderEntity object, ViewHolder holder) {
        holder.tvOrderNum.setText(object.getOrderSn());
        // The price-tip widget carries the grab time label.
        holder.tvPriceTip.setText("抢单时间: " + object.getAddTime());
        // 收货人及电话
        holder.tvContacter.setText(object.getConsignee() + "  " +object.getPhoneMob());
        // Region name and address are joined with no separator.
        holder.tvAddress.setText(object.getRegionName() + object.getAddress());
        holder.tvFreight.setText(object.getShippingFee());
        // AppUtils.initOrderStatusDescribe writes the status text into tvStatus.
        AppUtils.initOrderStatusDescribe(context, object.getStatus(), holder.tvStatus);
        // A new goods adapter is made on every bind, so a recycled row lists this order's goods.
        holder.rLvGoods.setAdapter(new HomePageGrabItemAdapter(context, object.getOrderGoods()));

        // Only the exact string "20" shows the button. Any other status hides it with GONE, so it
        // takes no space.
        holder.btnSubmit.setVisibility(object.getStatus().equals("20") ? View.VISIBLE : View.GONE);
        // The tag carries the order, so a tap posts the entity this row shows now and not the one
        // bound when the listener was made.
        holder.btnSubmit.setTag(object);
        holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post((GrabListReturn.GrabOrderEntity) v.getTag(), "postOrder");
            }
        });
    }

    /**
     * Holds one row's widgets and lives in that row view's tag.
     */
    protected class ViewHolder {

        private TextView tvNumTip;
        private TextView tvPriceTip;
        private TextView tvPrice;
        private TextView tvOrderNum;
        private RListView rLvGoods;
        private TextView tvContacter;
        private TextView tvAddress;
        private TextView tvFreight;
        private TextView tvStatus;
        private Button btnSubmit;
    }
}
