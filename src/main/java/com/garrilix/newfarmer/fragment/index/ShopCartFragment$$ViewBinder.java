/*
 * Binds the shop cart fragment's views: bind looks up each view by id in source, casts it into the
 * matching field of target, and routes clicks on the submit button through a debounced listener to
 * target.onClick; unbind clears those fields again.
 */
package com.garrilix.newfarmer.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if an id is absent from the inflated layout,
   * so every field here must exist in it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished dispatching, so onClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAccount, "field 'rlAccount'");
    target.rlAccount = finder.castView(view, R.id.rlAccount, "field 'rlAccount'");
    view = finder.findRequiredView(source, R.id.rlEmptyView, "field 'rlEmptyView'");
    target.rlEmptyView = finder.castView(view, R.id.rlEmptyView, "field 'rlEmptyView'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.tvTotal = null;
    target.btnSubmit = null;
    target.rlAccount = null;
    target.rlEmptyView = null;
  }
}
