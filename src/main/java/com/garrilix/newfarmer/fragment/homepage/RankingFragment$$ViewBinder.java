/*
 * Binds RankingFragment's header, list, pull-to-refresh frame and load-more container by resource
 * id through ButterKnife's Finder, casting each to its field type, and nulls all four fields again
 * on unbind. No click listeners are attached here; the fragment installs its own refresh and
 * load-more handlers.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RankingFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.homepage.RankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these four ids fails at bind time with
    // the quoted description.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = (GeneralHeadLayout) finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = (ListView) finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = (LoadMoreListViewContainer) finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
  }

  /**
   * Clearing ptrFrame here is what makes the null check in RankingFragment's delayed autoRefresh
   * necessary.
   */
  @Override
  public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.ptrFrame = null;
    target.loadMoreContainer = null;
  }
}
