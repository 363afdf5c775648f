/*
 * Dialog with a title and one text field for naming or renaming a category. The constructor
 * inflates the layout, finds the views by id, wires both buttons to this object's onClick and sets
 * the title. Submit refuses empty input with a toast showing the caller's emptyTips text and keeps
 * the dialog open; otherwise it passes the text to the listener and closes. Cancel only closes.
 */
package com.garrilix.newfarmer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrilix.newfarmer.R;

public class ModifyCreateCategoryDialog implements View.OnClickListener {

    private final Dialog dialog;
    private TextView tvTitle;
    private EditText etContent;
    private Button btnSubmit;
    private Button btnCancel;
    private final ModifyCreateDialogListener mListener;
    private final Context mContext;
    /**
     * Shown as the toast text when submit is pressed with an empty field.
     */
    private String mEmptyTip = "";

    public ModifyCreateCategoryDialog(Context context, String title, String emptyTips,
                                      ModifyCreateDialogListener listener) {
        this.mListener = listener;
        this.mContext = context;

        mEmptyTip = emptyTips;

        dialog = new Dialog(context, R.style.r_dialog_style);
        // Outside-touch cancelling is left at the Dialog default here, unlike
        // ApplyLogisticsTipDialog, which turns it off.
        dialog.setContentView(R.layout.modify_create_category_dialog);

        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        etContent = (EditText) dialog.findViewById(R.id.etContent);
        btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

		tvTitle.setText(title);
    }

    /**
     * Exposes the input field so callers can prefill or restrict it before showing.
     */
    public EditText getEtContent() {
        return etContent;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public Button getBtnSubmit() {
        return btnSubmit;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                String value = getEtContent().getText().toString();
                // Only a zero-length string is rejected. A single space passes the check and
                // reaches the listener unchanged.
                if (value.isEmpty()) {
                    Toast.makeText(mContext, mEmptyTip, Toast.LENGTH_SHORT).show();
                } else {
                    if (mListener != null) {
                        mListener.submit(getEtContent().getText().toString());
                    }
                    // The dialog closes only after a non-empty submit; the empty-input path above
                    // keeps it open for another try.
                    dismiss();
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
	        default:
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

    public interface ModifyCreateDialogListener {
        void submit(String value);
    }

}
