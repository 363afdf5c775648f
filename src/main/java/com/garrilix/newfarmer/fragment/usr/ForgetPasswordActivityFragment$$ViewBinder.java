/*
 * Connects the password-reset fragment to its inflated layout. bind looks up each required view by
 * id and casts it into the matching field. It gives the two buttons one debounced click listener
 * each, both forwarding to _onClick, and fills three string fields from resources. unbind clears
 * the view fields again.
 */
package com.garrilix.newfarmer.fragment.usr;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetPasswordActivityFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.usr.ForgetPasswordActivityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, so a layout missing any of these ids
   * fails here rather than later with a null field; castView then casts to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btnSendSMS, "field 'btnSendSMS' and method '_onClick'");
    target.btnSendSMS = finder.castView(view, R.id.btnSendSMS, "field 'btnSendSMS'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target._onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.etSMSCode, "field 'etSMSCode'");
    target.etSMSCode = finder.castView(view, R.id.etSMSCode, "field 'etSMSCode'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method '_onClick'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target._onClick(p0);
      }
    });
    // Resources come from the context of source, so the strings follow that context's locale and
    // configuration.
    Resources res = finder.getContext(source).getResources();
    target.title = res.getString(R.string.forgetPassword_01);
    target.nextStep = res.getString(R.string.nextStep);
    target.back = res.getString(R.string.back);
  }

  /**
   * Only the view fields are cleared; the three strings and the click listeners already attached
   * to the views are left as they are.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ivLogo = null;
    target.etPhone = null;
    target.btnSendSMS = null;
    target.ll01 = null;
    target.etSMSCode = null;
    target.etPassword = null;
    target.btnRegister = null;
  }
}
