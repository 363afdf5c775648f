/*
 * Wires MoreActivity's header and five row layouts to its fields. Clicks from the five rows and
 * the logout button all go to the single target.onClick, which switches on the view id. Each
 * listener is a DebouncingOnClickListener, which drops clicks that arrive in quick succession.
 * unbind clears the six fields that bind set.
 */
package com.garrilix.newfarmer.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class MoreActivity$$ViewBinder<T extends com.garrilix.newfarmer.ui.mine.MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // Each row is looked up as required, so a layout lacking any of these ids stops binding with
    // an error that names the field.
    view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare' and method 'onClick'");
    target.rlShare = finder.castView(view, R.id.rlShare, "field 'rlShare'");
    // Each view gets its own listener object, but all of them call the same onClick. The view
    // passed in lets onClick tell them apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlContactUs, "field 'rlContactUs' and method 'onClick'");
    target.rlContactUs = finder.castView(view, R.id.rlContactUs, "field 'rlContactUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlHelp, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = finder.castView(view, R.id.rlHelp, "field 'rlHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlFeedBack, "field 'rlFeedBack' and method 'onClick'");
    target.rlFeedBack = finder.castView(view, R.id.rlFeedBack, "field 'rlFeedBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlClearCache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = finder.castView(view, R.id.rlClearCache, "field 'rlClearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // btnLogOut gets only a listener, not a field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.btnLogOut, "method 'onClick'");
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

  /**
   * Nulling the fields keeps the finished activity from referencing its views. The listeners set
   * on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.rlShare = null;
    target.rlContactUs = null;
    target.rlHelp = null;
    target.rlFeedBack = null;
    target.rlClearCache = null;
  }
}
