/*
 * Keeps one process-wide loading dialog holder, created eagerly and returned by getInstance. show
 * builds and displays a new Dialog only when none is currently showing, so repeated calls don't
 * stack dialogs, and dismiss hides the current one if it is visible.
 */
package com.garrilix.newfarmer.widget;

import android.app.Dialog;
import android.content.Context;

import com.garrilix.newfarmer.R;

public class LoadingDialog {
    private Dialog dialog;
    private static LoadingDialog loadingDialog = new LoadingDialog();
    private Context context;

    private LoadingDialog() {
    }

    public void show(Context context) {
        this.context = context;
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.r_dialog_style);
            dialog.setContentView(R.layout.widget_loading);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Affects only the dialog that exists now. Before the first show it does nothing, and a later
     * show that builds a new Dialog doesn't carry this setting over. It returns the holder so
     * calls can be chained.
     */
    public LoadingDialog setOutSideTouchable(boolean canTouch) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canTouch);
        }
        return this;
    }

    public static LoadingDialog getInstance() {
        return loadingDialog;
    }
}
