/*
 * Shows a dialog that loads the bank account list from the server as soon as it is built and
 * displays it in a ListView. The constructor binds the views, wires the cancel button and the
 * close icon to dismiss, and starts the request, so show() may be called before the response
 * arrives. While loading, the progress bar is visible and the list is hidden. The callback fills
 * the list through OfflineBankItemAdapter on success or shows a toast otherwise, and onAfter swaps
 * the two views back.
 */
package com.garrilix.newfarmer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.mine.OfflineBankItemAdapter;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BankInfoReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

/**
 * 银行账号信息选择提示框
 */
public class BankTipDialog implements View.OnClickListener {
    private final Dialog dialog;
    private TextView tvTitle;
    private ListView lvContent;
    private Button btnCancel;
    private ImageView ivDismiss;
    private ProgressBar pbLoading;
    private final Context mContext;

    public BankTipDialog(Context context) {
        this.mContext = context;

        dialog = new Dialog(context, R.style.r_dialog_style);
        dialog.setContentView(R.layout.bank_tip_dialog);
        // Outside touches are blocked during construction; show() later turns outside-touch
        // cancelling on.
        dialog.setCanceledOnTouchOutside(false);

        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        lvContent = (ListView) dialog.findViewById(R.id.lvContent);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        ivDismiss = (ImageView) dialog.findViewById(R.id.ivDismiss);
        pbLoading = (ProgressBar) dialog.findViewById(R.id.pbLoading);

        btnCancel.setOnClickListener(this);
        ivDismiss.setOnClickListener(this);
        // The request starts here, so each new instance issues its own fetch.
        getBankInfo();
    }

    /*
     *  获取银行帐号列表
     */
    private void getBankInfo() {
        pbLoading.setVisibility(View.VISIBLE);
        lvContent.setVisibility(View.GONE);

        ApiService.getBankInfoList(new OkHttpClientManager.ResultCallback<BankInfoReturn>(mContext) {
            @Override
            public void onError(Request request, Exception e) {
                // Falls back to toString() because some exceptions carry a null message, such as a
                // plain NullPointerException.
                Toast.makeText(mContext, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BankInfoReturn response) {
                // A code of 0 counts as success. Any other code shows the server's message and
                // leaves the list without an adapter.
                if (response.getCode() == 0) {
                    lvContent.setAdapter(new OfflineBankItemAdapter(mContext, response.getRetval()));
                } else {
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Hides the spinner and reveals the list. After a non-zero code the list becomes
                // visible with no adapter, so it shows empty.
                pbLoading.setVisibility(View.GONE);
                lvContent.setVisibility(View.VISIBLE);
            }
        }, this);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    @Override
    public void onClick(View v) {
        // Both the button and the close icon just dismiss; this class has no selection callback.
        switch (v.getId()) {
            case R.id.btnCancel:
            case R.id.ivDismiss:
                dismiss();
                break;
        }
    }

    public void show() {
        // Once the dialog is shown, outside touches close it, overriding the false set in the
        // constructor.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
