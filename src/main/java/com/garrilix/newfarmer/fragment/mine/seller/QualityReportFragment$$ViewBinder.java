/*
 * Binds a QualityReportFragment's views for ButterKnife. bind looks up six required views by id in
 * the source, casts each into the matching fragment field, and sends clicks on the header row to
 * the fragment's onClick. unbind clears the same fields again.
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

public class QualityReportFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.seller.QualityReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the id is not
    // found in the source.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tvMoreTip, "field 'tvMoreTip'");
    target.tvMoreTip = finder.castView(view, R.id.tvMoreTip, "field 'tvMoreTip'");
    // This description names both the field and the method, because the same view also receives
    // the click listener below.
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead' and method 'onClick'");
    target.rlHead = finder.castView(view, R.id.rlHead, "field 'rlHead'");
    // Debouncing collapses a burst of taps on the header row, so the image picker is not opened
    // several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fragment keeps no view references after unbind; the click listener stays attached to the
    // row view itself.
    target.generalHeadLayout = null;
    target.tvStatus = null;
    target.ll01 = null;
    target.ivUserHead = null;
    target.tvMoreTip = null;
    target.rlHead = null;
  }
}
