/*
 * Connects the checkout fragment's layout views to its fields and routes its clicks. bind looks up
 * seven required views in the source and casts each one into the matching field on the target. It
 * gives the agreement text and the submit button a debouncing listener that passes the clicked
 * view to the target's single onClick. unbind clears the same seven fields, so the target stops
 * holding the views, but it leaves the listeners on the views.
 */
package com.garrilix.newfarmer.fragment.shopcart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class AccountingCenterFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.shopcart.AccountingCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.payTypeChooseWidget, "field 'payTypeChooseWidget'");
    target.payTypeChooseWidget = finder.castView(view, R.id.payTypeChooseWidget, "field 'payTypeChooseWidget'");
    view = finder.findRequiredView(source, R.id.etMark, "field 'etMark'");
    target.etMark = finder.castView(view, R.id.etMark, "field 'etMark'");
    view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tvAgreement, "field 'tvAgreement'");
    // Both clickable views share one handler, and onClick tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.payTypeChooseWidget = null;
    target.etMark = null;
    target.tvAgreement = null;
    target.tvTotal = null;
    target.btnSubmit = null;
  }
}
