/*
 * A buy bar for a goods screen with add-to-cart, buy-now and favourite controls, plus a quantity
 * panel that starts hidden. The first tap on add-to-cart or buy-now only reveals the panel. A
 * second tap, while the panel is shown, asks the BuyWidgetCallBack to validate the typed quantity
 * and, if it passes, forwards it and hides the panel. fillData must be called before any click is
 * handled, and configStats before the favourite box reports changes.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garrilix.newfarmer.R;

public class GoodsDetailBuyWidget extends LinearLayout implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{
	private BuyWidgetCallBack buyWidgetCallBack;
	/**
	 * The counter that the minus and plus buttons step and write into the box. Typing in the box
	 * does not change it, so the buttons resume from this value, not from the typed one.
	 */
	private int count = 1;
	private View backView;
	private ImageView ivDelete;
	private Button btnMinus;
	private Button btnPlus;
	private Button btnAddCart;
	private Button btnBuyNow;
	private EditText etGoodsCount;
	private RelativeLayout rlNum;
	private CheckBox cbFav;
	public GoodsDetailBuyWidget(Context context) {
		super(context);
		init();
	}

	public GoodsDetailBuyWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public GoodsDetailBuyWidget(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GoodsDetailBuyWidget(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init();
	}
	
	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.widget_dialog_layout, this);
		backView = findViewById(R.id.backView);
		ivDelete = (ImageView) findViewById(R.id.ivDelete);
		btnMinus = (Button) findViewById(R.id.btnMinus2);
		btnPlus = (Button) findViewById(R.id.btnPlus2);
		btnAddCart = (Button) findViewById(R.id.btnAddCart2);
		btnBuyNow = (Button) findViewById(R.id.btnBuyNow2);
		etGoodsCount = (EditText) findViewById(R.id.etGoodsCount);
		rlNum = (RelativeLayout) findViewById(R.id.rlNum);
		cbFav = (CheckBox) findViewById(R.id.cbFav);
		rlNum.setVisibility(View.GONE);
	}
	public GoodsDetailBuyWidget fillData(BuyWidgetCallBack callBack){
		buyWidgetCallBack = callBack;
		ivDelete.setOnClickListener(this);
		btnMinus.setOnClickListener(this);
		btnPlus.setOnClickListener(this);
		btnAddCart.setOnClickListener(this);
		btnBuyNow.setOnClickListener(this);
		backView.setOnClickListener(this);
		return this;
	}

	/**
	 * The box is checked while no listener is attached, so the state set here never reaches
	 * favourite().
	 */
	public GoodsDetailBuyWidget configStats(boolean isFav){
		cbFav.setOnCheckedChangeListener(null);
		cbFav.setChecked(isFav);
		cbFav.setOnCheckedChangeListener(this);
		return this;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buyWidgetCallBack != null){
			buyWidgetCallBack.favourite(isChecked);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivDelete:
			rlNum.setVisibility(View.GONE);
			break;
		case R.id.backView:
			rlNum.setVisibility(View.GONE);
			break;
		case R.id.btnMinus2:
			// Minus stops at 0, so 1 goes to 0 and then stays 0; plus has no upper bound.
			if(count > 0){
				count --;
			}
			etGoodsCount.setText(count + "");
			break;
		case R.id.btnPlus2:
			count ++;
			etGoodsCount.setText(count + "");
			break;
			case R.id.btnAddCart2:
				// isShown is true only when the panel and all its ancestors are visible.
				if(rlNum.isShown()){
					if(buyWidgetCallBack != null){
						if(buyWidgetCallBack.valid(quantity())){
							buyWidgetCallBack.addShopCart(quantity());
							rlNum.setVisibility(View.GONE);
						}
					}
				}else{
					rlNum.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.btnBuyNow2:
				if(rlNum.isShown()){
					if(buyWidgetCallBack != null){
						if(buyWidgetCallBack.valid(quantity())) {
							buyWidgetCallBack.buyNow(quantity());
							rlNum.setVisibility(View.GONE);
						}
					}
				}else{
					rlNum.setVisibility(View.VISIBLE);
				}
			break;
		}
	}


	/** The box's quantity. An empty box counts as 0, which valid() refuses. */
	private int quantity() {
		String text = etGoodsCount.getText().toString();
		// Text that is not a plain integer makes Integer.valueOf throw NumberFormatException.
		return text.isEmpty() ? 0 : Integer.valueOf(text);
	}

	public String getValue() {
		// Returns "0" whenever validation fails. With a callback, the callback decides; without
		// one, any positive quantity passes and anything else shows a toast.
		String value = "0";
		if(buyWidgetCallBack != null) {
			if(buyWidgetCallBack.valid(quantity())){
				value = etGoodsCount.getText().toString();
			}
		}else{
			if(quantity() > 0) {
				value = etGoodsCount.getText().toString();
			}else{
				Toast.makeText(getContext(),"请输入有效的数量",Toast.LENGTH_SHORT).show();
			}
		}
		return value;
	}

	/**
	 * valid gates addShopCart and buyNow, which then receive the same quantity; favourite gets
	 * each toggle of the box made after configStats.
	 */
	public interface BuyWidgetCallBack{
		boolean valid(int count);
		void addShopCart(int count);
		void buyNow(int count);
		void favourite(boolean favor);
	}
	
}
