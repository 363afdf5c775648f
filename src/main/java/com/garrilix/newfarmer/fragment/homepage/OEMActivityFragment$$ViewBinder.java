/*
 * Binds OEMActivityFragment's annotated fields to views in the fragment's layout for ButterKnife
 * and wires the submit button to the fragment's onClick. bind finds each view by id under the
 * source, casts it into the target's package-private field, and for the submit button also
 * attaches a click listener. unbind nulls the fields again, so the fragment's view fields are
 * usable only between the two calls.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class OEMActivityFragment$$ViewBinder<T extends OEMActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.ewcName, "field 'ewcName'");
    target.ewcName = finder.castView(view, R.id.ewcName, "field 'ewcName'");
    view = finder.findRequiredView(source, R.id.ewcPhone, "field 'ewcPhone'");
    target.ewcPhone = finder.castView(view, R.id.ewcPhone, "field 'ewcPhone'");
    view = finder.findRequiredView(source, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    target.ewcCompanyName = finder.castView(view, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    view = finder.findRequiredView(source, R.id.tvKind, "field 'tvKind'");
    target.tvKind = finder.castView(view, R.id.tvKind, "field 'tvKind'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ewcMark, "field 'ewcMark'");
    target.ewcMark = finder.castView(view, R.id.ewcMark, "field 'ewcMark'");
    // The submit button's lookup message names both the field and the method, because the same
    // view backs both the field and the click handler.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, and each click it
    // lets through is forwarded to the fragment's onClick with the clicked view.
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
   * Nulls the nine fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.tvInfo = null;
    target.ewcName = null;
    target.ewcPhone = null;
    target.ewcCompanyName = null;
    target.tvKind = null;
    target.tvNum = null;
    target.ewcMark = null;
    target.btnSubmit = null;
  }
}
