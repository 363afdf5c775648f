/*
 * Connects UserBaseInfoFragment's ten view fields to views looked up by id, and attaches click
 * handling to the birthday field and the submit button. bind runs inside ButterKnife.bind. unbind
 * nulls every field when the fragment calls ButterKnife.unbind, but it leaves the click listeners
 * set on the views.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.ProvinceCityDistrictChoosenWidget;

public class UserBaseInfoFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.UserBaseInfoFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = (GeneralHeadLayout) finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = (TextView) finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.ivClear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.ewcRealName, "field 'ewcRealName'");
    target.ewcRealName = (EditLayoutWithClearWidget) finder.castView(view, R.id.ewcRealName, "field 'ewcRealName'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = (TextView) finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    // DebouncingOnClickListener drops further clicks until the next frame, so a rapid double tap
    // reaches target.onClick only once. The birthday field and the submit button share that one
    // handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // Submit goes through the same debounced path, so a double tap cannot start two saves within
    // one frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ewcEmail, "field 'ewcEmail'");
    target.ewcEmail = (EditLayoutWithClearWidget) finder.castView(view, R.id.ewcEmail, "field 'ewcEmail'");
    view = finder.findRequiredView(source, R.id.ewcQQ, "field 'ewcQQ'");
    target.ewcQQ = (EditLayoutWithClearWidget) finder.castView(view, R.id.ewcQQ, "field 'ewcQQ'");
    view = finder.findRequiredView(source, R.id.addressChoosenWidget, "field 'addressChoosenWidget'");
    target.addressChoosenWidget = (ProvinceCityDistrictChoosenWidget) finder.castView(view, R.id.addressChoosenWidget, "field 'addressChoosenWidget'");
    // castView throws if the view with this id is not a Spinner, so the layout and the field type
    // must agree.
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = (Spinner) finder.castView(view, R.id.tvSex, "field 'tvSex'");
  }

  /**
   * Only the fields are cleared here, and the target's view references stay null until the next
   * bind.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.tvAccount = null;
    target.ivClear = null;
    target.ewcRealName = null;
    target.tvBirthday = null;
    target.btnSubmit = null;
    target.ewcEmail = null;
    target.ewcQQ = null;
    target.addressChoosenWidget = null;
    target.tvSex = null;
  }
}
