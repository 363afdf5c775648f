/*
 * Caches the title, content, contacter, time and status texts, a balance button and the rl_01
 * container of one needs-info row. Unlike MineNeedsInfoItemHolder, which searches inside its
 * containers, every view here is looked up from the whole row, so the lookup order carries no
 * dependency.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class NeedsInfoItemHolder {

	private TextView tvTitle, tvContent, tvContacter, tvTime, tvStatus;
	private Button btnBalance;
	private RelativeLayout rl_01;

	public NeedsInfoItemHolder(View view) {
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvContent = (TextView) view.findViewById(R.id.tvContent);
		tvContacter = (TextView) view.findViewById(R.id.tvContacter);
		tvTime = (TextView) view.findViewById(R.id.tvTime);
		tvStatus = (TextView) view.findViewById(R.id.tvStatus);
		btnBalance = (Button) view.findViewById(R.id.btnBalance);
		// rl_01 is found last and only stored; no other lookup goes through it.
		rl_01 = (RelativeLayout) view.findViewById(R.id.rl_01);
	}

	public Button getBtnBalance() {
		return btnBalance;
	}

	public TextView getTvTime() {
		return tvTime;
	}

	public TextView getTvContacter() {
		return tvContacter;
	}

	public TextView getTvContent() {
		return tvContent;
	}

	public TextView getTvTitle() {
		return tvTitle;
	}

	public TextView getTvStatus() {
		return tvStatus;
	}

	public RelativeLayout getRl_01() {
		return rl_01;
	}
}
