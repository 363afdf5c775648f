/*
 * Implements ButterKnife's ViewBinder for ModifyPriceDialog. bind stores the title, one text field
 * and two buttons in the dialog's fields and routes both button clicks to its onClick through
 * debouncing listeners. Each id is required, so binding fails with the quoted description if the
 * layout lacks one. unbind nulls the four fields.
 */
package com.garrilix.newfarmer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class ModifyPriceDialog$$ViewBinder<T extends com.garrilix.newfarmer.dialog.ModifyPriceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The price field is bound under the id etLogisticsCompany. The dialog reads the price from
    // this field, so the id must match its layout.
    view = finder.findRequiredView(source, R.id.etLogisticsCompany, "field 'etLogisticsCompany'");
    target.etLogisticsCompany = finder.castView(view, R.id.etLogisticsCompany, "field 'etLogisticsCompany'");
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
    target.btnApply = null;
    target.btnCancel = null;
  }
}
