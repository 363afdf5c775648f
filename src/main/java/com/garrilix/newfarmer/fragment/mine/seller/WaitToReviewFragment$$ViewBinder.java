/*
 * Binds WaitToReviewFragment's annotated view fields to the views of its inflated layout and
 * detaches them again. bind resolves each required view by id, casts it to the field's type and
 * stores it on the target; it also routes btnSubmit clicks to the target's onClick. unbind clears
 * the same fields, so it belongs after bind, when the fragment's view goes away.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

/**
 * The generic bound lets bind and unbind write the package-private view fields of
 * WaitToReviewFragment, or of a subclass, directly.
 */
public class WaitToReviewFragment$$ViewBinder<T extends WaitToReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup: first it is found, then it is cast and assigned
    // before the next id is looked up.
    View view;
    // findRequiredView fails, and does not return null, when the id is absent from source; the
    // quoted description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // castView checks the found view against the field's declared type and reports a mismatch
    // using the same description.
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    target.ewcCompanyName = finder.castView(view, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    view = finder.findRequiredView(source, R.id.ewcCompanyAddress, "field 'ewcCompanyAddress'");
    target.ewcCompanyAddress = finder.castView(view, R.id.ewcCompanyAddress, "field 'ewcCompanyAddress'");
    view = finder.findRequiredView(source, R.id.ewcName, "field 'ewcName'");
    target.ewcName = finder.castView(view, R.id.ewcName, "field 'ewcName'");
    view = finder.findRequiredView(source, R.id.ewcPhone, "field 'ewcPhone'");
    target.ewcPhone = finder.castView(view, R.id.ewcPhone, "field 'ewcPhone'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tvAgreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.llAgreement, "field 'llAgreement'");
    target.llAgreement = finder.castView(view, R.id.llAgreement, "field 'llAgreement'");
    view = finder.findRequiredView(source, R.id.tvApplyName, "field 'tvApplyName'");
    target.tvApplyName = finder.castView(view, R.id.tvApplyName, "field 'tvApplyName'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvLanLng, "field 'tvLanLng'");
    target.tvLanLng = finder.castView(view, R.id.tvLanLng, "field 'tvLanLng'");
    view = finder.findRequiredView(source, R.id.rlLocation, "field 'rlLocation'");
    target.rlLocation = finder.castView(view, R.id.rlLocation, "field 'rlLocation'");
    view = finder.findRequiredView(source, R.id.btnLocation, "field 'btnLocation'");
    target.btnLocation = finder.castView(view, R.id.btnLocation, "field 'btnLocation'");
    // The description names both the field and onClick, because the listener set just below needs
    // this view too.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // Only btnSubmit gets a listener in bind. ButterKnife's debouncing listener ignores a click
    // that comes before an earlier one has been handled, so a double tap cannot start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the target's onClick switch on getId matches
        // R.id.btnSubmit.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.generalHeadLayout = null;
    target.tvInfo = null;
    target.llInfo = null;
    target.ewcCompanyName = null;
    target.ewcCompanyAddress = null;
    target.ewcName = null;
    target.ewcPhone = null;
    target.ivAdd = null;
    target.tvAgreement = null;
    target.llAgreement = null;
    target.tvApplyName = null;
    target.tvStatus = null;
    target.tvLanLng = null;
    target.rlLocation = null;
    target.btnLocation = null;
    target.btnSubmit = null;
  }
}
