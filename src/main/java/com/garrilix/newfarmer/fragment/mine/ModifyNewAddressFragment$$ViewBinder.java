/*
 * Binds the address-editing fragment's annotated fields to views in its inflated layout and routes
 * the submit click and the default-checkbox change back to the fragment's handlers. bind looks up
 * each required view by id, casts it into the matching field and attaches listeners, while unbind
 * clears the same fields. bind has to run after the layout is inflated and before any of those
 * fields are read.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

// Generated code from Butter Knife. Do not modify!
public class ModifyNewAddressFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.ModifyNewAddressFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if the id is absent from the layout, so
   * every id here must exist in the inflated view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.ewcName, "field 'ewcName'");
    target.ewcName = finder.castView(view, R.id.ewcName, "field 'ewcName'");
    view = finder.findRequiredView(source, R.id.ewcPhone, "field 'ewcPhone'");
    target.ewcPhone = finder.castView(view, R.id.ewcPhone, "field 'ewcPhone'");
    view = finder.findRequiredView(source, R.id.countryAddressChooseWidget, "field 'countryAddressChooseWidget'");
    target.countryAddressChooseWidget = finder.castView(view, R.id.countryAddressChooseWidget, "field 'countryAddressChooseWidget'");
    view = finder.findRequiredView(source, R.id.ewcPost, "field 'ewcPost'");
    target.ewcPost = finder.castView(view, R.id.ewcPost, "field 'ewcPost'");
    view = finder.findRequiredView(source, R.id.ewcMark, "field 'ewcMark'");
    target.ewcMark = finder.castView(view, R.id.ewcMark, "field 'ewcMark'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The debouncing listener from Butter Knife suppresses rapid repeated taps, so a double tap on
    // submit calls onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The view is cast to CompoundButton to attach the listener, so the cbIsDefault id must belong
    // to a CheckBox or another CompoundButton.
    view = finder.findRequiredView(source, R.id.cbIsDefault, "field 'cbIsDefault' and method 'onCheckedChanged'");
    target.cbIsDefault = finder.castView(view, R.id.cbIsDefault, "field 'cbIsDefault'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onCheckedChanged(p0, p1);
        }
      });
  }

  /**
   * Clears every field set in bind so the fragment keeps no references to views after its view
   * hierarchy is torn down.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ewcName = null;
    target.ewcPhone = null;
    target.countryAddressChooseWidget = null;
    target.ewcPost = null;
    target.ewcMark = null;
    target.btnSubmit = null;
    target.cbIsDefault = null;
  }
}
