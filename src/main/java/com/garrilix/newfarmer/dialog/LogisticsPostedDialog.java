/*
 * Dialog for entering the shipping company and tracking number when goods are posted. The caller
 * supplies a View.OnClickListener. On apply, the two strings are attached to the clicked button as
 * tags and that listener is called with the button, after which the dialog closes.
 */
package com.garrilix.newfarmer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;

/**
 * 物流已发货
 *
 */
public class LogisticsPostedDialog {
	Context context;
	Dialog dialog;
	private int dState = -1;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.etLogisticsCompany)
	EditText etLogisticsCompany;
	@Bind(R.id.etLogisticsSn)
	EditText etLogisticsSn;
	@Bind(R.id.btnApply)
	Button btnApply;
	@Bind(R.id.btnCancel)
	Button btnCancel;
	private View.OnClickListener clickListener;

	public LogisticsPostedDialog(Context con, int state, View.OnClickListener clickListener) {
		context = con;
		this.dState = state;
		dialog = new Dialog(context, R.style.r_dialog_style);
		// The context must be an Activity or this cast throws ClassCastException.
		dialog.setOwnerActivity((Activity) context);
		dialog.setContentView(R.layout.logistics_post_dialog_layout);
		ButterKnife.bind(this, dialog);
		this.clickListener = clickListener;
	}

	@OnClick({R.id.btnCancel, R.id.btnApply})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnCancel:
				this.dismiss();
				break;
			case R.id.btnApply:
				if(clickListener != null){
					// Tags keyed by groupPosition and childPosition carry the company and the
					// number; the listener reads them with getTag on the same ids.
					view.setTag(R.id.groupPosition, etLogisticsCompany.getText().toString());
					view.setTag(R.id.childPosition, etLogisticsSn.getText().toString());
					clickListener.onClick(view);
				}
				// The dialog closes even when there is no listener or the fields are empty;
				// nothing is validated.
				this.dismiss();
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
