/*
 * Binds the six views of the needs screen: each is found by id in the source view, cast to its
 * field's type and assigned to the fragment; unbind sets all six fields back to null, which the
 * fragment's ptrFrame null checks rely on.
 */
package com.garrilix.newfarmer.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class NeedsFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.index.NeedsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, here the fragment's inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails, naming the field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.rbPurchase, "field 'rbPurchase'");
    target.rbPurchase = finder.castView(view, R.id.rbPurchase, "field 'rbPurchase'");
    view = finder.findRequiredView(source, R.id.rbSupply, "field 'rbSupply'");
    target.rbSupply = finder.castView(view, R.id.rbSupply, "field 'rbSupply'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
  }

  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.rbPurchase = null;
    target.rbSupply = null;
    target.lvContent = null;
    target.ptrFrame = null;
    target.loadMoreContainer = null;
  }
}
