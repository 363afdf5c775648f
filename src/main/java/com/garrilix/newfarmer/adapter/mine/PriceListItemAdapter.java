/*
 * Lists price quotes, each row showing the quote text, its contact person and publish time. A
 * fresh row has its three TextViews looked up once into a ViewHolder stored as the view tag, and
 * every getView call then fills that holder through initializeViews, so recycled rows only get new
 * text.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.PriceListReturn;

import java.util.List;

public class PriceListItemAdapter extends BaseAdapter{

    private List<PriceListReturn.PriceEntity> priceEntityList;
    private LayoutInflater layoutInflater;
    private Context context;

    public PriceListItemAdapter(Context context, List<PriceListReturn.PriceEntity> priceList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.priceEntityList = priceList;
    }

    @Override
    public int getCount() {
        return priceEntityList != null ? priceEntityList.size() : 0;
    }

    @Override
    public PriceListReturn.PriceEntity getItem(int position) {
        // Valid only for positions below getCount, which reports 0 for a null list.
        return priceEntityList.get(position);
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
            optView = layoutInflater.inflate(R.layout.price_list_item, null);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.tvPriceContent = (TextView) optView.findViewById(R.id.tvPriceContent);
            viewHolder.tvContacter = (TextView) optView.findViewById(R.id.tvContacter);
            viewHolder.tvPriceTime = (TextView) optView.findViewById(R.id.tvPriceTime);
            optView.setTag(viewHolder);
        }

        PriceListReturn.PriceEntity priceEntity = getItem(position);
        // Every fresh view had its holder set as tag above, so this cast holds on both paths.
        ViewHolder holder = (ViewHolder) optView.getTag();
        initializeViews(priceEntity, holder);

        return optView;
    }

    /**
     * Take the given object and its view holder and load the desired data into
     * the appropriate views.
     */
    private void initializeViews(PriceListReturn.PriceEntity object, ViewHolder holder) {

        holder.tvPriceContent.setText(object.getContent());
        // The contact name follows a fixed label padded with spaces.
        holder.tvContacter.setText("联系人:    "+object.getUserName());
        // Publish time is shown as received, with no label.
        holder.tvPriceTime.setText(object.getPublishTime());
    }

    protected class ViewHolder {
        private TextView tvPriceContent;
        private TextView tvContacter;
        private TextView tvPriceTime;
    }
}
