/*
 * Wires the fragment's layout views to its fields and forwards their events to it. bind looks up
 * each id in the source view, casts it to the field's type, stores it on the target, and installs
 * listeners that call back into the target. unbind clears every field that bind set. ButterKnife
 * runs bind when the fragment binds its inflated layout and unbind when it releases it, so bind
 * must run before any of these fields is read.
 */
package com.garrilix.newfarmer.fragment.mine.logistics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class GrabOrderListFragment$$ViewBinder<T extends GrabOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // layout, so a layout mismatch fails at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // The one looked-up view becomes both the field and the listener source. All four state
    // buttons route to the same target.onCheckedChanged, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ibAll, "field 'ibAll' and method 'onCheckedChanged'");
    target.ibAll = finder.castView(view, R.id.ibAll, "field 'ibAll'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // Passes the button and its new checked state straight through; the target itself
          // ignores unchecks.
          target.onCheckedChanged(p0, p1
        );
        }
      });
    view = finder.findRequiredView(source, R.id.ibNeedToDo, "field 'ibNeedToDo' and method 'onCheckedChanged'");
    target.ibNeedToDo = finder.castView(view, R.id.ibNeedToDo, "field 'ibNeedToDo'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckedChanged(p0, p1
        );
        }
      });
    view = finder.findRequiredView(source, R.id.ibING, "field 'ibING' and method 'onCheckedChanged'");
    target.ibING = finder.castView(view, R.id.ibING, "field 'ibING'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckedChanged(p0, p1
        );
        }
      });
    view = finder.findRequiredView(source, R.id.ibFinished, "field 'ibFinished' and method 'onCheckedChanged'");
    target.ibFinished = finder.castView(view, R.id.ibFinished, "field 'ibFinished'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckedChanged(p0, p1
        );
        }
      });
    view = finder.findRequiredView(source, R.id.rgProjectState, "field 'rgProjectState'");
    target.rgProjectState = finder.castView(view, R.id.rgProjectState, "field 'rgProjectState'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field is declared as a plain View, so no cast is needed.
    target.line = view;
    // Item clicks on the list are forwarded with the parent, row view, position and row id
    // unchanged.
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent' and method 'onItemClickListener'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClickListener(p0, p1, p2, p3
        );
        }
      });
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
  }

  /**
   * Nulling each field lets the fragment drop its view references when its view is destroyed. Code
   * that runs afterwards, such as delayed runnables or late network callbacks, sees null and has
   * to check for it.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ibAll = null;
    target.ibNeedToDo = null;
    target.ibING = null;
    target.ibFinished = null;
    target.rgProjectState = null;
    target.line = null;
    target.lvContent = null;
    target.ptrFrame = null;
    target.loadMoreContainer = null;
  }
}
