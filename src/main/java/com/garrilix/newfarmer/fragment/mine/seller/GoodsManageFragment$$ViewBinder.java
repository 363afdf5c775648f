/*
 * Wires the fragment's view fields and listeners to the inflated layout. bind looks up each
 * required id in the source view, casts it to the field's type and stores it on the target. It
 * also routes both radio buttons' check changes and the submit button's clicks to the fragment's
 * handlers. unbind clears the same eight fields, so bind must run before any of them is read.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsManageFragment$$ViewBinder<T extends GoodsManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed or removed id shows up here rather than as a null field later.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // Both sale-state buttons get listeners that call the same target method, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ibOnSale, "field 'ibOnSale' and method 'onCheckedChanged'");
    target.ibOnSale = finder.castView(view, R.id.ibOnSale, "field 'ibOnSale'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.ibOffSale, "field 'ibOffSale' and method 'onCheckedChanged'");
    target.ibOffSale = finder.castView(view, R.id.ibOffSale, "field 'ibOffSale'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rgOrderState, "field 'rgOrderState'");
    target.rgOrderState = finder.castView(view, R.id.rgOrderState, "field 'rgOrderState'");
    // The divider field is typed as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    // The submit button has no field, only a click handler. The debouncing listener ignores
    // further clicks in the short window after one is handled, so a double tap opens one screen.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ibOnSale = null;
    target.ibOffSale = null;
    target.rgOrderState = null;
    target.line = null;
    target.lvContent = null;
    target.loadMoreContainer = null;
    target.ptrFrame = null;
  }
}
