/*
 * Turns the user's own MineNeeds records into list rows, one inflated mine_needs_info_item per
 * entry. It keeps each row's view holder in the row's tag so that recycled rows skip the view
 * lookup. The provider flag is fixed at construction and hides the rl01 section on every row. A
 * balance button shows only for statuses "1" and "2"; tapping it posts the record's id to EventBus
 * under the "toPriceDetail" tag, and whichever subscriber listens for that tag reacts.
 */
package com.garrilix.newfarmer.adapter.needs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.MineNeedsInfoItemHolder;
import com.garrilix.newfarmer.entity.MineNeedsReturn;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description: 我的求购/供应信息的适配器
 */
public class MineNeedsInfoAdapter extends BaseAdapter {
    /**
     * Assigned directly from the constructor argument, so later changes to the caller's list
     * appear after notifyDataSetChanged; a null list makes getCount report zero rows.
     */
    private List<MineNeedsReturn.MineNeeds> mNeedsInfoList;
    private Context mContext;
    /**
     * True for the provider view, which hides the rl01 block in every row.
     */
    private boolean mIsProvider;

    public MineNeedsInfoAdapter(Context context, boolean  isProvider, List<MineNeedsReturn.MineNeeds> datas) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MineNeedsInfoItemHolder holder = null;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // stored as the tag; the else branch reads that same tag back, so the two must stay
        // paired.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_needs_info_item, null);
            holder = new MineNeedsInfoItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MineNeedsInfoItemHolder) convertView.getTag();
        }
        holder.getTvTitle().setText(mNeedsInfoList.get(position).getTitle());
        holder.getTvContent().setText(mNeedsInfoList.get(position).getContent());
        holder.getTvContacter().setText("联系人：" + mNeedsInfoList.get(position).getUserName());
        holder.getTvTime().setText(mNeedsInfoList.get(position).getPublishTime());
        holder.getTvStatus().setText(mNeedsInfoList.get(position).getStatusName());

        // Every visibility is set on each call because a recycled view keeps what its previous
        // position left; a row reused from status "1" for status "3" would otherwise keep its
        // button.
        holder.getRl01().setVisibility(mIsProvider? View.GONE  : View.VISIBLE);
        // The id sits on the button rather than being captured from position, so the shared
        // listener reads whichever record the view currently shows; onClick casts it back to
        // String.
        holder.getBtnBalance().setTag(mNeedsInfoList.get(position).getId());
        holder.getBtnBalance().setVisibility("1".equals(mNeedsInfoList.get(position).getStatus())||"2".equals(mNeedsInfoList.get(position).getStatus())?View.VISIBLE:View.GONE);
        holder.getBtnBalance().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two-argument post delivers the id only to subscribers registered for the
                // "toPriceDetail" tag.
                EventBus.getDefault().post((String )v.getTag(),"toPriceDetail");

            }
        });
        return convertView;
    }
}
