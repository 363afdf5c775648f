/*
 * Finds the widgets of one child row of the cart list once, in the constructor, and exposes them
 * through getters. An adapter can then bind selection, image, name, prices, quantity controls and
 * delete on each reuse.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

/**
 * 二级列表的holder
 * 
 */
public class ShopCartChildItemHolder {
	/** 选择 */
	private CheckBox cbCheck;
	/** 商品图片 */
	private ImageView ivGoodsImg;
	/** 商品名称 */
	private TextView tvGoodsName;
	/** 商品单价 */
	private TextView tvPrice;
	/** 商品原价 */
	private TextView tvOldPrice;
	/** 减 */
	private Button btnMinus;
	/** 购买数量 */
	private EditText etGoodsCount;
	/** 加 */
	private Button btnPlus;
	/** 删除 */
	private ImageView ivDelete;
	/** 分割线 */
	private View shopDivider;

	/**
	 * Each view is searched from the row root. shopDivider is kept as a plain View, so any view
	 * type with that id is accepted. A missing id leaves its field null, and the matching getter
	 * then returns null.
	 */
	public ShopCartChildItemHolder(View view) {
		this.cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);
		this.ivGoodsImg = (ImageView) view.findViewById(R.id.ivGoodsImg);
		this.tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
		this.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
		this.tvOldPrice = (TextView) view.findViewById(R.id.tvOldPrice);
		this.btnMinus = (Button) view.findViewById(R.id.btnMinus);
		this.etGoodsCount = (EditText) view.findViewById(R.id.etGoodsCount);
		this.btnPlus = (Button) view.findViewById(R.id.btnPlus);
		this.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
		this.shopDivider = view.findViewById(R.id.shopDivider);
	}

	public ImageView getIvGoodsImg() {
		return ivGoodsImg;
	}

	public TextView getTvOldPrice() {
		return tvOldPrice;
	}

	public EditText getEtGoodsCount() {
		return etGoodsCount;
	}

	public Button getBtnMinus() {
		return btnMinus;
	}

	public Button getBtnPlus() {
		return btnPlus;
	}

	public View getShopDivider() {
		return shopDivider;
	}

	public TextView getTvPrice() {
		return tvPrice;
	}

	public CheckBox getCbCheck() {
		return cbCheck;
	}

	public ImageView getIvDelete() {
		return ivDelete;
	}

	public TextView getTvGoodsName() {
		return tvGoodsName;
	}

}
