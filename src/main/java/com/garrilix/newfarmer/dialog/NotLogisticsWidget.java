/*
 * Wraps a styled Dialog that offers to open LogisticsActivity and passes along the state given at
 * construction. The constructor creates the dialog, sets its layout and then binds the views, so
 * the views exist when ButterKnife looks them up. Callers then call show, and each of the three
 * buttons dismisses the dialog.
 */
package com.garrilix.newfarmer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ui.mine.LogisticsActivity;

public class NotLogisticsWidget {
    Dialog dialog;
    Context context;

    /**
     * Always replaced by the constructor argument, then sent as the MODE extra.
     */
    private int dState = -1;
    public NotLogisticsWidget(Context con,int state) {
        this.context = con;
        dState = state;
        dialog = new Dialog(context, R.style.r_dialog_style);
        // The context must be an Activity, or this cast throws ClassCastException.
        dialog.setOwnerActivity((Activity) context);
        dialog.setContentView(R.layout.not_logistics_dialog_layout);
        ButterKnife.bind(this,dialog);
    }

    @Bind(R.id.ivDismiss)
    ImageView ivDismiss;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btnApply)
    Button btnApply;
    @Bind(R.id.btnCancel)
    Button btnCancel;

    @OnClick({R.id.btnCancel, R.id.btnApply, R.id.ivDismiss})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnApply:
                // Dismisses first, then starts LogisticsActivity with MODE set to dState, for
                // example 2 when the widget was built with state 2.
                dismiss();
                Intent intent = new Intent(context, LogisticsActivity.class);
                intent.putExtra("MODE", dState);
                context.startActivity(intent);
                break;
            case R.id.btnCancel:
            case R.id.ivDismiss:
                dismiss();
                break;
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
