/*
 * A title bar with a back text, a title, a right button, a right checkbox and a right menu icon,
 * bound through the generated ViewBinder. The back and title views start hidden, and each setter
 * makes its view visible. A listener passed to a setter replaces the one ButterKnife wired to
 * _onClick. The default back action and the drawable sizing cast the Context to Activity, so the
 * bar must sit in an Activity.
 */
package com.garrilix.newfarmer.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;

/**
 * 
 * @类说明：头部布局
 */
public class GeneralHeadLayout extends LinearLayout {
	@Bind(R.id.tv_back) 	TextView tvBack;
	@Bind(R.id.tv_title) 	TextView tvTitle;
	@Bind(R.id.btn_right) 	Button btnRight;
	@Bind(R.id.cb_right) 	CheckBox cb_right;
	@Bind(R.id.ivRightMenu)	ImageView ivRightMenu;
	public GeneralHeadLayout(Context context) {
		super(context);
		init();
	}

	public GeneralHeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.general_head, this);
		// Inflating with a root returns that root, so this binds the fields of this layout itself;
		// they stay null until this runs.
		ButterKnife.bind(view);
		tvBack.setVisibility(View.GONE);
		tvTitle.setVisibility(View.GONE);
	}

	@OnClick({R.id.tv_back, R.id.tv_title, R.id.btn_right})
	public void _onClick(View view) {
		// Only tv_back acts here; clicks on the title and the right button reach this method but
		// do nothing.
		switch (view.getId()) {
		case R.id.tv_back:
			((Activity) getContext()).finish();// 返回
			break;
		}
	}
	/**
	 * 设置返回按钮外形和点击事件
	 * @param resId
	 *            返回按钮图标
	 * @param onClickListener
	 *            点击事件
	 */
	public void setBackButton(int resId, OnClickListener onClickListener){
		tvBack.setVisibility(View.VISIBLE);
		// The icon is sized to 25 dp square, for example 75 by 75 px at density 3.0.
		Drawable drawable = getResources().getDrawable(resId);
		// 这一步必须要做,否则不会显示.
		 DisplayMetrics metrics = new DisplayMetrics();
		 ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 drawable.setBounds(0, 0, (int)(metrics.density * 25),(int)(metrics.density * 25));
		tvBack.setCompoundDrawables(drawable, null, null, null);
		// Passing a listener replaces the _onClick binding, so the default finish() no longer
		// runs.
		if(onClickListener != null){
			tvBack.setOnClickListener(onClickListener);
		}
	}

	public void setBackButtonWithText(int resId,String describe, OnClickListener onClickListener){
		tvBack.setVisibility(View.VISIBLE);
		// -1 means no icon: the back view's background is made transparent and only the text
		// shows.
		if(resId != -1){
			Drawable drawable = getResources().getDrawable(resId);
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// 13 by 22 dp, for example 26 by 44 px at density 2.0.
			drawable.setBounds(0, 0, (int)(metrics.density * 13),(int)(metrics.density * 22));
			tvBack.setCompoundDrawables(drawable, null, null, null);
		}else{
			tvBack.setBackgroundResource(android.R.color.transparent);
		}
		if(onClickListener != null){
			tvBack.setOnClickListener(onClickListener);
		}
		tvBack.setText(describe);
	}

	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title) {
		tvTitle.setText(title);
		tvTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 右侧菜单图标
	 * @param backResId
	 *            图标资源
	 * @param onClickListener
	 *            点击事件
	 */
	public void setRightMenu(int backResId, OnClickListener onClickListener) {
		ivRightMenu.setVisibility(View.VISIBLE);
		ivRightMenu.setImageResource(backResId);
		if (onClickListener != null) {
			ivRightMenu.setOnClickListener(onClickListener);
		}
	}
	public void setRightMenu(int backResId,String descirbe, OnClickListener onClickListener) {
		// The same -1 convention as the back button: the button keeps a transparent background and
		// shows only its text.
		if (backResId != -1) {
			btnRight.setBackgroundResource(backResId);
		} else {
			btnRight.setBackgroundResource(android.R.color.transparent);
		}
		btnRight.setText(descirbe);
		if (onClickListener != null) {
			btnRight.setOnClickListener(onClickListener);
		}
		btnRight.setVisibility(View.VISIBLE);
	}


	/**
	 * The state is set before the listener is installed, so a listener passed in this call is not
	 * told of it, while one kept from an earlier call would be.
	 */
	public void setRightCheckedMenu(boolean isChecked,int backResId, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		if (backResId != -1) {
			cb_right.setBackgroundResource(backResId);
		} else {
			cb_right.setBackgroundResource(android.R.color.transparent);
		}
		cb_right.setChecked(isChecked);
		if (onCheckedChangeListener != null) {
			cb_right.setOnCheckedChangeListener(onCheckedChangeListener);
		}

		cb_right.setVisibility(View.VISIBLE);
	}

	public void setTitleBackground(int res){
		tvTitle.setBackgroundResource(res);
	}
}
