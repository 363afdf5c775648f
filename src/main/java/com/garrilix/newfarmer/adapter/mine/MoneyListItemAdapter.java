/*
 * Lists account money records, showing each record's action, time, remaining balance and a signed
 * amount. A fresh row has its TextViews found once and stored in a ViewHolder as the view tag;
 * every getView call then reads that holder back and hands it with the record to initializeViews,
 * which writes all fields.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.MoneyListReturn;

import java.util.List;

public class MoneyListItemAdapter extends BaseAdapter {

    private List<MoneyListReturn.MoneyEntity> moneyEntityList;
    private LayoutInflater layoutInflater;
    private Context context;

    public MoneyListItemAdapter(Context context, List<MoneyListReturn.MoneyEntity> moneyEntityList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.moneyEntityList = moneyEntityList;
    }

    @Override
    public int getCount() {
        return moneyEntityList != null ? moneyEntityList.size() : 0;
    }

    /**
     * Returns the record itself; positions must be below getCount, which is 0 for a null list.
     */
    @Override
    public MoneyListReturn.MoneyEntity getItem(int position) {
        return moneyEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View optView, ViewGroup container) {
        if (optView == null) {
            // 初始化控件
            optView = layoutInflater.inflate(R.layout.money_list_item, null);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.tvAction = (TextView) optView.findViewById(R.id.tvAction);
            viewHolder.tvAddTime = (TextView) optView.findViewById(R.id.tvAddTime);
            viewHolder.tvMinusLeftMoney = (TextView) optView.findViewById(R.id.tvMinusLeftMoney);
            viewHolder.tvPlusLeftMoney = (TextView) optView.findViewById(R.id.tvPlusLeftMoney);
            viewHolder.tvFleftMoney = (TextView) optView.findViewById(R.id.tvFleftMoney);
            ViewHolder holder = viewHolder;
            optView.setTag(holder);
        }

        MoneyListReturn.MoneyEntity moneyEntity = getItem(position);
        // Read back for both fresh and recycled views, since the branch above has set the tag on
        // every fresh one.
        ViewHolder holder = (ViewHolder) optView.getTag();
        initializeViews(moneyEntity, holder);

        return optView;
    }

    /**
     * Take the given object and its view holder and load the desired data into
     * the appropriate views.
     */
    private void initializeViews(MoneyListReturn.MoneyEntity object, ViewHolder holder) {

        // The type picks which amount shows: "1" hides the minus text and shows the plus one, "-1"
        // hides the plus text and shows the minus one, and any other value, null included, shows
        // both.
        holder.tvMinusLeftMoney.setVisibility("1".equals(object.getType()) ? View.GONE : View.VISIBLE);
        holder.tvPlusLeftMoney.setVisibility("-1".equals(object.getType()) ? View.GONE : View.VISIBLE);
        // Both texts are always set, so a recycled row never keeps an amount from the record it
        // showed before.
        holder.tvMinusLeftMoney.setText("-" + object.getMoney());
        holder.tvPlusLeftMoney.setText("+" + object.getMoney());

        holder.tvAction.setText(object.getAction());
        holder.tvAddTime.setText(object.getAddTime());
        holder.tvFleftMoney.setText(object.getLeftMoney());
    }

    protected class ViewHolder {
        private TextView tvMinusLeftMoney;
        private TextView tvPlusLeftMoney;
        private TextView tvAction;
        private TextView tvAddTime;
        private TextView tvFleftMoney;
    }
}
