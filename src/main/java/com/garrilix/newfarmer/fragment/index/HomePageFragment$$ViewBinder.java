/*
 * Looks up the pull-to-refresh frame and the list view in a fragment's view by id, casts each to
 * its field's type and stores it in the fragment; unbind sets both fields back to null.
 */
package com.garrilix.newfarmer.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class HomePageFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.index.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails, naming the field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
  }

  @Override public void unbind(T target) {
    target.ptrFrame = null;
    target.lvContent = null;
  }
}
