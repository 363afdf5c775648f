/*
 * Shows a confirm dialog with a title and two buttons and forwards the choice to an optional
 * TipDialogListener. The constructor inflates the layout, wires both buttons to this object and
 * applies the given texts. The getters let callers restyle the views before calling show. Tapping
 * outside does not close the dialog, but the back key still can, and on that path neither listener
 * method is called.
 */
package com.garrilix.newfarmer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class TipDialog implements View.OnClickListener {
    private final Dialog dialog;
    private final Context mContext;
    private final TipDialogListener mListener;

    public interface TipDialogListener {
        public void submit();

        public void cancel();
    }

    private TextView tvTitle;
    private Button btnSubmit;
    private Button btnCancel;

    public TextView getTvTitle() {
        return tvTitle;
    }

    public Button getBtnSubmit() {
        return btnSubmit;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    public TipDialog(Context context, String title, String submitStr, String cancelStr, TipDialogListener listener) {
        mListener = listener;
        this.mContext = context;
        dialog = new Dialog(context, R.style.r_dialog_style);
        dialog.setContentView(R.layout.tip_dialog);
        dialog.setCanceledOnTouchOutside(false);
        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tvTitle.setText(title);
        // An empty string keeps the label from the layout, while null is not skipped and is passed
        // to setText.
        if (!"".equals(submitStr)) {
            btnSubmit.setText(submitStr);
        }

        if (!"".equals(cancelStr)) {
            btnCancel.setText(cancelStr);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The listener may be null; the dialog is dismissed only after the listener method
                // returns.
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

    /**
     * Exposes the underlying Dialog for settings that this wrapper does not make itself.
     */
    public Dialog getDialog() {
        return dialog;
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
}
