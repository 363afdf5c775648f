/*
 * Binds four views of the fragment's layout to its fields by resource id, and later clears them
 * again. `bind` runs once the fragment's view has been inflated, and `unbind` runs when that view
 * is destroyed. The fields are therefore set only between the two calls.
 */
package com.garrilix.newfarmer.fragment.products;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MoreGoodsListFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.products.MoreGoodsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws, using the quoted field description, when the layout has no view
    // with this id. `castView` then checks the found view's class, so a view of another type under
    // this id fails here at bind time rather than at first use.
    view = (View) finder.findRequiredView(source, R.id.load_more_grid_view, "field 'loadMoreGridView'");
    target.loadMoreGridView = (GridViewWithHeaderAndFooter) finder.castView(view, R.id.load_more_grid_view, "field 'loadMoreGridView'");
    view = (View) finder.findRequiredView(source, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
    target.loadMoreGridViewContainer = (LoadMoreGridViewContainer) finder.castView(view, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
    view = (View) finder.findRequiredView(source, R.id.load_more_grid_view_ptr_frame, "field 'loadMoreGridViewPtrFrame'");
    target.loadMoreGridViewPtrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.load_more_grid_view_ptr_frame, "field 'loadMoreGridViewPtrFrame'");
    view = (View) finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = (GeneralHeadLayout) finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the destroyed view tree. Any code that can run
    // after `onDestroyView`, such as the delayed auto-refresh, has to null-check these fields.
    target.loadMoreGridView = null;
    target.loadMoreGridViewContainer = null;
    target.loadMoreGridViewPtrFrame = null;
    target.generalHeadLayout = null;
  }
}
