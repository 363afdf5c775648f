/*
 * Holds the title, content and time text views of one price entry, each resolved once from the
 * passed view and returned by a getter with no other logic.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class MinePriceItemHolder {
    private TextView tvPriceContent, tvPriceTime, tvPriceTitle;

    /**
     * A missing id leaves its field null.
     */
    public MinePriceItemHolder(View view) {
        tvPriceContent = (TextView) view.findViewById(R.id.tvPriceContent);
        tvPriceTime = (TextView) view.findViewById(R.id.tvPriceTime);
        tvPriceTitle = (TextView) view.findViewById(R.id.tvPriceTitle);
    }

    public TextView getTvPriceContent() {
        return tvPriceContent;
    }

    public TextView getTvPriceTitle() {
        return tvPriceTitle;
    }

    public TextView getTvPriceTime() {
        return tvPriceTime;
    }
}
