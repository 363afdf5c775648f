/*
 * Binds the views of an inflated MyOrderFragment layout into that fragment's fields by resource
 * id, and sends checked-state changes from five status radio buttons to the fragment's
 * onCheckedChanged. bind runs once the layout exists, because the fragment calls ButterKnife.bind
 * from onCreateView. unbind sets the same fields back to null, which is what the fragment's null
 * checks on ptrFrame rely on after its view is gone.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with its description string if the id is missing from source, and
   * castView fails if the view is not of the field's type. The whole layout must therefore contain
   * all nine ids with matching widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // The description names both the field and the method because this view serves both, so a
    // lookup failure reports both uses.
    view = finder.findRequiredView(source, R.id.ibAll, "field 'ibAll' and method 'onCheckedChanged'");
    target.ibAll = finder.castView(view, R.id.ibAll, "field 'ibAll'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // The listener fires for both checking and unchecking, passing the flag through unchanged,
        // so the fragment must filter on it itself.
        @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
          target.onCheckedChanged(view, checked);
        }
      });
    view = finder.findRequiredView(source, R.id.ibNeedToPay, "field 'ibNeedToPay' and method 'onCheckedChanged'");
    target.ibNeedToPay = finder.castView(view, R.id.ibNeedToPay, "field 'ibNeedToPay'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
          target.onCheckedChanged(view, checked);
        }
      });
    view = finder.findRequiredView(source, R.id.ibNeedToPost, "field 'ibNeedToPost' and method 'onCheckedChanged'");
    target.ibNeedToPost = finder.castView(view, R.id.ibNeedToPost, "field 'ibNeedToPost'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
          target.onCheckedChanged(view, checked);
        }
      });
    view = finder.findRequiredView(source, R.id.ibHasPost, "field 'ibHasPost' and method 'onCheckedChanged'");
    target.ibHasPost = finder.castView(view, R.id.ibHasPost, "field 'ibHasPost'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
          target.onCheckedChanged(view, checked);
        }
      });
    view = finder.findRequiredView(source, R.id.ibNeedMorePay, "field 'ibNeedMorePay' and method 'onCheckedChanged'");
    target.ibNeedMorePay = finder.castView(view, R.id.ibNeedMorePay, "field 'ibNeedMorePay'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
          target.onCheckedChanged(view, checked);
        }
      });
    // The group is bound as a field only; selection changes are observed through the listeners on
    // its five buttons rather than on the group.
    view = finder.findRequiredView(source, R.id.rgOrderState, "field 'rgOrderState'");
    target.rgOrderState = finder.castView(view, R.id.rgOrderState, "field 'rgOrderState'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.lvContent = null;
    target.ptrFrame = null;
    target.generalHeadLayout = null;
    target.ibAll = null;
    target.ibNeedToPay = null;
    target.ibNeedToPost = null;
    target.ibHasPost = null;
    target.ibNeedMorePay = null;
    target.rgOrderState = null;
  }
}
