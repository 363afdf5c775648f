/*
 * Wires a GoodsCommentListFragment to views in an inflated layout. bind looks up each required
 * view by id and casts it into the matching field of the target. It also gives the four rating
 * radio buttons a change listener that forwards to the fragment's onCheckedChanged. unbind clears
 * the same nine fields, so bind must run before the fragment touches its views and unbind after it
 * stops using them.
 */
package com.garrilix.newfarmer.fragment.products;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrilix.newfarmer.R;

public class GoodsCommentListFragment$$ViewBinder<T extends GoodsCommentListFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the description string when an id is absent from source, so a
   * layout missing any of these ids stops binding rather than leaving a null field.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    // The description names both the field and the method, so a lookup failure points at both uses
    // of this button.
    view = finder.findRequiredView(source, R.id.rbAll, "field 'rbAll' and method 'onCheckedChanged'");
    target.rbAll = finder.castView(view, R.id.rbAll, "field 'rbAll'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            // All four buttons share this listener shape, and the fragment tells them apart only
            // by button id, so p0 must be passed through unchanged.
            target.onCheckedChanged(p0, p1);
          }
        });
    view = finder.findRequiredView(source, R.id.rbGood, "field 'rbGood' and method 'onCheckedChanged'");
    target.rbGood = finder.castView(view, R.id.rbGood, "field 'rbGood'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedChanged(p0, p1);
          }
        });
    view = finder.findRequiredView(source, R.id.rbNormal, "field 'rbNormal' and method 'onCheckedChanged'");
    target.rbNormal = finder.castView(view, R.id.rbNormal, "field 'rbNormal'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedChanged(p0, p1);
          }
        });
    view = finder.findRequiredView(source, R.id.rbBad, "field 'rbBad' and method 'onCheckedChanged'");
    target.rbBad = finder.castView(view, R.id.rbBad, "field 'rbBad'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedChanged(p0, p1);
          }
        });
    // The group itself gets no listener; selection changes reach the fragment only through the
    // per-button listeners above.
    view = finder.findRequiredView(source, R.id.rgStar, "field 'rgStar'");
    target.rgStar = finder.castView(view, R.id.rgStar, "field 'rgStar'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
  }

  /**
   * Clears the same fields bind set, dropping the fragment's references to views being torn down;
   * the fragment calls this from onDestroyView.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.ptrFrame = null;
    target.rbAll = null;
    target.rbGood = null;
    target.rbNormal = null;
    target.rbBad = null;
    target.rgStar = null;
    target.loadMoreContainer = null;
  }
}
