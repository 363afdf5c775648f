/*
 * Wires the views of a MoneyListFragment's inflated layout to the fragment's fields, and sends
 * check changes on the three radio buttons to the fragment's onCheckedChanged. bind finds each id
 * under source through the finder and casts it to the field's type. unbind nulls the same eight
 * fields so the fragment no longer holds the views. bind must run before the fragment reads any of
 * these fields.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MoneyListFragment$$ViewBinder<T extends MoneyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and any method tied to the view, so that a missing
    // view or a wrong view type is reported against that member. findRequiredView fails instead of
    // returning null when the id is absent.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.rbAll, "field 'rbAll' and method 'onCheckedChanged'");
    target.rbAll = finder.castView(view, R.id.rbAll, "field 'rbAll'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // rbGood and rbNormal get the same forwarding listener, so one fragment method sees all three
    // buttons and tells them apart by id.
    view = finder.findRequiredView(source, R.id.rbGood, "field 'rbGood' and method 'onCheckedChanged'");
    target.rbGood = finder.castView(view, R.id.rbGood, "field 'rbGood'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rbNormal, "field 'rbNormal' and method 'onCheckedChanged'");
    target.rbNormal = finder.castView(view, R.id.rbNormal, "field 'rbNormal'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rgStar, "field 'rgStar'");
    target.rgStar = finder.castView(view, R.id.rgStar, "field 'rgStar'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay attached to the views and still
   * refer to target.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.ptrFrame = null;
    target.rbAll = null;
    target.rbGood = null;
    target.rbNormal = null;
    target.rgStar = null;
    target.loadMoreContainer = null;
  }
}
