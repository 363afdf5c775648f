/*
 * Binds ContainerActivity's view fields and wires its tab buttons. bind looks up each required
 * view by id and casts it into the matching field. For the five tab RadioButtons it also installs
 * a checked-change listener that forwards to mOnCheckedChanged. unbind clears the same seven
 * fields that bind set.
 */
package com.garrilix.newfarmer.ui.index;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class ContainerActivity$$ViewBinder<T extends com.garrilix.newfarmer.ui.index.ContainerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id listed here must exist in activity_container.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // One lookup serves both the field and the listener, so the listener sits on exactly the view
    // stored in the field.
    view = finder.findRequiredView(source, R.id.ibHomePage, "field 'ibHomePage' and method 'mOnCheckedChanged'");
    target.ibHomePage = finder.castView(view, R.id.ibHomePage, "field 'ibHomePage'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards both the button and its new state. The activity ignores calls where the state
        // is unchecked.
        target.mOnCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.ibGoods, "field 'ibGoods' and method 'mOnCheckedChanged'");
    target.ibGoods = finder.castView(view, R.id.ibGoods, "field 'ibGoods'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.mOnCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.ibNeeds, "field 'ibNeeds' and method 'mOnCheckedChanged'");
    target.ibNeeds = finder.castView(view, R.id.ibNeeds, "field 'ibNeeds'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.mOnCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.ibShopCart, "field 'ibShopCart' and method 'mOnCheckedChanged'");
    target.ibShopCart = finder.castView(view, R.id.ibShopCart, "field 'ibShopCart'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.mOnCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.ibMine, "field 'ibMine' and method 'mOnCheckedChanged'");
    target.ibMine = finder.castView(view, R.id.ibMine, "field 'ibMine'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.mOnCheckedChanged(p0, p1);
      }
    });
    // The radio group gets no listener here. It only backs the field that the activity uses to
    // re-check tabs.
    view = finder.findRequiredView(source, R.id.rg_menu, "field 'rg_menu'");
    target.rg_menu = finder.castView(view, R.id.rg_menu, "field 'rg_menu'");
  }

  /**
   * Drops the activity's view references. The listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.ibHomePage = null;
    target.ibGoods = null;
    target.ibNeeds = null;
    target.ibShopCart = null;
    target.ibMine = null;
    target.rg_menu = null;
  }
}
