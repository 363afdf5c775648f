/*
 * Connects an AccountCenterFragment to its inflated layout. bind looks up seven views by id in
 * source, casts each to its field type and stores it on the target. It also attaches a debounced
 * click listener to four rows, and each listener forwards to target.onClick. unbind reverses the
 * field part by setting each field to null. bind must run before the fragment touches any of these
 * fields.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class AccountCenterFragment$$ViewBinder<T extends AccountCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description string when the id is absent
    // from source, so every view here must exist in the layout.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvMoreTip, "field 'tvMoreTip'");
    target.tvMoreTip = finder.castView(view, R.id.tvMoreTip, "field 'tvMoreTip'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead' and method 'onClick'");
    target.rlHead = finder.castView(view, R.id.rlHead, "field 'rlHead'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = finder.castView(view, R.id.rlUserInfo, "field 'rlUserInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlModifyPwd, "field 'rlModifyPwd' and method 'onClick'");
    target.rlModifyPwd = finder.castView(view, R.id.rlModifyPwd, "field 'rlModifyPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlAddressManage, "field 'rlAddressManage' and method 'onClick'");
    target.rlAddressManage = finder.castView(view, R.id.rlAddressManage, "field 'rlAddressManage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    // Reading any of these fields after this point gives null.
    target.generalHeadLayout = null;
    target.tvMoreTip = null;
    target.rlHead = null;
    target.rlUserInfo = null;
    target.rlModifyPwd = null;
    target.rlAddressManage = null;
    target.ivUserHead = null;
  }
}
