/*
 * Dialog shown after a successful grab that offers to continue to the logistics screen. The
 * constructor sets the layout and then binds the views through ButterKnife. btnCancel opens
 * LogisticsActivity in APPLY_SUCCESS mode and closes the dialog, while the close icon only
 * dismisses it.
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

/**
 * 申请物流
 *
 */
public class GrabSuccessWidget {
	Context context;
	Dialog dialog;
	@Bind(R.id.tvContent)
	TextView tvContent;
	@Bind(R.id.ivDismiss)
	ImageView ivDismiss;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.btnCancel)
	Button btnCancel;
	private int dState = -1;

	public GrabSuccessWidget(Context con) {
		context = con;
		dialog = new Dialog(context, R.style.r_dialog_style);
		// Requires an Activity context; any other Context throws ClassCastException here.
		dialog.setOwnerActivity((Activity) context);
		dialog.setContentView(R.layout.grab_success_dialog_layout);
		ButterKnife.bind(this, dialog);
	}

	@OnClick({R.id.btnCancel, R.id.ivDismiss})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnCancel:
				// Starts from the dialog's context, which the constructor's cast requires to be an
				// Activity, so no new-task flag is needed.
				Intent intent = new Intent(context, LogisticsActivity.class);
				intent.putExtra("MODE", LogisticsActivity.APPLY_SUCCESS);
				context.startActivity(intent);
				this.dismiss();
				break;
			case R.id.ivDismiss:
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
