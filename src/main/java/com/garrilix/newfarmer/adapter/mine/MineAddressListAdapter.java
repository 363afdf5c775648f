/*
 * Shows the user's addresses, one per row, with the address, consignee, phone and a checkbox. The
 * checkbox is ticked when the address is the default, meaning isDefault equals 1. Rows are
 * recycled through an AddressItemHolder stored in the view tag.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.AddressItemHolder;
import com.garrilix.newfarmer.entity.MineAddressReturn;

import java.util.List;

public class MineAddressListAdapter extends BaseAdapter {

    private Context mContext;

    private List<MineAddressReturn.Address> mAddressList;

    private int choosenPosition = 0;

    public MineAddressListAdapter(Context context, List<MineAddressReturn.Address> list) {
        mContext = context;
        mAddressList = list;
    }

    @Override
    public int getCount() {
        return mAddressList == null ? 0 : mAddressList.size();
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
        MineAddressReturn.Address address = mAddressList.get(position);
        AddressItemHolder holder;
        // Inflate and create the holder only for a new row; a recycled row gives its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.address_item, null);
            holder = new AddressItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressItemHolder) convertView.getTag();
        }
        holder.getTvAddress().setText(address.getAddress());
        holder.getTvUserName().setText(address.getConsignee());
        holder.getTvPhone().setText(address.getPhoneMob());
        // Set on every bind so a recycled row does not keep the previous row's tick; any value
        // other than 1 leaves it unticked.
        holder.getCbChoose().setChecked(address.getIsDefault() == 1);

        return convertView;
    }
}
