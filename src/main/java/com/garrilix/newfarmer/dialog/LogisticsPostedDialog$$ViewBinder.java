/*
 * Implements ButterKnife's ViewBinder for LogisticsPostedDialog. bind stores the title, the two
 * shipping text fields and the two buttons in the dialog's fields, and hooks both buttons to its
 * onClick through debouncing listeners. findRequiredView makes every id mandatory, so a layout
 * missing one fails with the quoted description. unbind nulls all five fields but leaves the
 * listeners on the buttons.
 */
package com.garrilix.newfarmer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class LogisticsPostedDialog$$ViewBinder<T extends com.garrilix.newfarmer.dialog.LogisticsPostedDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etLogisticsCompany, "field 'etLogisticsCompany'");
    target.etLogisticsCompany = finder.castView(view, R.id.etLogisticsCompany, "field 'etLogisticsCompany'");
    view = finder.findRequiredView(source, R.id.etLogisticsSn, "field 'etLogisticsSn'");
    target.etLogisticsSn = finder.castView(view, R.id.etLogisticsSn, "field 'etLogisticsSn'");
    // In the dialog's onClick, btnApply hands the typed company and number to the caller's
    // listener, so this wiring is what delivers the shipping data.
    view = finder.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onClick'");
    target.btnApply = finder.castView(view, R.id.btnApply, "field 'btnApply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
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

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etLogisticsCompany = null;
    target.etLogisticsSn = null;
    target.btnApply = null;
    target.btnCancel = null;
  }
}
