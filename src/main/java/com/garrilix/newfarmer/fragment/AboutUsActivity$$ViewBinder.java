/*
 * Binds AboutUsActivity's annotated view fields to views in its layout for ButterKnife. bind looks
 * up each view by id under the given source and casts it into the matching package-private field
 * of the target. unbind clears those same fields, so bind has to run before any field is used and
 * unbind after the views are no longer needed.
 */
package com.garrilix.newfarmer.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id and casts it to the field's declared type; the quoted
   * string names the field in the error ButterKnife raises when the view is absent or cannot be
   * cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvFax, "field 'tvFax'");
    target.tvFax = finder.castView(view, R.id.tvFax, "field 'tvFax'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  /**
   * Clears the nine fields set in bind so the target keeps no view references; a field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
    target.tvFax = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvCode = null;
    target.llInfo = null;
    target.mapView = null;
  }
}
