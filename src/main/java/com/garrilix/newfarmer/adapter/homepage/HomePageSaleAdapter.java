/*
 * Binds promotion goods to list rows in one of two modes fixed at construction. Pre-sale rows show
 * the sale window, production time, pre-sale quantity and arrival time. Other rows show the
 * discount window and activity quantity. Both modes share the name, image, badges, rating,
 * struck-through old price, price and comment count, then pick a sold-out, ended or running state.
 * Only a running row shows the buy button, whose tag holds the spec id. Tapping it opens
 * AccountingCenterActivity with a cid extra when InterfaceHelper.addFilterData returns true.
 */
package com.garrilix.newfarmer.adapter.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.HomepageSaleItemHolder;
import com.garrilix.newfarmer.api.InterfaceHelper;
import com.garrilix.newfarmer.entity.PreSellReturn;
import com.garrilix.newfarmer.ui.shopcat.AccountingCenterActivity;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.HashMap;
import java.util.List;

public class HomePageSaleAdapter extends BaseAdapter {

	private List<PreSellReturn.RetvalEntity> mSaleGoodsList;
	private Context mContext;
	/**
	 * Set once in the constructor and never changed afterwards, so every row of one adapter takes
	 * the same branch in getView.
	 */
	private boolean mIsPreSell = false;

	public HomePageSaleAdapter(Context context,
			List<PreSellReturn.RetvalEntity> preSellList,
			boolean isPreSell) {
		this.mSaleGoodsList = preSellList;
		this.mContext = context;
		this.mIsPreSell = isPreSell;
	}

	@Override
	public int getCount() {
		return mSaleGoodsList == null ? 0 : mSaleGoodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getCount returns 0 for a null list, so getView is only called while the list exists and
		// the position stays below its size.
		PreSellReturn.RetvalEntity retvalEntity = mSaleGoodsList.get(position);
		HomepageSaleItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.homepage_sale_item, null);

			holder = new HomepageSaleItemHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (HomepageSaleItemHolder) convertView.getTag();
		}

		// 显示商品名称
		holder.getTvGoodsName().setText(retvalEntity.getGoodsName());
		// 显示商品照片
		ImageLoader.getInstance().displayImage(retvalEntity.getGoodsImage(),
				holder.getIvGoodsImg(), UILUtils.getBaseImgLoaderConfig());
		// 是否显示鲜标识
		holder.getIvSu().setVisibility(
				retvalEntity.getIsSu() ? View.VISIBLE : View.GONE);
		try {
			// An empty rates string skips the rating, and so does one that fails to parse. In both
			// cases the bar stays cleared.
			holder.getRatingbarScore().setRating(0f);
			if (!"".equals(retvalEntity.getRates())) {
				holder.getRatingbarScore().setRating(
						Float.valueOf(retvalEntity.getRates()));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		holder.getTvOldPrice().setText(retvalEntity.getOldPrice());
		// Strikethrough is added to the paint's existing flags, which are kept.
		holder.getTvOldPrice().getPaint()
				.setFlags(holder.getTvOldPrice().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// 是否显示减标识
		holder.getIvJian().setVisibility(
				retvalEntity.getIsJian() ? View.VISIBLE : View.GONE);
		holder.getTvPrice().setText(retvalEntity.getPrice());
		// 显示评论数量
		holder.getTvCommentNum().setText(retvalEntity.getCommentNum() + "条");
		// 把商品属性id放到立即抢购按钮，便于点击事件获取
		holder.getBtnBuyNow().setTag(retvalEntity.getSpecId());

		// Both branches write the same text views with different labels. When mIsPreSell is false,
		// tvPreSaleTime carries the discount window and tvMadeTime carries the activity quantity.
		if (mIsPreSell) {
			// 显示预售特有字段
			try {
				// 预售时间 开始&结束
				holder.getTvPreSaleTime().setText(
						"预售时间: " + retvalEntity.getPresellTime() + "  -  "
								+ retvalEntity.getPresellTimeEnd());
				// 生产时间
				holder.getTvMadeTime().setText(
						"生产时间: " + retvalEntity.getProduceTime());
				// 预售数量
				holder.getTvPreSaleNum().setText(
						"预售数量: " + retvalEntity.getPresellStock() + "(剩"
								+ retvalEntity.getStock() + ")");
				// 到库时间
				holder.getTvReachTime().setText(
						"到库时间: " + retvalEntity.getInTime());
				// Stock is compared as the string "0" before the expiry flag, so sold out wins
				// over ended. For example, stock "0" with presellExpired "1" takes this first
				// branch and shows 已售罄.
				if ("0".equals(retvalEntity.getStock())) {
					// 已售罄
					holder.getRlState().setBackgroundColor(
							mContext.getResources().getColor(R.color.color_d1d1d1));
					holder.getBtnBuyNow().setVisibility(View.GONE);
					holder.getBtnSoldOut().setVisibility(View.VISIBLE);
					holder.getBtnSoldOut().setText("已售罄");
					holder.getBtnSoldOut().setFocusable(false);
				} else if ("1".equals(retvalEntity.getPresellExpired())) {
					// 已结束
					holder.getRlState().setBackgroundColor(
							mContext.getResources().getColor(R.color.color_d1d1d1));
					holder.getBtnBuyNow().setVisibility(View.GONE);
					holder.getBtnSoldOut().setVisibility(View.VISIBLE);
					// Unlike the fixed sold-out text, the ended label comes from the entity's
					// presellExpiredText.
					holder.getBtnSoldOut().setText(
							retvalEntity.getPresellExpiredText());
					holder.getBtnSoldOut().setFocusable(false);
				} else {
					// 进行中
					holder.getBtnBuyNow().setVisibility(View.VISIBLE);
					// Focus is taken off the button so that tapping the row itself can still reach
					// the list's item click handling.
					holder.getBtnBuyNow().setFocusable(false);
					holder.getBtnSoldOut().setVisibility(View.GONE);
					holder.getRlState().setBackgroundColor(
							mContext.getResources().getColor(R.color.color_f53828));
					// The listener is set again on every bind and reads the spec id from the
					// button tag. With spec id 15, the cid extra is "15|1".
					holder.getBtnBuyNow().setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// The checkout opens only when addFilterData returns true for
									// the empty map passed here.
									if (InterfaceHelper
											.addFilterData(new HashMap<>())) {
										Intent intent = new Intent(mContext,
												AccountingCenterActivity.class);
										intent.putExtra("cid", view.getTag()
												.toString() + "|1");
										mContext.startActivity(intent);
									}
								}
							});
				}
			} catch (NumberFormatException e) {

				e.printStackTrace();
			}
		} else {
			// 非预售
			try {
				// 优惠时间 开始&结束
				holder.getTvPreSaleTime().setText(
						"优惠时间: " + retvalEntity.getActiveStart() + "  -  "
								+ retvalEntity.getActiveEnd());
				// 活动数量
				holder.getTvMadeTime().setText(
						"活动数量: " + retvalEntity.getSaleStock() + "(剩"
								+ retvalEntity.getStock() + ")");
				// 预售数量
				holder.getTvPreSaleNum().setVisibility(View.GONE);
				// 到库时间
				holder.getTvReachTime().setVisibility(View.GONE);
				// mIsPreSell is fixed per adapter, so rows recycled here always come from this
				// same branch, and the quantity and arrival lines hidden above stay hidden. As in
				// the pre-sale branch, stock "0" is tested before activeExpired, so sold out wins
				// over ended.
				if ("0".equals(retvalEntity.getStock())) {
					// 已售罄
					holder.getRlState().setBackgroundColor(
							mContext.getResources().getColor(R.color.color_d1d1d1));
					holder.getBtnBuyNow().setVisibility(View.GONE);
					holder.getBtnSoldOut().setVisibility(View.VISIBLE);
					holder.getBtnSoldOut().setText("已售罄");
					holder.getBtnSoldOut().setFocusable(false);
				} else if ("1".equals(retvalEntity.getActiveExpired())) {
					// 已结束
					holder.getRlState().setBackgroundColor(
							mContext.getResources().getColor(R.color.color_d1d1d1));
					holder.getBtnBuyNow().setVisibility(View.GONE);
					holder.getBtnSoldOut().setVisibility(View.VISIBLE);
					holder.getBtnSoldOut().setText(
							retvalEntity.getActiveExpiredText());
					holder.getBtnSoldOut().setFocusable(false);
				} else {
					// 进行中
					holder.getBtnBuyNow().setVisibility(View.VISIBLE);
					holder.getBtnBuyNow().setFocusable(false);
					holder.getBtnSoldOut().setVisibility(View.GONE);
					holder.getRlState().setBackgroundColor(
							mContext.getResources().getColor(R.color.color_f53828));
					holder.getBtnBuyNow().setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									// This handler matches the pre-sale one. The tag's spec id
									// plus "|1" becomes the cid extra, and the activity starts
									// only when addFilterData returns true.
									if (InterfaceHelper
											.addFilterData(new HashMap<>())) {
										Intent intent = new Intent(mContext,
												AccountingCenterActivity.class);
										intent.putExtra("cid", view.getTag()
												.toString() + "|1");
										mContext.startActivity(intent);
									}
								}
							});
				}
			} catch (NumberFormatException e) {

				e.printStackTrace();
			}
		}

		return convertView;
	}
}
