/*
 * Shows a list of four payment-option rows, each holding a radio button, and keeps them acting as
 * one choice. Clicking a row checks its own button, unchecks the other three, and then tells the
 * callback registered through fillData which option was picked. After any row click exactly one of
 * the four buttons is checked. Clicks that happen before a callback is set, or while it is null,
 * still update the buttons but report nothing.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.garrilix.newfarmer.R;

public class PayTypeChooseWidget extends LinearLayout implements View.OnClickListener{

	/**
	 * Whole rows, not the radio buttons, are the click targets, and their ids are what onClick
	 * switches on.
	 */
	private RelativeLayout rlCod;
	private RelativeLayout rlPayAli;
	private RelativeLayout rlPayBank;
	private RelativeLayout rlPayOffLine;
	
	/**
	 * These buttons only display the choice; each is looked up inside its own row, so the same
	 * radio id could repeat in other rows without clashing.
	 */
	private RadioButton rbAliPayType;
	private RadioButton rbBankPayType;
	private RadioButton rbOffLinePayType;
	private RadioButton rbCodPayType;

	private PayTypeChooseCallBack mPayTypeChooseCallBack;
	
	public PayTypeChooseWidget(Context context) {
		super(context);
		init();
	}

	public PayTypeChooseWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PayTypeChooseWidget(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PayTypeChooseWidget(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * Every constructor calls this, so the layout is inflated straight into this LinearLayout once
	 * and all four rows are wired before any click can arrive.
	 */
	public void init() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.pay_type_choose_layout, this);
		rlPayAli = (RelativeLayout) view.findViewById(R.id.rlPayAli);
		rbAliPayType = (RadioButton) rlPayAli.findViewById(R.id.rbAliPayType);
		rlPayBank = (RelativeLayout) view.findViewById(R.id.rlPayBank);
		rbBankPayType = (RadioButton) rlPayBank.findViewById(R.id.rbBankPayType);
		rlPayOffLine = (RelativeLayout) view.findViewById(R.id.rlPayOffLine);
		rbOffLinePayType = (RadioButton) rlPayOffLine.findViewById(R.id.rbOffLinePayType);
		rlCod = (RelativeLayout) view.findViewById(R.id.rlCod);
		rbCodPayType = (RadioButton) rlCod.findViewById(R.id.rbCodPayType);
		
		rlPayAli.setOnClickListener(this);
		rlPayBank.setOnClickListener(this);
		rlPayOffLine.setOnClickListener(this);
		rlCod.setOnClickListener(this);
	}
	
	/**
	 * Replaces any earlier callback; passing null turns notification off.
	 */
	public void fillData(PayTypeChooseCallBack payTypeChooseCallBack){
		this.mPayTypeChooseCallBack = payTypeChooseCallBack;
	}

	@Override
	public void onClick(View v) {
		// Each case sets all four buttons explicitly, so the result does not depend on which
		// button was checked before; a view with any other id is ignored.
		switch (v.getId()) {
		case R.id.rlPayBank:
			rbAliPayType.setChecked(false);
			rbCodPayType.setChecked(false);
			rbBankPayType.setChecked(true);
			rbOffLinePayType.setChecked(false);
			if(mPayTypeChooseCallBack != null){
				mPayTypeChooseCallBack.bankPayChoosed();
			}
			break;
		case R.id.rlPayAli:
			rbAliPayType.setChecked(true);
			rbBankPayType.setChecked(false);
			rbOffLinePayType.setChecked(false);
			rbCodPayType.setChecked(false);
			if(mPayTypeChooseCallBack != null){
				mPayTypeChooseCallBack.aliPayChoosed();
			}
			break;
		case R.id.rlPayOffLine:
			rbAliPayType.setChecked(false);
			rbBankPayType.setChecked(false);
			rbOffLinePayType.setChecked(true);
			rbCodPayType.setChecked(false);
			if(mPayTypeChooseCallBack != null){
				mPayTypeChooseCallBack.offLinePayChoosed();
			}
			break;
		case R.id.rlCod:
			rbAliPayType.setChecked(false);
			rbBankPayType.setChecked(false);
			rbOffLinePayType.setChecked(false);
			rbCodPayType.setChecked(true);
			if(mPayTypeChooseCallBack != null){
				mPayTypeChooseCallBack.codPayChoosed();
			}
			break;
		}
	}

	/**
	 * Exactly one method runs per row click, after the radio states have been updated.
	 */
	public interface PayTypeChooseCallBack{
		void bankPayChoosed();
		void aliPayChoosed();
		void codPayChoosed();
		void offLinePayChoosed();
	}
}
