/*
 * Connects the store-management fragment's annotated fields and click handlers to the views of an
 * inflated layout, and releases those fields again. bind looks up each required view by its id,
 * casts it to the field's declared type and assigns it. The location and submit buttons both get a
 * debouncing click listener that forwards to target.onClick. unbind clears every field that bind
 * assigned; the submit button has no field, so only its listener exists.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class StoreManagerFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.seller.StoreManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the source has no view with this id; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // castView converts the found view to the field's declared type, so a layout view of the wrong
    // class fails here rather than later.
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.ewcCompanyAddress, "field 'ewcCompanyAddress'");
    target.ewcCompanyAddress = finder.castView(view, R.id.ewcCompanyAddress, "field 'ewcCompanyAddress'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.ewcContact, "field 'ewcContact'");
    target.ewcContact = finder.castView(view, R.id.ewcContact, "field 'ewcContact'");
    view = finder.findRequiredView(source, R.id.ewcPhone, "field 'ewcPhone'");
    target.ewcPhone = finder.castView(view, R.id.ewcPhone, "field 'ewcPhone'");
    view = finder.findRequiredView(source, R.id.ewcTel, "field 'ewcTel'");
    target.ewcTel = finder.castView(view, R.id.ewcTel, "field 'ewcTel'");
    view = finder.findRequiredView(source, R.id.ewcFax, "field 'ewcFax'");
    target.ewcFax = finder.castView(view, R.id.ewcFax, "field 'ewcFax'");
    view = finder.findRequiredView(source, R.id.ewcQQ, "field 'ewcQQ'");
    target.ewcQQ = finder.castView(view, R.id.ewcQQ, "field 'ewcQQ'");
    view = finder.findRequiredView(source, R.id.ewcWebSite, "field 'ewcWebSite'");
    target.ewcWebSite = finder.castView(view, R.id.ewcWebSite, "field 'ewcWebSite'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.ewcInfo, "field 'ewcInfo'");
    target.ewcInfo = finder.castView(view, R.id.ewcInfo, "field 'ewcInfo'");
    // The description mentions both the field and the method because this view is stored in a
    // field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.btnLocation, "field 'btnLocation' and method 'onClick'");
    target.btnLocation = finder.castView(view, R.id.btnLocation, "field 'btnLocation'");
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps does not
    // start the location screen or a save twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Both buttons forward to the same target.onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLanLng, "field 'tvLanLng'");
    target.tvLanLng = finder.castView(view, R.id.tvLanLng, "field 'tvLanLng'");
    // Submit is bound only for its click, so it is looked up without a cast and has no field to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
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
   * Nulls each field set in bind so the fragment stops holding views once its layout is torn down;
   * the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.tvCompanyName = null;
    target.ewcCompanyAddress = null;
    target.ivClear = null;
    target.ewcContact = null;
    target.ewcPhone = null;
    target.ewcTel = null;
    target.ewcFax = null;
    target.ewcQQ = null;
    target.ewcWebSite = null;
    target.ivAdd = null;
    target.ewcInfo = null;
    target.btnLocation = null;
    target.tvLanLng = null;
  }
}
