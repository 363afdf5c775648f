/*
 * Connects a MyShopFragment to its inflated layout. bind fills ten view fields by id. Five of
 * those views, the shop, order, product-creation, product and category entries, send their clicks
 * to the same onClick, which tells them apart by view id. unbind clears the ten fields.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class MyShopFragment$$ViewBinder<T extends MyShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up with a description that ButterKnife uses in its error if the
   * id is absent, so a layout missing any of these ids fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.ivShopImg, "field 'ivShopImg'");
    target.ivShopImg = finder.castView(view, R.id.ivShopImg, "field 'ivShopImg'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // Descriptions that mention onClick mark views that get a field and also a click listener.
    view = finder.findRequiredView(source, R.id.tvShopManager, "field 'tvShopManager' and method 'onClick'");
    target.tvShopManager = finder.castView(view, R.id.tvShopManager, "field 'tvShopManager'");
    // Every clickable view gets its own debouncing listener that forwards the clicked view to
    // target.onClick. A rapid second tap is dropped, so it cannot push the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrderManager, "field 'tvOrderManager' and method 'onClick'");
    target.tvOrderManager = finder.castView(view, R.id.tvOrderManager, "field 'tvOrderManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvProductCreater, "field 'tvProductCreater' and method 'onClick'");
    target.tvProductCreater = finder.castView(view, R.id.tvProductCreater, "field 'tvProductCreater'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field ll01 is bound from the layout id ll_01. The field and id names differ, so renaming
    // either one needs a matching change here.
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.tvProductManager, "field 'tvProductManager' and method 'onClick'");
    target.tvProductManager = finder.castView(view, R.id.tvProductManager, "field 'tvProductManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCategoryManager, "field 'tvCategoryManager' and method 'onClick'");
    target.tvCategoryManager = finder.castView(view, R.id.tvCategoryManager, "field 'tvCategoryManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field bind assigned. The listeners stay attached to the views, which are dropped
   * along with them.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.banner = null;
    target.tvShopManager = null;
    target.tvOrderManager = null;
    target.tvProductCreater = null;
    target.ll01 = null;
    target.tvProductManager = null;
    target.tvCategoryManager = null;
  }
}
