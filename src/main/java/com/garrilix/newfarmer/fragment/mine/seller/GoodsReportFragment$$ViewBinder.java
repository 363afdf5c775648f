/*
 * Connects a GoodsReportFragment to its inflated layout. bind looks up five required views by id,
 * casts each into the matching field, and sends clicks on the quality-report row to the fragment's
 * onClick. unbind clears the same five fields.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class GoodsReportFragment$$ViewBinder<T extends GoodsReportFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with a description string that ButterKnife puts in its error if the id
   * is absent from source. A missing view therefore fails at bind time, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.llStatus, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.llStatus, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.ivReport, "field 'ivReport'");
    target.ivReport = finder.castView(view, R.id.ivReport, "field 'ivReport'");
    // This description names both the field and onClick, because this one view carries both
    // bindings.
    view = finder.findRequiredView(source, R.id.rlQualityReport, "field 'rlQualityReport' and method 'onClick'");
    target.rlQualityReport = finder.castView(view, R.id.rlQualityReport, "field 'rlQualityReport'");
    // The debouncing listener drops a click that lands right after one it just handled, so a quick
    // double tap starts the image picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the fragment holds no view references after its
   * view is torn down.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.llStatus = null;
    target.ivReport = null;
    target.rlQualityReport = null;
    target.tvStatus = null;
  }
}
