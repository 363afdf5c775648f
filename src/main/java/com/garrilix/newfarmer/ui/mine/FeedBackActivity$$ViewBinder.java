/*
 * Connects FeedBackActivity's header and text field to its fields and sends btnSubmit clicks to
 * target.onClick through a debouncing listener. unbind nulls the two view fields.
 */
package com.garrilix.newfarmer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class FeedBackActivity$$ViewBinder<T extends com.garrilix.newfarmer.ui.mine.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // btnSubmit is looked up only to attach the listener. No target field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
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
    target.generalHeadLayout = null;
    target.etContent = null;
  }
}
