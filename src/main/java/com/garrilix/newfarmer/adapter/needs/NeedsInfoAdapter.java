/*
 * Turns public purchase records into list rows built from needs_info_item, caching a holder in
 * each row's tag for reuse. Field text, the provider-dependent rl_01 block and the
 * status-dependent balance button are all reset on every bind. Tapping balance posts the whole
 * Purchase object to EventBus under the "balance" tag, so subscribers get the full record rather
 * than an id.
 */
package com.garrilix.newfarmer.adapter.needs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.NeedsInfoItemHolder;
import com.garrilix.newfarmer.entity.PurchaseListReturn;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description: 求购信息的适配器
 */
public class NeedsInfoAdapter extends BaseAdapter {
    private List<PurchaseListReturn.Purchase> mNeedsInfoList;
    private Context mContext;
    /**
     * When true, rl_01 is hidden on every row.
     */
    private boolean mIsProvider;

    public NeedsInfoAdapter(Context context, boolean isProvider,List<PurchaseListReturn.Purchase> datas) {
        this.mContext = context;
        this.mNeedsInfoList = datas;
        this.mIsProvider = isProvider;
    }

    @Override
    public int getCount() {
        return mNeedsInfoList == null ? 0 : mNeedsInfoList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        NeedsInfoItemHolder holder = null;
        if (convertView == null) {
            // Inflates only when nothing is recycled; the holder tag set here is what the else
            // branch casts back.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.needs_info_item, null);
            holder = new NeedsInfoItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NeedsInfoItemHolder) convertView.getTag();
        }
        holder.getTvTitle().setText(mNeedsInfoList.get(position).getTitle());
        holder.getTvContent().setText(mNeedsInfoList.get(position).getContent());
        holder.getTvContacter().setText("联系人："+mNeedsInfoList.get(position).getUserName());
        holder.getTvTime().setText(mNeedsInfoList.get(position).getPublishTime());
        holder.getTvStatus().setText(mNeedsInfoList.get(position).getStatusName());

        // Set on every call because recycled rows keep the visibility of the row they last showed.
        holder.getRl_01().setVisibility(mIsProvider? View.GONE  : View.VISIBLE);
        // The whole Purchase is stored, not its id, and the listener below must cast it to the
        // same type.
        holder.getBtnBalance().setTag(mNeedsInfoList.get(position));
        // Visible only when status equals "1" or "2"; a null status matches neither and hides the
        // button.
        holder.getBtnBalance().setVisibility("1".equals(mNeedsInfoList.get(position).getStatus())||"2".equals(mNeedsInfoList.get(position).getStatus())?View.VISIBLE:View.GONE);
        holder.getBtnBalance().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delivered only to subscribers registered for the "balance" tag, with the record
                // the button currently carries.
                EventBus.getDefault().post((PurchaseListReturn.Purchase )v.getTag(),"balance");

            }
        });
        return convertView;
    }
}
