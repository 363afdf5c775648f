/*
 * Caches the views of one homepage ranking row. The constructor first finds the llItem container,
 * then searches only inside it for the name, price, old price, weight, count, sold count, provider
 * and rank texts, which the getters return as found.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class HomepageRankItemHolder {
    private LinearLayout llItem;
    private TextView tvGoodsName, tvCount, tvSoldCount, tvPrice, tvWeight, tvProvider, tvOldPrice ,tvRank;


    public HomepageRankItemHolder(View view) {
        // llItem must be found before the other lookups because they all run on it. If it is
        // absent, the next line throws NullPointerException, and texts outside this container are
        // never matched.
        llItem = (LinearLayout) view.findViewById(R.id.llItem);

        tvGoodsName = (TextView) llItem.findViewById(R.id.tvGoodsName);
        tvPrice = (TextView) llItem.findViewById(R.id.tvPrice);
        tvOldPrice = (TextView) llItem.findViewById(R.id.tvOldPrice);
        tvWeight = (TextView) llItem.findViewById(R.id.tvWeight);
        tvCount = (TextView) llItem.findViewById(R.id.tvCount);
        tvSoldCount = (TextView) llItem.findViewById(R.id.tvSoldCount);
        tvProvider = (TextView) llItem.findViewById(R.id.tvProvider);
        tvRank = (TextView) llItem.findViewById(R.id.tvRank);
    }

    public TextView getTvWeight() {
        return tvWeight;
    }

    public TextView getTvRank() {
        return tvRank;
    }

    public LinearLayout getLlItem() {
        return llItem;
    }

    public TextView getTvGoodsName() {
        return tvGoodsName;
    }

    public TextView getTvCount() {
        return tvCount;
    }


    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvProvider() {
        return tvProvider;
    }

    public TextView getTvOldPrice() {
        return tvOldPrice;
    }

    public TextView getTvSoldCount() {
        return tvSoldCount;
    }
}
