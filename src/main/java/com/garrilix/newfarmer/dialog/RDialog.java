/*
 * Shows a two-button choice dialog and reports which button was pressed through an
 * RDialogcallback. The constructor inflates the layout and registers this object as the click
 * listener. onClick calls the callback before dismissing, so the callback runs while the dialog is
 * still showing.
 */
package com.garrilix.newfarmer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class RDialog implements View.OnClickListener {
    Dialog dialog;
    Context context;
    TextView tvTitle;
    Button btnPostNeed, btnPostProvide;
    /**
     * The callback is called without a null check, so one must be set before either post button is
     * clicked. setDialogCallback can replace it at any time.
     */
    RDialogcallback dialogcallback;

    public RDialog(Context con, RDialogcallback rDialogcallback) {
        this.context = con;
        this.dialogcallback = rDialogcallback;
        dialog = new Dialog(context, R.style.r_dialog_style);
        dialog.setContentView(R.layout.widget_r_dialog_layout);
        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        btnPostNeed = (Button) dialog.findViewById(R.id.btnPostNeed);
        btnPostProvide = (Button) dialog.findViewById(R.id.btnPostProvide);

        tvTitle.setOnClickListener(this);
        btnPostNeed.setOnClickListener(this);
        btnPostProvide.setOnClickListener(this);

    }

    public void setDialogCallback(RDialogcallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnPostNeed:
                dialogcallback.postNeed();
                dismiss();
                break;
            case R.id.btnPostProvide:
                dialogcallback.postProvide();
                dismiss();
                break;
        }
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        // hide only makes the dialog invisible and keeps it attached, so show can bring it back;
        // dismiss removes it.
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface RDialogcallback {
        public void postNeed();
        public void postProvide();
    }

}
