/*
 * Looks up the name, phone, address and checkbox views of one address row once, when the holder is
 * built, and returns those same references from its getters so the row can be filled or read
 * without searching again.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class AddressItemHolder {

    private TextView tvUserName;
    private TextView tvPhone;
    private TextView tvAddress;

    private CheckBox cbChoose;

    /**
     * Each lookup searches the whole passed view; if an id is absent, its field stays null and the
     * matching getter returns null.
     */
    public AddressItemHolder(View view){
        tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);

        cbChoose = (CheckBox) view.findViewById(R.id.cbChoose);
    }

    public TextView getTvAddress() {
        return tvAddress;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public TextView getTvPhone() {
        return tvPhone;
    }

    public CheckBox getCbChoose() {
        return cbChoose;
    }

}
