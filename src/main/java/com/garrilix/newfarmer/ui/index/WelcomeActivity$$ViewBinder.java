/*
 * Wires WelcomeActivity's layout to its fields. bind looks up each required view by id in source,
 * casts it into the matching target field, and routes btnNext clicks to target.onClick through a
 * debouncing listener. unbind clears the three fields so the activity no longer holds the views.
 */
package com.garrilix.newfarmer.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class WelcomeActivity$$ViewBinder<T extends com.garrilix.newfarmer.ui.index.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain btnNext.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
    target.indicator = null;
    target.btnNext = null;
  }
}
