/*
 * Connects an ApplyCashMoneyFragment to its inflated layout. bind finds ten views by id in source,
 * casts each to its field type and stores it on the target. Only the submit button is wired to
 * target.onClick, through a debounced listener. unbind sets the same ten fields back to null. If
 * any of these ids is missing from the layout, bind fails rather than leaving a field null.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class ApplyCashMoneyFragment$$ViewBinder<T extends ApplyCashMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text findRequiredView puts in its exception when the id is not
    // found.
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    target.ewcCompanyName = finder.castView(view, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    view = finder.findRequiredView(source, R.id.ewcIDCard, "field 'ewcIDCard'");
    target.ewcIDCard = finder.castView(view, R.id.ewcIDCard, "field 'ewcIDCard'");
    view = finder.findRequiredView(source, R.id.ewcBank, "field 'ewcBank'");
    target.ewcBank = finder.castView(view, R.id.ewcBank, "field 'ewcBank'");
    view = finder.findRequiredView(source, R.id.ewcAccount, "field 'ewcAccount'");
    target.ewcAccount = finder.castView(view, R.id.ewcAccount, "field 'ewcAccount'");
    view = finder.findRequiredView(source, R.id.ewcCashMoney, "field 'ewcCashMoney'");
    target.ewcCashMoney = finder.castView(view, R.id.ewcCashMoney, "field 'ewcCashMoney'");
    view = finder.findRequiredView(source, R.id.tvAccountMoney, "field 'tvAccountMoney'");
    target.tvAccountMoney = finder.castView(view, R.id.tvAccountMoney, "field 'tvAccountMoney'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // Debouncing drops a second tap that comes before the first has been processed, so one fast
    // double tap runs onClick and its withdrawal request once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The fragment calls this from onDestroyView after its pending requests are cancelled; fields
    // read after this are null.
    target.generalHeadLayout = null;
    target.tvInfo = null;
    target.llInfo = null;
    target.ewcCompanyName = null;
    target.ewcIDCard = null;
    target.ewcBank = null;
    target.ewcAccount = null;
    target.ewcCashMoney = null;
    target.tvAccountMoney = null;
    target.btnSubmit = null;
  }
}
