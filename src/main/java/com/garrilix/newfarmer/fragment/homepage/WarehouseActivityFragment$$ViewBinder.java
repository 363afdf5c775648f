/*
 * Binds the warehouse rental fragment's layout views to its fields and routes three of those
 * views' clicks to its onClick. bind looks up each view by id in source, casts it to the field's
 * type and stores it on target. tvBeginTime, tvEndTime and btnSubmit also get a click listener
 * that forwards the clicked view to target.onClick, which then branches on the view id. unbind
 * clears the same ten fields, so bind must have run before the fragment reads any of them.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class WarehouseActivityFragment$$ViewBinder<T extends WarehouseActivityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout missing any of these ids fails here; the
   * description string names the field and, where one exists, the click method, for that failure's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.ewcName, "field 'ewcName'");
    target.ewcName = finder.castView(view, R.id.ewcName, "field 'ewcName'");
    view = finder.findRequiredView(source, R.id.ewcPhone, "field 'ewcPhone'");
    target.ewcPhone = finder.castView(view, R.id.ewcPhone, "field 'ewcPhone'");
    view = finder.findRequiredView(source, R.id.ewcSquare, "field 'ewcSquare'");
    target.ewcSquare = finder.castView(view, R.id.ewcSquare, "field 'ewcSquare'");
    view = finder.findRequiredView(source, R.id.tvBeginTime, "field 'tvBeginTime' and method 'onClick'");
    target.tvBeginTime = finder.castView(view, R.id.tvBeginTime, "field 'tvBeginTime'");
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a quick
    // double tap reaches onClick only once and cannot open two pickers or send the application
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUseArea, "field 'tvUseArea'");
    target.tvUseArea = finder.castView(view, R.id.tvUseArea, "field 'tvUseArea'");
    view = finder.findRequiredView(source, R.id.ewcMark, "field 'ewcMark'");
    target.ewcMark = finder.castView(view, R.id.ewcMark, "field 'ewcMark'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, dropping the fragment's references to views from the old
   * layout.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.tvInfo = null;
    target.ewcName = null;
    target.ewcPhone = null;
    target.ewcSquare = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvUseArea = null;
    target.ewcMark = null;
    target.btnSubmit = null;
  }
}
