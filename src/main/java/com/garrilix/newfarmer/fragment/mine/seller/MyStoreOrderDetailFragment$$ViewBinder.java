/*
 * Connects the fragment's 28 view fields to views in the inflated layout and clears them again.
 * bind looks up each id in the source view, requires it to exist, and casts it to the field's
 * declared type before assigning it; unbind sets the same fields to null. Butter Knife invokes
 * bind from the fragment's onCreateView and unbind from onDestroyView, so the fields hold views
 * only between those two calls, and both methods must cover the same fields.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

/**
 * The type parameter is bounded by the fragment so the binder can write its fields directly; this
 * only compiles because the binder sits in the same package and the fields are not private.
 */
public class MyStoreOrderDetailFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.seller.MyStoreOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup; each lookup overwrites it just before its cast
    // reads it, so each find and cast pair must stay together.
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the field in that error, so dropping an id from fragment_store_order_detail fails at bind
    // time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // castView casts to the field's declared type, GeneralHeadLayout here; a view of another class
    // under this id fails at this point, with the same field name in the message.
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvOrderSn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tvOrderSn, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tvOrderAccount, "field 'tvOrderAccount'");
    target.tvOrderAccount = finder.castView(view, R.id.tvOrderAccount, "field 'tvOrderAccount'");
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tvReceiveType, "field 'tvReceiveType'");
    target.tvReceiveType = finder.castView(view, R.id.tvReceiveType, "field 'tvReceiveType'");
    view = finder.findRequiredView(source, R.id.tvProduceAddress, "field 'tvProduceAddress'");
    target.tvProduceAddress = finder.castView(view, R.id.tvProduceAddress, "field 'tvProduceAddress'");
    view = finder.findRequiredView(source, R.id.llGetBySelf, "field 'llGetBySelf'");
    target.llGetBySelf = finder.castView(view, R.id.llGetBySelf, "field 'llGetBySelf'");
    view = finder.findRequiredView(source, R.id.tvPostReceiver, "field 'tvPostReceiver'");
    target.tvPostReceiver = finder.castView(view, R.id.tvPostReceiver, "field 'tvPostReceiver'");
    view = finder.findRequiredView(source, R.id.tvPostAddress, "field 'tvPostAddress'");
    target.tvPostAddress = finder.castView(view, R.id.tvPostAddress, "field 'tvPostAddress'");
    view = finder.findRequiredView(source, R.id.llPost, "field 'llPost'");
    target.llPost = finder.castView(view, R.id.llPost, "field 'llPost'");
    view = finder.findRequiredView(source, R.id.lvOrderGoods, "field 'lvOrderGoods'");
    target.lvOrderGoods = finder.castView(view, R.id.lvOrderGoods, "field 'lvOrderGoods'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tvShippingFee, "field 'tvShippingFee'");
    target.tvShippingFee = finder.castView(view, R.id.tvShippingFee, "field 'tvShippingFee'");
    view = finder.findRequiredView(source, R.id.tvLogisticsTime, "field 'tvLogisticsTime'");
    target.tvLogisticsTime = finder.castView(view, R.id.tvLogisticsTime, "field 'tvLogisticsTime'");
    // The fragment declares rlShipping as a LinearLayout, so the view under this id must be a
    // LinearLayout or a subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.rlShipping, "field 'rlShipping'");
    target.rlShipping = finder.castView(view, R.id.rlShipping, "field 'rlShipping'");
    view = finder.findRequiredView(source, R.id.tvLogisticCompanyTip, "field 'tvLogisticCompanyTip'");
    target.tvLogisticCompanyTip = finder.castView(view, R.id.tvLogisticCompanyTip, "field 'tvLogisticCompanyTip'");
    view = finder.findRequiredView(source, R.id.tvLogisticCompany, "field 'tvLogisticCompany'");
    target.tvLogisticCompany = finder.castView(view, R.id.tvLogisticCompany, "field 'tvLogisticCompany'");
    view = finder.findRequiredView(source, R.id.llCompany, "field 'llCompany'");
    target.llCompany = finder.castView(view, R.id.llCompany, "field 'llCompany'");
    view = finder.findRequiredView(source, R.id.tvLogisticNoTip, "field 'tvLogisticNoTip'");
    target.tvLogisticNoTip = finder.castView(view, R.id.tvLogisticNoTip, "field 'tvLogisticNoTip'");
    view = finder.findRequiredView(source, R.id.tvLogisticNo, "field 'tvLogisticNo'");
    target.tvLogisticNo = finder.castView(view, R.id.tvLogisticNo, "field 'tvLogisticNo'");
    view = finder.findRequiredView(source, R.id.llLogisticNo, "field 'llLogisticNo'");
    target.llLogisticNo = finder.castView(view, R.id.llLogisticNo, "field 'llLogisticNo'");
    view = finder.findRequiredView(source, R.id.btnModifyLogistics, "field 'btnModifyLogistics'");
    target.btnModifyLogistics = finder.castView(view, R.id.btnModifyLogistics, "field 'btnModifyLogistics'");
    // The cast target follows the declared field type, which is RelativeLayout for llLogistics.
    view = finder.findRequiredView(source, R.id.llLogistics, "field 'llLogistics'");
    target.llLogistics = finder.castView(view, R.id.llLogistics, "field 'llLogistics'");
    // The custom status widget is bound like any other view; the fragment calls fillData on it
    // once an order has loaded.
    view = finder.findRequiredView(source, R.id.orderStatusBtnStoreWidget, "field 'orderStatusBtnStoreWidget'");
    target.orderStatusBtnStoreWidget = finder.castView(view, R.id.orderStatusBtnStoreWidget, "field 'orderStatusBtnStoreWidget'");
    view = finder.findRequiredView(source, R.id.btnBank, "field 'btnBank'");
    target.btnBank = finder.castView(view, R.id.btnBank, "field 'btnBank'");
  }

  /**
   * Reached through ButterKnife.unbind(this) in onDestroyView; it clears every field bound above
   * so the fragment no longer holds the discarded view tree.
   */
  @Override
  public void unbind(T target) {
    // From here on every view field is null, so anything that writes to views after onDestroyView,
    // such as a late network response reaching fillData, would throw.
    target.generalHeadLayout = null;
    target.tvOrderSn = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.tvOrderAccount = null;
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
    target.tvShippingFee = null;
    target.tvLogisticsTime = null;
    target.rlShipping = null;
    target.tvLogisticCompanyTip = null;
    target.tvLogisticCompany = null;
    target.llCompany = null;
    target.tvLogisticNoTip = null;
    target.tvLogisticNo = null;
    target.llLogisticNo = null;
    target.btnModifyLogistics = null;
    target.llLogistics = null;
    target.orderStatusBtnStoreWidget = null;
    target.btnBank = null;
  }
}
