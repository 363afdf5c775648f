/*
 * Links the three views of ShopGoodsFragment's layout to its fields when ButterKnife binds, and
 * clears them on unbind. findRequiredView fails when an id is missing from the inflated layout,
 * and castView turns the view into the field's declared type. The fragment's checks of
 * loadMoreGridViewPtrFrame against null depend on unbind clearing that field.
 */
package com.garrilix.newfarmer.fragment.homepage.shopdetailtab;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopGoodsFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.homepage.shopdetailtab.ShopGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup; only the casts into the target's fields are kept.
    View view;
    view = (View) finder.findRequiredView(source, R.id.load_more_grid_view, "field 'loadMoreGridView'");
    target.loadMoreGridView = (GridViewWithHeaderAndFooter) finder.castView(view, R.id.load_more_grid_view, "field 'loadMoreGridView'");
    view = (View) finder.findRequiredView(source, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
    target.loadMoreGridViewContainer = (LoadMoreGridViewContainer) finder.castView(view, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
    view = (View) finder.findRequiredView(source, R.id.load_more_grid_view_ptr_frame, "field 'loadMoreGridViewPtrFrame'");
    target.loadMoreGridViewPtrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.load_more_grid_view_ptr_frame, "field 'loadMoreGridViewPtrFrame'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment see that its view is gone and lets the old views be
    // collected.
    target.loadMoreGridView = null;
    target.loadMoreGridViewContainer = null;
    target.loadMoreGridViewPtrFrame = null;
  }
}
