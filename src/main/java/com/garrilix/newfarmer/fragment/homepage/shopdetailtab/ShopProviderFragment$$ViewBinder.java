/*
 * Links ShopProviderFragment's list, refresh frame and load-more container to its fields when
 * ButterKnife binds, failing through findRequiredView if an id is missing, and clears all three on
 * unbind. The fragment's null check on ptrFrame in its delayed first load depends on that
 * clearing.
 */
package com.garrilix.newfarmer.fragment.homepage.shopdetailtab;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class ShopProviderFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.homepage.shopdetailtab.ShopProviderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes the field's type from the assignment, so no cast is written here.
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
    target.ptrFrame = null;
    target.loadMoreContainer = null;
  }
}
