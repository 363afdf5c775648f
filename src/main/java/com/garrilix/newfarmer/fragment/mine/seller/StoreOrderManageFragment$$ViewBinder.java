/*
 * Looks up the fragment's three views by id and stores them in its fields, then hooks four
 * compound buttons so that every check change is passed to the fragment's onCheckedChanged. unbind
 * later drops the three field references.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class StoreOrderManageFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.seller.StoreOrderManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is not in the layout, so a
    // layout without any of these views fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    // The same listener is attached to all four buttons, and the fragment tells them apart by
    // view.getId(). Both the checked and the unchecked change are forwarded.
    view = finder.findRequiredView(source, R.id.ibAll, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
          target.onCheckedChanged(view, checked);
        }
      });
    view = finder.findRequiredView(source, R.id.ibNeedToPay, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
          target.onCheckedChanged(view, checked);
        }
      });
    view = finder.findRequiredView(source, R.id.ibNeedToPost, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
          target.onCheckedChanged(view, checked);
        }
      });
    view = finder.findRequiredView(source, R.id.ibNeedToTake, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
          target.onCheckedChanged(view, checked);
        }
      });
  }

  /**
   * Only the three fields are cleared. The check listeners set in bind stay on their buttons, and
   * the fragment no longer points at any view once onDestroyView has run.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ptrFrame = null;
    target.lvContent = null;
  }
}
