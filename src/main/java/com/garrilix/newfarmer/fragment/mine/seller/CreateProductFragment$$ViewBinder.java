/*
 * Connects the fragment's view fields and listeners to an inflated layout. bind looks up each
 * required view by id in source through the finder, casts it to the field's type and stores it on
 * target. The submit button also gets a debouncing click listener, and the six checkboxes each get
 * a checked-change listener; all of them forward to target's onClick and onCheckedChanged. bind
 * must run on an inflated view before any field is used, and unbind sets the same fields back to
 * null.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

/**
 * The type parameter accepts any subclass of the fragment, so the same binder assigns its
 * package-visible view fields directly.
 */
public class CreateProductFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.seller.CreateProductFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is untyped and is resolved only through the finder, so the same code serves whatever
   * root the finder supports.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn; for the button and checkboxes it is also the
    // view that receives the listener after the cast.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, and castView converts the view to the field's declared type; every field below
    // follows this same pair of calls.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // Each field is assigned before the next lookup starts, so a failure part way through leaves
    // the earlier fields already set.
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.ewcProductName, "field 'ewcProductName'");
    target.ewcProductName = finder.castView(view, R.id.ewcProductName, "field 'ewcProductName'");
    view = finder.findRequiredView(source, R.id.spSysCategory, "field 'spSysCategory'");
    target.spSysCategory = finder.castView(view, R.id.spSysCategory, "field 'spSysCategory'");
    view = finder.findRequiredView(source, R.id.spSysSubCategory, "field 'spSysSubCategory'");
    target.spSysSubCategory = finder.castView(view, R.id.spSysSubCategory, "field 'spSysSubCategory'");
    view = finder.findRequiredView(source, R.id.spShopCategory, "field 'spShopCategory'");
    target.spShopCategory = finder.castView(view, R.id.spShopCategory, "field 'spShopCategory'");
    view = finder.findRequiredView(source, R.id.ewcPrice, "field 'ewcPrice'");
    target.ewcPrice = finder.castView(view, R.id.ewcPrice, "field 'ewcPrice'");
    view = finder.findRequiredView(source, R.id.ewcStock, "field 'ewcStock'");
    target.ewcStock = finder.castView(view, R.id.ewcStock, "field 'ewcStock'");
    view = finder.findRequiredView(source, R.id.ewcGuiGe, "field 'ewcGuiGe'");
    target.ewcGuiGe = finder.castView(view, R.id.ewcGuiGe, "field 'ewcGuiGe'");
    view = finder.findRequiredView(source, R.id.ewcWeight, "field 'ewcWeight'");
    target.ewcWeight = finder.castView(view, R.id.ewcWeight, "field 'ewcWeight'");
    view = finder.findRequiredView(source, R.id.ewcAvaliableDay, "field 'ewcAvaliableDay'");
    target.ewcAvaliableDay = finder.castView(view, R.id.ewcAvaliableDay, "field 'ewcAvaliableDay'");
    view = finder.findRequiredView(source, R.id.ewcStockWay, "field 'ewcStockWay'");
    target.ewcStockWay = finder.castView(view, R.id.ewcStockWay, "field 'ewcStockWay'");
    view = finder.findRequiredView(source, R.id.ewcProductSn, "field 'ewcProductSn'");
    target.ewcProductSn = finder.castView(view, R.id.ewcProductSn, "field 'ewcProductSn'");
    view = finder.findRequiredView(source, R.id.ewcCreateSn, "field 'ewcCreateSn'");
    target.ewcCreateSn = finder.castView(view, R.id.ewcCreateSn, "field 'ewcCreateSn'");
    view = finder.findRequiredView(source, R.id.ewcHasAdd, "field 'ewcHasAdd'");
    target.ewcHasAdd = finder.castView(view, R.id.ewcHasAdd, "field 'ewcHasAdd'");
    view = finder.findRequiredView(source, R.id.ewcPeiLiaoList, "field 'ewcPeiLiaoList'");
    target.ewcPeiLiaoList = finder.castView(view, R.id.ewcPeiLiaoList, "field 'ewcPeiLiaoList'");
    view = finder.findRequiredView(source, R.id.ewcProductAress, "field 'ewcProductAress'");
    target.ewcProductAress = finder.castView(view, R.id.ewcProductAress, "field 'ewcProductAress'");
    view = finder.findRequiredView(source, R.id.ewcProductProcess, "field 'ewcProductProcess'");
    target.ewcProductProcess = finder.castView(view, R.id.ewcProductProcess, "field 'ewcProductProcess'");
    // The submit button is both stored and given a listener, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The debouncing listener collapses clicks that arrive in quick succession into one doClick,
    // which hands the clicked view to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    // Each of the six checkboxes forwards its button and new state to the single
    // target.onCheckedChanged, which tells the boxes apart by id.
    view = finder.findRequiredView(source, R.id.cbMadeInChina, "field 'cbMadeInChina' and method 'onCheckedChanged'");
    // castView fills the CheckBox field, while the listener is attached through the local View
    // cast to CompoundButton.
    target.cbMadeInChina = finder.castView(view, R.id.cbMadeInChina, "field 'cbMadeInChina'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.cbMadeInOther, "field 'cbMadeInOther' and method 'onCheckedChanged'");
    target.cbMadeInOther = finder.castView(view, R.id.cbMadeInOther, "field 'cbMadeInOther'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.cbNotZhuanJiyin, "field 'cbNotZhuanJiyin' and method 'onCheckedChanged'");
    target.cbNotZhuanJiyin = finder.castView(view, R.id.cbNotZhuanJiyin, "field 'cbNotZhuanJiyin'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.cbZhuanJiYin, "field 'cbZhuanJiYin' and method 'onCheckedChanged'");
    target.cbZhuanJiYin = finder.castView(view, R.id.cbZhuanJiYin, "field 'cbZhuanJiYin'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.cbIsYouJi, "field 'cbIsYouJi' and method 'onCheckedChanged'");
    target.cbIsYouJi = finder.castView(view, R.id.cbIsYouJi, "field 'cbIsYouJi'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.cbNotYouJi, "field 'cbNotYouJi' and method 'onCheckedChanged'");
    target.cbNotYouJi = finder.castView(view, R.id.cbNotYouJi, "field 'cbNotYouJi'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
  }

  /**
   * Nulls every field that bind assigned, in the same order; the listeners attached in bind stay
   * on the views.
   */
  @Override
  public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ivAdd = null;
    target.ewcProductName = null;
    target.spSysCategory = null;
    target.spSysSubCategory = null;
    target.spShopCategory = null;
    target.ewcPrice = null;
    target.ewcStock = null;
    target.ewcGuiGe = null;
    target.ewcWeight = null;
    target.ewcAvaliableDay = null;
    target.ewcStockWay = null;
    target.ewcProductSn = null;
    target.ewcCreateSn = null;
    target.ewcHasAdd = null;
    target.ewcPeiLiaoList = null;
    target.ewcProductAress = null;
    target.ewcProductProcess = null;
    target.btnSubmit = null;
    target.cbMadeInChina = null;
    target.cbMadeInOther = null;
    target.cbNotZhuanJiyin = null;
    target.cbZhuanJiYin = null;
    target.cbIsYouJi = null;
    target.cbNotYouJi = null;
  }
}
