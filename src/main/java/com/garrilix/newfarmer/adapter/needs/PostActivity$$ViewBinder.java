/*
 * Connects PostActivity's bound fields and its click handler to views in its layout in the
 * ViewBinder form ButterKnife calls. bind looks up each id, casts the view to the field's type and
 * assigns it, while unbind sets the same fields back to null. Each lookup is required, so a
 * missing id fails with the quoted field or method text instead of leaving a field null. Both
 * submit buttons get a debounced listener that forwards to target.onClick, so the activity alone
 * decides what a press submits.
 */
package com.garrilix.newfarmer.adapter.needs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class PostActivity$$ViewBinder<T extends PostActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every lookup; the quoted description is used only in
   * the finder's error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // castView reports the id and description when the found view is not a GeneralHeadLayout,
    // rather than failing later with a bare ClassCastException.
    target.generalHeadLayout = (GeneralHeadLayout) finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.ewProvideDescribe, "field 'ewProvideDescribe'");
    target.ewProvideDescribe = (EditLayoutWithClearWidget) finder.castView(view, R.id.ewProvideDescribe, "field 'ewProvideDescribe'");
    view = finder.findRequiredView(source, R.id.ewProvideContact, "field 'ewProvideContact'");
    target.ewProvideContact = (EditLayoutWithClearWidget) finder.castView(view, R.id.ewProvideContact, "field 'ewProvideContact'");
    view = finder.findRequiredView(source, R.id.ewProvidePhone, "field 'ewProvidePhone'");
    target.ewProvidePhone = (EditLayoutWithClearWidget) finder.castView(view, R.id.ewProvidePhone, "field 'ewProvidePhone'");
    view = finder.findRequiredView(source, R.id.llPostProvide, "field 'llPostProvide'");
    // The two LinearLayouts are the containers the activity shows or hides to pick the supply or
    // purchase form.
    target.llPostProvide = (LinearLayout) finder.castView(view, R.id.llPostProvide, "field 'llPostProvide'");
    view = finder.findRequiredView(source, R.id.ewNeedTitle, "field 'ewNeedTitle'");
    target.ewNeedTitle = (EditLayoutWithClearWidget) finder.castView(view, R.id.ewNeedTitle, "field 'ewNeedTitle'");
    view = finder.findRequiredView(source, R.id.ewNeedDescribe, "field 'ewNeedDescribe'");
    target.ewNeedDescribe = (EditLayoutWithClearWidget) finder.castView(view, R.id.ewNeedDescribe, "field 'ewNeedDescribe'");
    view = finder.findRequiredView(source, R.id.ewNeedeContact, "field 'ewNeedeContact'");
    target.ewNeedeContact = (EditLayoutWithClearWidget) finder.castView(view, R.id.ewNeedeContact, "field 'ewNeedeContact'");
    view = finder.findRequiredView(source, R.id.llPostNeed, "field 'llPostNeed'");
    target.llPostNeed = (LinearLayout) finder.castView(view, R.id.llPostNeed, "field 'llPostNeed'");
    view = finder.findRequiredView(source, R.id.btnSubmitNeeds, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, which helps keep a double tap from
    // submitting the same form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Identical wiring to the button above; because both call the same method, the activity tells
    // them apart only if onClick reads the view.
    view = finder.findRequiredView(source, R.id.btnSubmitProvide, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay on the views, since they are
   * not stored in fields.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ewProvideDescribe = null;
    target.ewProvideContact = null;
    target.ewProvidePhone = null;
    target.llPostProvide = null;
    target.ewNeedTitle = null;
    target.ewNeedDescribe = null;
    target.ewNeedeContact = null;
    target.llPostNeed = null;
  }
}
