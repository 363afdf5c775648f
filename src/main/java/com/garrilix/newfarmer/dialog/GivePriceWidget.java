/*
 * Dialog for entering a quoted price against a purchase listing. The constructor inflates the
 * layout, lets ButterKnife fill the annotated fields and, when a purchase is given, shows its
 * title, content and contact name. Submitting posts the purchase on the default EventBus under the
 * tag "submitPrice"; the price text itself is read through getContent().
 */
package com.garrilix.newfarmer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.PurchaseListReturn;

import org.simple.eventbus.EventBus;

/**
 * 采购信息 -- 提交价格
 *
 */
public class GivePriceWidget {
	Context context;
	Dialog dialog;
	@Bind(R.id.ivDismiss)
	ImageView ivDismiss;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.tvContent)
	TextView tvContent;
	@Bind(R.id.tvContacter)
	TextView tvContacter;
	@Bind(R.id.btnSubmit0)
	Button btnSubmit;
	@Bind(R.id.etPriceContent)
	EditText etPriceContent;

	private PurchaseListReturn.Purchase mPurchase;

	public GivePriceWidget(Context con, PurchaseListReturn.Purchase purchase) {
		context = con;
		dialog = new Dialog(context, R.style.r_dialog_style);
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		dialog.setOwnerActivity((Activity) context);
		dialog.setContentView(R.layout.widget_give_price_dialog_layout);
		// Must run after setContentView so the ids exist in the dialog's view tree; the annotated
		// fields stay null until then.
		ButterKnife.bind(this, dialog);
		this.mPurchase = purchase;
		// A null purchase leaves the layout's default texts in place.
		if(mPurchase != null){
			tvTitle.setText(purchase.getTitle());
			tvContent.setText(purchase.getContent());
			tvContacter.setText(purchase.getUserName());
		}
	}

	@OnClick({R.id.ivDismiss, R.id.btnSubmit0})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivDismiss:
				this.dismiss();
				break;
			case R.id.btnSubmit0:
				// Submit does not dismiss the dialog. With empty input it only shows a toast
				// asking for the quote.
				if(!TextUtils.isEmpty(etPriceContent.getText().toString())) {
					EventBus.getDefault().post(mPurchase, "submitPrice");
				}else{
					Toast.makeText(context, "请输入报价内容", Toast.LENGTH_SHORT).show();
				}
				break;

		}
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public String getContent() {
		return etPriceContent.getText().toString();
	}
}
