/*
 * Binds the password fragment's annotated fields to views in its inflated layout and routes submit
 * clicks to its onClick handler. bind finds each required view by id and casts it into its field.
 * unbind clears the same fields.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

// Generated code from Butter Knife. Do not modify!
public class ModifyPwdFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.ModifyPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.ewcCurrentPwd, "field 'ewcCurrentPwd'");
    target.ewcCurrentPwd = finder.castView(view, R.id.ewcCurrentPwd, "field 'ewcCurrentPwd'");
    view = finder.findRequiredView(source, R.id.ewcNewPwd, "field 'ewcNewPwd'");
    target.ewcNewPwd = finder.castView(view, R.id.ewcNewPwd, "field 'ewcNewPwd'");
    view = finder.findRequiredView(source, R.id.ewcNewPwdConfirm, "field 'ewcNewPwdConfirm'");
    target.ewcNewPwdConfirm = finder.castView(view, R.id.ewcNewPwdConfirm, "field 'ewcNewPwdConfirm'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // Clicks go through Butter Knife's debouncing listener, so rapid repeated taps reach onClick
    // only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears each field set in bind so the fragment keeps no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ewcCurrentPwd = null;
    target.ewcNewPwd = null;
    target.ewcNewPwdConfirm = null;
    target.btnSubmit = null;
  }
}
