/*
 * Implements ButterKnife's ViewBinder for GivePriceWidget. bind looks up six views in the source,
 * assigns them to the widget's package-visible fields, and routes clicks on the close icon and the
 * submit button to the widget's onClick. unbind nulls the same six fields. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails binding with the quoted
 * description.
 */
package com.garrilix.newfarmer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class GivePriceWidget$$ViewBinder<T extends com.garrilix.newfarmer.dialog.GivePriceWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivDismiss, "field 'ivDismiss' and method 'onClick'");
    target.ivDismiss = finder.castView(view, R.id.ivDismiss, "field 'ivDismiss'");
    // The debouncing listener lets a rapid double tap reach onClick only once.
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
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvContacter, "field 'tvContacter'");
    target.tvContacter = finder.castView(view, R.id.tvContacter, "field 'tvContacter'");
    // The layout id is btnSubmit0 while the field is btnSubmit. The widget's onClick switches on
    // the id, so both names must stay in step with the widget.
    view = finder.findRequiredView(source, R.id.btnSubmit0, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit0, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etPriceContent, "field 'etPriceContent'");
    target.etPriceContent = finder.castView(view, R.id.etPriceContent, "field 'etPriceContent'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivDismiss = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvContacter = null;
    target.btnSubmit = null;
    target.etPriceContent = null;
  }
}
