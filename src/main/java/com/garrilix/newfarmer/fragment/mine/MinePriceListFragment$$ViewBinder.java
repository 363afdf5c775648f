/*
 * Binds the price list screen's title bar, list and pull-to-refresh frame by id into the
 * fragment's fields, casting each view to the field's type; unbind sets all three back to null,
 * which lets the fragment's delayed refresh see that the view is gone.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MinePriceListFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.MinePriceListFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails, naming the field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = (GeneralHeadLayout) finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = (ListView) finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
  }

  /**
   * Called from ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.ptrFrame = null;
  }
}
