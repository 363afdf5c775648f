/*
 * Connects GoodsDetailFragment to its inflated layout. bind finds each view by resource id under
 * source, casts it to the type of the matching field and stores it on target. It also attaches
 * listeners that forward taps to target.onClick and grid item taps to target._onItemClick. bind
 * must run after the layout exists, which the fragment arranges by calling ButterKnife.bind from
 * onCreateView, and unbind clears the stored fields so the fragment holds no views once its view
 * is destroyed.
 */
package com.garrilix.newfarmer.fragment.products;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

/**
 * T is bounded to GoodsDetailFragment so the package-private view fields and the onClick and
 * _onItemClick handlers can be reached directly on target.
 */
public class GoodsDetailFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.products.GoodsDetailFragment> implements ViewBinder<T> {
  /**
   * Each step looks up first and then casts, reusing the one view local; findRequiredView fails
   * with the given description when the id is absent under source, so a layout lacking any of
   * these ids stops binding instead of leaving a field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // castView checks the found view against the field's declared type, here GeneralHeadLayout,
    // and reports the same field description if it does not match.
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.rcvChangeView, "field 'rcvChangeView'");
    target.rcvChangeView = finder.castView(view, R.id.rcvChangeView, "field 'rcvChangeView'");
    view = finder.findRequiredView(source, R.id.tvSoldCount, "field 'tvSoldCount'");
    target.tvSoldCount = finder.castView(view, R.id.tvSoldCount, "field 'tvSoldCount'");
    view = finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tvGoodsName, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tvPreSaleTime, "field 'tvPreSaleTime'");
    target.tvPreSaleTime = finder.castView(view, R.id.tvPreSaleTime, "field 'tvPreSaleTime'");
    view = finder.findRequiredView(source, R.id.tvReachTime, "field 'tvReachTime'");
    target.tvReachTime = finder.castView(view, R.id.tvReachTime, "field 'tvReachTime'");
    view = finder.findRequiredView(source, R.id.tvMadeTime, "field 'tvMadeTime'");
    target.tvMadeTime = finder.castView(view, R.id.tvMadeTime, "field 'tvMadeTime'");
    // The description names both the field and the handler because this one view serves both; the
    // same view local then receives the click listener below.
    view = finder.findRequiredView(source, R.id.rlGoodsInfo, "field 'rlGoodsInfo' and method 'onClick'");
    target.rlGoodsInfo = finder.castView(view, R.id.rlGoodsInfo, "field 'rlGoodsInfo'");
    // DebouncingOnClickListener drops a tap that arrives right after another one, so a quick
    // double tap does not start two screens; doClick is where an accepted tap is delivered.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every click listener here forwards to the single target.onClick, which tells the views
          // apart by their id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlQualityReport, "field 'rlQualityReport' and method 'onClick'");
    target.rlQualityReport = finder.castView(view, R.id.rlQualityReport, "field 'rlQualityReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlGoodsSource, "field 'rlGoodsSource' and method 'onClick'");
    target.rlGoodsSource = finder.castView(view, R.id.rlGoodsSource, "field 'rlGoodsSource'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // v2 and v1 are kept as plain View, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = view;
    view = finder.findRequiredView(source, R.id.tvShopInfo, "field 'tvShopInfo'");
    target.tvShopInfo = finder.castView(view, R.id.tvShopInfo, "field 'tvShopInfo'");
    view = finder.findRequiredView(source, R.id.rlShopInfo, "field 'rlShopInfo'");
    target.rlShopInfo = finder.castView(view, R.id.rlShopInfo, "field 'rlShopInfo'");
    view = finder.findRequiredView(source, R.id.ivGoodsImg, "field 'ivGoodsImg'");
    target.ivGoodsImg = finder.castView(view, R.id.ivGoodsImg, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.tvNewGoodsTitle, "field 'tvNewGoodsTitle'");
    target.tvNewGoodsTitle = finder.castView(view, R.id.tvNewGoodsTitle, "field 'tvNewGoodsTitle'");
    view = finder.findRequiredView(source, R.id.rlNewGoods, "field 'rlNewGoods'");
    target.rlNewGoods = finder.castView(view, R.id.rlNewGoods, "field 'rlNewGoods'");
    view = finder.findRequiredView(source, R.id.rlBuy, "field 'rlBuy'");
    target.rlBuy = finder.castView(view, R.id.rlBuy, "field 'rlBuy'");
    // The grid gets an item listener instead of a click listener; the cast to AdapterView is what
    // gives access to setOnItemClickListener, and this path has no debouncing.
    view = finder.findRequiredView(source, R.id.gvContent, "field 'gvContent' and method '_onItemClick'");
    target.gvContent = finder.castView(view, R.id.gvContent, "field 'gvContent'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The four arguments pass through unchanged: parent, tapped row view, position and row
          // id.
          target._onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment' and method 'onClick'");
    target.rlComment = finder.castView(view, R.id.rlComment, "field 'rlComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlvComment, "field 'rlvComment'");
    target.rlvComment = finder.castView(view, R.id.rlvComment, "field 'rlvComment'");
    view = finder.findRequiredView(source, R.id.tvGoodsDescribe, "field 'tvGoodsDescribe'");
    target.tvGoodsDescribe = finder.castView(view, R.id.tvGoodsDescribe, "field 'tvGoodsDescribe'");
    view = finder.findRequiredView(source, R.id.llPresell, "field 'llPresell'");
    target.llPresell = finder.castView(view, R.id.llPresell, "field 'llPresell'");
    view = finder.findRequiredView(source, R.id.btnShop, "field 'btnShop' and method 'onClick'");
    target.btnShop = finder.castView(view, R.id.btnShop, "field 'btnShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.goodsDetailBuyWidget, "field 'goodsDetailBuyWidget'");
    target.goodsDetailBuyWidget = finder.castView(view, R.id.goodsDetailBuyWidget, "field 'goodsDetailBuyWidget'");
    // btnAddCart and btnBuyNow only carry the onClick handler and have no field on target, so
    // nothing is cast or stored for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.btnAddCart, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnBuyNow, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each field assigned in bind back to null, in the same order, so the fragment stops
   * holding views once its view hierarchy is gone; the fragment reaches this through
   * ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.rcvChangeView = null;
    target.tvSoldCount = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvPreSaleTime = null;
    target.tvReachTime = null;
    target.tvMadeTime = null;
    target.rlGoodsInfo = null;
    target.rlQualityReport = null;
    target.rlGoodsSource = null;
    target.v2 = null;
    target.tvShopInfo = null;
    target.rlShopInfo = null;
    target.ivGoodsImg = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.v1 = null;
    target.tvNewGoodsTitle = null;
    target.rlNewGoods = null;
    target.rlBuy = null;
    target.gvContent = null;
    target.tvCommentCount = null;
    target.rlComment = null;
    target.rlvComment = null;
    target.tvGoodsDescribe = null;
    target.llPresell = null;
    target.btnShop = null;
    target.llComment = null;
    target.goodsDetailBuyWidget = null;
  }
}
