/*
 * Wraps an Android Dialog that shows an HTML-formatted message with a submit button and a cancel
 * button. The constructor inflates the layout, wires both buttons to this object's onClick and
 * fills in the text; callers then call show(). Either button first notifies the optional
 * TipDialogListener and then dismisses the dialog, so the listener runs while the dialog is still
 * showing.
 */
package com.garrilix.newfarmer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class ApplyLogisticsTipDialog implements View.OnClickListener {
    private final Dialog dialog;
    private TextView tvContent;
    private Button btnSubmit;
    private Button btnCancel;
    private final TipDialogListener mListener;
    private final Context mContext;

    public ApplyLogisticsTipDialog(Context context,String title, String submitStr, String cancelStr, TipDialogListener listener) {
        this.mListener = listener;
        this.mContext=context;

        dialog = new Dialog(context, R.style.r_dialog_style);
        dialog.setContentView(R.layout.applylogistics_tip_dialog);
        // Outside taps cannot close the dialog without a listener call; the back key is not
        // blocked here.
        dialog.setCanceledOnTouchOutside(false);

        tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // The title is parsed as HTML, so tags such as <b> render as styling and a literal '<'
        // must be escaped.
        tvContent.setText(Html.fromHtml(title));
        // An empty string keeps the label set in the layout; any other value replaces it.
        if (!"".equals(submitStr)) {
            btnSubmit.setText(submitStr);
        }
        if (!"".equals(cancelStr)) {
            btnCancel.setText(cancelStr);
        }
    }

    /**
     * Returns the message view (tvContent), the same one the constructor fills.
     */
    public TextView getTvTitle() {
        return tvContent;
    }

    public Button getBtnSubmit() {
        return btnSubmit;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled. A null listener skips the callback, but the dialog
        // still closes.
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (mListener != null) {
                    mListener.submit();
                }
                dismiss();
                break;
            case R.id.btnCancel:
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
                break;
        }
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface TipDialogListener {
        void submit();

        void cancel();
    }

}
