/*
 * Binds GeneralHeadLayout when ButterKnife.bind is called on it. It looks up each required view in
 * the source, casts it into the matching field of the target, and wires tv_back, tv_title and
 * btn_right to target._onClick. If an id is not found, findRequiredView throws and the quoted text
 * names the field. unbind nulls the same five fields.
 */
package com.garrilix.newfarmer.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class GeneralHeadLayout$$ViewBinder<T extends GeneralHeadLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method '_onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The debouncing listener ignores clicks that arrive in quick succession before forwarding to
    // _onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target._onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method '_onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target._onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method '_onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target._onClick(p0);
      }
    });
    // No listener is set for cb_right or ivRightMenu here; GeneralHeadLayout attaches theirs in
    // its setters.
    view = finder.findRequiredView(source, R.id.cb_right, "field 'cb_right'");
    target.cb_right = finder.castView(view, R.id.cb_right, "field 'cb_right'");
    view = finder.findRequiredView(source, R.id.ivRightMenu, "field 'ivRightMenu'");
    target.ivRightMenu = finder.castView(view, R.id.ivRightMenu, "field 'ivRightMenu'");
  }

  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.cb_right = null;
    target.ivRightMenu = null;
  }
}
