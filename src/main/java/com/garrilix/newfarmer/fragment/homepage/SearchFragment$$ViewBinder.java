/*
 * Wires the search fragment's layout to its fields and handlers. bind looks up each required view
 * in the source by id, casts it to the target field's type and stores it, and attaches click and
 * item-click listeners that forward to the fragment's handler methods. unbind clears the same ten
 * fields. SearchFragment triggers bind through ButterKnife.bind in onCreateView and unbind through
 * ButterKnife.unbind in onDestroyView, so the fields are usable only between those two calls.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class SearchFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.homepage.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method '_onClick'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap on cancel reaches _onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target._onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.gvCategory, "field 'gvCategory' and method '_onItemClick'");
    target.gvCategory = finder.castView(view, R.id.gvCategory, "field 'gvCategory'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target._onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.rlHotGoods, "field 'rlHotGoods'");
    target.rlHotGoods = finder.castView(view, R.id.rlHotGoods, "field 'rlHotGoods'");
    view = finder.findRequiredView(source, R.id.rlList, "field 'rlList'");
    target.rlList = finder.castView(view, R.id.rlList, "field 'rlList'");
    view = finder.findRequiredView(source, R.id.lvStudent, "field 'lvStudent' and method '_onItemClick'");
    target.lvStudent = finder.castView(view, R.id.lvStudent, "field 'lvStudent'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target._onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
    target.loadMoreGridViewContainer = finder.castView(view, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
    view = finder.findRequiredView(source, R.id.load_more_grid_view_ptr_frame, "field 'loadMoreGridViewPtrFrame'");
    target.loadMoreGridViewPtrFrame = finder.castView(view, R.id.load_more_grid_view_ptr_frame, "field 'loadMoreGridViewPtrFrame'");
  }

  @Override
  public void unbind(T target) {
    target.generalHeadLayout = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.rlSearch = null;
    target.gvCategory = null;
    target.rlHotGoods = null;
    target.rlList = null;
    target.lvStudent = null;
    target.loadMoreGridViewContainer = null;
    target.loadMoreGridViewPtrFrame = null;
  }
}
