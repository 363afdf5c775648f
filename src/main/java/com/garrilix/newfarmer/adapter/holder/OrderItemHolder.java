/*
 * Looks up the child views of one order row once and keeps them, so an adapter can bind the row on
 * each reuse without searching the view tree again. The constructor resolves every view and the
 * getters hand them out. One setter lets a caller replace the cached shipping layout reference.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.OrderStatusBtnWidget;
import com.garrilix.newfarmer.widget.RListView;

public class OrderItemHolder {

	private TextView tvShopName, postType, tvPrice, tvFreight, tvUserName,
			tvPhone, tvAddress, tvOrderStatus;
	private Spinner spinnerPostType;
	private ImageView moreIcon;
	private LinearLayout llPostAddress, llTip, llNoneAddress;
	private RListView lvShopGoods;
	private RelativeLayout rlShipping;
	private OrderStatusBtnWidget osbWidget;

	/**
	 * The lookups run in a fixed order. postType, spinnerPostType, tvPrice, tvFreight, llTip,
	 * llNoneAddress and moreIcon are searched only inside llPostAddress, and tvUserName, tvPhone
	 * and tvAddress only inside llTip. Both containers must be found first, or the nested lookups
	 * throw a NullPointerException. The remaining views are searched from the row root.
	 */
	public OrderItemHolder(View view) {
		tvShopName = (TextView) view.findViewById(R.id.tvShopName);
		llPostAddress = (LinearLayout) view.findViewById(R.id.llPostAddress);
		postType = (TextView) llPostAddress.findViewById(R.id.postType);
		spinnerPostType = (Spinner) llPostAddress
				.findViewById(R.id.spinnerPostType);
		tvPrice = (TextView) llPostAddress.findViewById(R.id.tvPrice);
		tvFreight = (TextView) llPostAddress.findViewById(R.id.tvFreight);
		llTip = (LinearLayout) llPostAddress.findViewById(R.id.llTip);
		llNoneAddress = (LinearLayout) llPostAddress
				.findViewById(R.id.llNoneAddress);
		// These three are searched only under llTip, so a view with the same id elsewhere in the
		// row is not picked up.
		tvUserName = (TextView) llTip.findViewById(R.id.tvUserName);
		tvPhone = (TextView) llTip.findViewById(R.id.tvPhone);
		tvAddress = (TextView) llTip.findViewById(R.id.tvAddress);
		tvOrderStatus = (TextView) view.findViewById(R.id.tvOrderStatus);
		moreIcon = (ImageView) llPostAddress.findViewById(R.id.moreIcon);
		lvShopGoods = (RListView) view.findViewById(R.id.lvShopGoods);
		rlShipping = (RelativeLayout) view.findViewById(R.id.rlShipping);
		osbWidget = (OrderStatusBtnWidget) view
				.findViewById(R.id.osbWidget);
	}

	public LinearLayout getLlNoneAddress() {
		return llNoneAddress;
	}

	public TextView getTvOrderStatus() {
		return tvOrderStatus;
	}

	public OrderStatusBtnWidget getOsbWidget() {
		return osbWidget;
	}

	public TextView getTvPhone() {
		return tvPhone;
	}

	public TextView getTvAddress() {
		return tvAddress;
	}

	public LinearLayout getLlTip() {
		return llTip;
	}

	public Spinner getSpinnerPostType() {
		return spinnerPostType;
	}

	public TextView getTvFreight() {
		return tvFreight;
	}

	public TextView getPostType() {
		return postType;
	}



	public RListView getLvShopGoods() {
		return lvShopGoods;
	}

	public TextView getTvShopName() {
		return tvShopName;
	}

	public TextView getTvUserName() {
		return tvUserName;
	}

	public ImageView getMoreIcon() {
		return moreIcon;
	}

	public LinearLayout getLlPostAddress() {
		return llPostAddress;
	}

	public TextView getTvPrice() {
		return tvPrice;
	}

	public RelativeLayout getRlShipping() {
		return rlShipping;
	}

	/**
	 * Replaces only the cached reference and leaves the view tree unchanged; getRlShipping returns
	 * the new value afterwards.
	 */
	public void setRlShipping(RelativeLayout rlShipping) {
		this.rlShipping = rlShipping;
	}

}
