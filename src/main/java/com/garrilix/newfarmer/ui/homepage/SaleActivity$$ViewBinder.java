/*
 * Binds the sale screen's header, list and pull-to-refresh frame by id, and nulls all three in
 * unbind.
 */
package com.garrilix.newfarmer.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class SaleActivity$$ViewBinder<T extends com.garrilix.newfarmer.ui.homepage.SaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when its id is not in the activity's layout, so binding fails
    // early.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
  }

  /**
   * After this, the activity's fields are null, so any later code that reads them has to check for
   * null first.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.ptrFrame = null;
  }
}
