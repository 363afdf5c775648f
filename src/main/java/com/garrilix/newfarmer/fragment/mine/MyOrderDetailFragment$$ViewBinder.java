/*
 * Binds the sixteen views of MyOrderDetailFragment's layout into its package-visible fields: bind
 * finds each view by id, casts it to the field's declared type and assigns it. unbind nulls the
 * same sixteen fields. No listeners are attached here; the fragment sets its own click handling in
 * code.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class MyOrderDetailFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.MyOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed to ButterKnife.bind by the fragment.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is assigned to its field right after
    // it is found.
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView fails if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvOrderSn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tvOrderSn, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tvReceiveType, "field 'tvReceiveType'");
    target.tvReceiveType = finder.castView(view, R.id.tvReceiveType, "field 'tvReceiveType'");
    view = finder.findRequiredView(source, R.id.tvProduceAddress, "field 'tvProduceAddress'");
    target.tvProduceAddress = finder.castView(view, R.id.tvProduceAddress, "field 'tvProduceAddress'");
    // llGetBySelf and llPost are the two panels whose visibility the fragment switches on the
    // order's shipping flag.
    view = finder.findRequiredView(source, R.id.llGetBySelf, "field 'llGetBySelf'");
    target.llGetBySelf = finder.castView(view, R.id.llGetBySelf, "field 'llGetBySelf'");
    view = finder.findRequiredView(source, R.id.tvPostReceiver, "field 'tvPostReceiver'");
    target.tvPostReceiver = finder.castView(view, R.id.tvPostReceiver, "field 'tvPostReceiver'");
    view = finder.findRequiredView(source, R.id.tvPostAddress, "field 'tvPostAddress'");
    target.tvPostAddress = finder.castView(view, R.id.tvPostAddress, "field 'tvPostAddress'");
    view = finder.findRequiredView(source, R.id.llPost, "field 'llPost'");
    target.llPost = finder.castView(view, R.id.llPost, "field 'llPost'");
    // lvOrderGoods is bound as the fragment's RListView field type, so the layout view must be of
    // that type for castView to succeed.
    view = finder.findRequiredView(source, R.id.lvOrderGoods, "field 'lvOrderGoods'");
    target.lvOrderGoods = finder.castView(view, R.id.lvOrderGoods, "field 'lvOrderGoods'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
    // The custom order status widget; the fragment fills it with the order and hides its detail
    // button.
    view = finder.findRequiredView(source, R.id.orderStatusBtnWidget, "field 'orderStatusBtnWidget'");
    target.orderStatusBtnWidget = finder.castView(view, R.id.orderStatusBtnWidget, "field 'orderStatusBtnWidget'");
    // btnBank's visibility and click listener are set later in the fragment's fillData.
    view = finder.findRequiredView(source, R.id.btnBank, "field 'btnBank'");
    target.btnBank = finder.castView(view, R.id.btnBank, "field 'btnBank'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView; afterwards every one of these fields is
   * null until the next bind.
   */
  public void unbind(T target) {
    target.generalHeadLayout = null;
    target.tvOrderSn = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvReceiveType = null;
    target.tvProduceAddress = null;
    target.llGetBySelf = null;
    target.tvPostReceiver = null;
    target.tvPostAddress = null;
    target.llPost = null;
    target.lvOrderGoods = null;
    target.tvShopName = null;
    target.tvMark = null;
    target.orderStatusBtnWidget = null;
    target.btnBank = null;
  }
}
