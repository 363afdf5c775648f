/*
 * Links GoodsFragment's header, search bar and two category lists to its fields when ButterKnife
 * binds, failing through findRequiredView if an id is missing from the layout, and sets all four
 * back to null on unbind so that the fragment drops the destroyed views.
 */
package com.garrilix.newfarmer.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class GoodsFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.index.GoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.searchBar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.searchBar, "field 'searchBar'");
    view = finder.findRequiredView(source, R.id.lvCategory, "field 'lvCategory'");
    // lvCategory holds the parent categories; lvType below holds the chosen parent's children.
    target.lvCategory = finder.castView(view, R.id.lvCategory, "field 'lvCategory'");
    view = finder.findRequiredView(source, R.id.lvType, "field 'lvType'");
    target.lvType = finder.castView(view, R.id.lvType, "field 'lvType'");
  }

  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.searchBar = null;
    target.lvCategory = null;
    target.lvType = null;
  }
}
