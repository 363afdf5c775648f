/*
 * Caches the views of one needs-info row in three parts: title and content texts; a contact
 * container holding contacter and time texts; and rl_01, holding a line image, status tip and
 * status texts and a balance button. Items in the two containers are searched only inside them, so
 * each container is found first.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class MineNeedsInfoItemHolder {

    private TextView  tvTitle, tvContent;  //第一部分
    private RelativeLayout rlContact;
    private TextView tvContacter, tvTime;  //第二部分联系人
    private RelativeLayout rl_01;
    private ImageView ivLine;
    private TextView tvStatusTip, tvStatus;
    private Button btnBalance; // 第三部分发布状态

    public MineNeedsInfoItemHolder(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        // rlContact is resolved before its children; if it is null, the next lookup throws
        // NullPointerException.
        rlContact = (RelativeLayout) view.findViewById(R.id.rlContact);

        tvContacter = (TextView) rlContact.findViewById(R.id.tvContacter);
        tvTime = (TextView) rlContact.findViewById(R.id.tvTime);
        rl_01 = (RelativeLayout) view.findViewById(R.id.rl_01);

        // rl_01 follows the same pattern: its four children are found only within it, and getRl01
        // also exposes the container itself to the caller.
        ivLine = (ImageView) rl_01.findViewById(R.id.ivLine);
        tvStatusTip = (TextView) rl_01.findViewById(R.id.tvStatusTip);
        tvStatus = (TextView) rl_01.findViewById(R.id.tvStatus);
        btnBalance = (Button) rl_01.findViewById(R.id.btnBalance);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContacter() {
        return tvContacter;
    }

    public ImageView getIvLine() {
        return ivLine;
    }

    public Button getBtnBalance() {
        return btnBalance;
    }

    public TextView getTvStatus() {
        return tvStatus;
    }

    public RelativeLayout getRl01() {
        return rl_01;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public RelativeLayout getRlContact() {
        return rlContact;
    }

    public TextView getTvStatusTip() {
        return tvStatusTip;
    }

    public TextView getTvContent() {
        return tvContent;
    }

}
