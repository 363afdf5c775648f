/*
 * Implements ButterKnife's ViewBinder for GrabSuccessWidget, filling its four package-visible view
 * fields from the given source. findRequiredView fails binding with the quoted description if any
 * id is absent from the layout, and castView checks each view's type against its field.
 */
package com.garrilix.newfarmer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

/**
 * ivDismiss and btnCancel are sent to onClick. The other two views are just looked up and stored.
 */
public class GrabSuccessWidget$$ViewBinder<T extends com.garrilix.newfarmer.dialog.GrabSuccessWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, so if several ids are missing, the first one reached is the one
    // reported.
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ivDismiss, "field 'ivDismiss' and method 'onClick'");
    target.ivDismiss = finder.castView(view, R.id.ivDismiss, "field 'ivDismiss'");
    // The debouncing wrapper lets a quick double tap reach onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // In the widget's onClick, the btnCancel id starts an activity rather than only closing, so
    // clicks wired here navigate away.
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the field references. The listeners on ivDismiss and btnCancel are left in place.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.ivDismiss = null;
    target.tvTitle = null;
    target.btnCancel = null;
  }
}
