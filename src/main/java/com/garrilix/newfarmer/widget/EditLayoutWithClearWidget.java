/*
 * An input row whose clear icon is shown only while its text field holds text. The widget inflates
 * a tip label, an EditText and a clear icon into itself, and registers itself as the icon's click
 * listener and the field's text watcher. Clicking the icon empties the field, and afterTextChanged
 * then hides the icon. An optional ValidChecker, set through initWidget or initDataWidget, is
 * consulted by getContent and isChecked. The setup and mode methods return this so calls can be
 * chained.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrilix.newfarmer.R;

public class EditLayoutWithClearWidget extends LinearLayout implements View.OnClickListener,TextWatcher {
	public interface ValidChecker{
		boolean check(String str);
	}
	private ImageView ivClear;
	private TextView tvTip;
	private EditText etInputContent;
	private LinearLayout widget;
	private ValidChecker mChecker;
	/**
	 * Starts true so that, with no checker, isChecked() reports valid; getContent() and
	 * isChecked() only overwrite it when a checker is set.
	 */
	private boolean isChecked = true;
	
	public EditLayoutWithClearWidget(Context context) {
		super(context);
		init();
	}

	public EditLayoutWithClearWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public EditLayoutWithClearWidget(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public EditLayoutWithClearWidget(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init();
	}
	
	/**
	 * Every constructor calls this. Inflating with this as root attaches the layout's children to
	 * this LinearLayout, so the findViewById lookups must come after the inflate.
	 */
	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.edit_layout_with_clear_btn,this);
		tvTip = (TextView) findViewById(R.id.tvTip);
		etInputContent = (EditText) findViewById(R.id.etInputContent);
		ivClear = (ImageView) findViewById(R.id.ivClear);
		widget = (LinearLayout) findViewById(R.id.widget);
		ivClear.setOnClickListener(this);
		etInputContent.addTextChangedListener(this);

	}
	public EditText getEtInputContent() {
		return etInputContent;
	}
	public TextView getTvTip() {
		return tvTip;
	}
	public ImageView getIvClear() {
		return ivClear;
	}
	@Override
	public void onClick(View v) {
		// Setting empty text already fires afterTextChanged, which hides the icon; v is that same
		// icon, so the next line repeats the hide.
		etInputContent.setText("");
		v.setVisibility(View.GONE);
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Any non-empty text, even a single space, shows the icon.
		if(s.toString().length() > 0){
			ivClear.setVisibility(View.VISIBLE);
		}else{
			ivClear.setVisibility(View.GONE);
		}
	}
	/**
	 * 获取输入框的内容值
	 * 如果添加了对应的输入检测类，输入值不合法的话就显示设置的hint内容，仍返回输入的内容
	 * @return 输入框的内容
	 */
	public String getContent(){
		// Every branch returns the current text. The checker only sets the isChecked flag and
		// decides whether the hint is shown as a toast.
		String returnStr = null;
		if(mChecker != null){
			if(mChecker.check(etInputContent.getText().toString())){
				returnStr = etInputContent.getText().toString();
				isChecked = true;
			}else{
				isChecked = false;
				// The hint doubles as the error message; with no hint, a failed check is silent
				// apart from isChecked becoming false.
				if(etInputContent.getHint() != null){
					Toast.makeText(getContext(),etInputContent.getHint().toString(),Toast.LENGTH_SHORT).show();
				}
				returnStr = etInputContent.getText().toString();
			}
		}else{
			returnStr = etInputContent.getText().toString();
		}
		
		return returnStr;
	}
	
	/**
	 * 初始化组件
	 * @param tip
	 * @param hint
	 * @param etHeight
	 */
	public EditLayoutWithClearWidget initWidget(String tip,String hint,int etHeight,ValidChecker checker){
		if(tip != null){
			tvTip.setText(tip);
		}
		if(hint != null){
			etInputContent.setHint(hint);
		}
		// A null checker leaves any earlier one in place, so this call cannot remove a checker.
		if(checker != null){
			mChecker = checker;
		}
		// etHeight is in dp and replaces the row's layout params with full width. For example, 44
		// at density 2.0 gives 88 px, and the cast truncates fractions.
		if(etHeight > 0){
			WindowManager Wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			Wm.getDefaultDisplay().getMetrics(metrics);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,(int)(metrics.density * etHeight));
			widget.setLayoutParams(params);
		}
		// Unlike initDataWidget, this ends by taking focus off the field.
		clearFocus();
		return this;
	}
	/**
	 * 初始化组件
	 * @param etHeight
	 */
	public EditLayoutWithClearWidget initDataWidget(String tip,String text,int etHeight,ValidChecker checker){
		// Same steps as initWidget, but this sets the field text instead of the hint, which shows
		// the clear icon through afterTextChanged when the text is non-empty, and it leaves focus
		// as it is.
		if(tip != null){
			tvTip.setText(tip);
		}
		if(text != null){
			etInputContent.setText(text);
		}
		if(checker != null){
			mChecker = checker;
		}
		if(etHeight > 0){
			WindowManager Wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			Wm.getDefaultDisplay().getMetrics(metrics);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,(int)(metrics.density * etHeight));
			widget.setLayoutParams(params);
		}
		return this;
	}
	

	/**
	 * 设置EditText的输入格式
	 * @param type
	 */
	public EditLayoutWithClearWidget setInputType(int type) {
		etInputContent.setInputType(type);
		clearFocus();
		return this;
	}
	
	public boolean isChecked() {
		if(mChecker != null){
			// With a checker the flag is recomputed from the current text; without one it returns
			// the last stored value, true at first.
			isChecked = mChecker.check(etInputContent.getText().toString());
		}
		return isChecked;
	}
	
	public EditLayoutWithClearWidget readOnly(){
		etInputContent.setFocusable(false);
		etInputContent.setClickable(false);
		etInputContent.setFocusableInTouchMode(false);
		// editMode does not show the icon again; the next edit that leaves text in the field does,
		// through afterTextChanged.
		ivClear.setVisibility(View.GONE);
		return this;
	}

	public EditLayoutWithClearWidget editMode(){
		etInputContent.setFocusable(true);
		etInputContent.setClickable(true);
		etInputContent.setFocusableInTouchMode(true);
		return this;
	}
	public EditLayoutWithClearWidget configLayoutMode(boolean isReadOnly){
		etInputContent.setFocusable(isReadOnly?false:true);
		etInputContent.setClickable(isReadOnly?false:true);
		etInputContent.setFocusableInTouchMode(isReadOnly?false:true);
		// Passing false shows the clear icon even when the field is empty, unlike editMode.
		ivClear.setVisibility(isReadOnly?View.GONE:View.VISIBLE);
		return this;
	}

	@Override
	public void clearFocus(){
		etInputContent.clearFocus();
	}

	public void initData(String data){
		etInputContent.setText(data);
	}

	public void setSingline(boolean singline){
		if(etInputContent!=null){
			etInputContent.setSingleLine(singline);
		}
	}
	
}
