/*
 * Connects the ocean-order fragment's layout views to its fields and click handlers through
 * ButterKnife's Finder, and clears those fields again on unbind. bind looks up each view by
 * resource id, casts it to the field's declared type and stores it on the target. tvOrderTime and
 * btnSubmit also get a debouncing listener that forwards to the fragment's single onClick, which
 * tells them apart by view id. unbind nulls the ten fields but does not remove the listeners.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class OceanOrderActivityFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.homepage.OceanOrderActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup because each view is stored on the target or given
    // a listener before the next lookup overwrites it.
    View view;
    // A required lookup makes ButterKnife fail with the quoted description when the id is missing
    // from the inflated layout, so a layout edit that drops one of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    // This view is both stored in a field and given a click listener, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime' and method 'onClick'");
    target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick, so
    // one tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ewcName, "field 'ewcName'");
    target.ewcName = finder.castView(view, R.id.ewcName, "field 'ewcName'");
    view = finder.findRequiredView(source, R.id.ewcPhone, "field 'ewcPhone'");
    target.ewcPhone = finder.castView(view, R.id.ewcPhone, "field 'ewcPhone'");
    view = finder.findRequiredView(source, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    target.ewcCompanyName = finder.castView(view, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    view = finder.findRequiredView(source, R.id.ewcSquare, "field 'ewcSquare'");
    target.ewcSquare = finder.castView(view, R.id.ewcSquare, "field 'ewcSquare'");
    view = finder.findRequiredView(source, R.id.ewcMark, "field 'ewcMark'");
    target.ewcMark = finder.castView(view, R.id.ewcMark, "field 'ewcMark'");
    view = finder.findRequiredView(source, R.id.ewcStartAddress, "field 'ewcStartAddress'");
    target.ewcStartAddress = finder.castView(view, R.id.ewcStartAddress, "field 'ewcStartAddress'");
    view = finder.findRequiredView(source, R.id.ewcEndAddress, "field 'ewcEndAddress'");
    target.ewcEndAddress = finder.castView(view, R.id.ewcEndAddress, "field 'ewcEndAddress'");
    // btnSubmit has no field on the fragment, so it is only looked up to attach the listener and
    // is not touched in unbind.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the views themselves and their listeners stay alive until the view
   * tree is discarded.
   */
  @Override
  public void unbind(T target) {
    target.generalHeadLayout = null;
    target.tvInfo = null;
    target.tvOrderTime = null;
    target.ewcName = null;
    target.ewcPhone = null;
    target.ewcCompanyName = null;
    target.ewcSquare = null;
    target.ewcMark = null;
    target.ewcStartAddress = null;
    target.ewcEndAddress = null;
  }
}
