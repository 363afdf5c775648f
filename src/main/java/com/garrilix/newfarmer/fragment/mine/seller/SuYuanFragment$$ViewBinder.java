/*
 * Connects SuYuanFragment's annotated fields to the views in its inflated layout. It also routes
 * clicks from six date labels and the submit button to the fragment's single onClick(View). bind
 * runs when SuYuanFragment.onCreateView calls ButterKnife.bind(this, view): for each id it finds
 * the view under source, casts it to the field's declared type and stores it on target, and for
 * the clickable ones it also attaches a listener. unbind is reached from ButterKnife.unbind in
 * onDestroyView and clears the same 37 field references, so the fragment no longer points into the
 * destroyed layout.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

/**
 * Typed on T extends SuYuanFragment, so the same binder also accepts subclasses of the fragment.
 * It assigns the fields declared there directly, which is why those fields must stay non-private
 * and in this package for these assignments to compile.
 */
public class SuYuanFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.seller.SuYuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup and is overwritten by the next findRequiredView.
    // Each listener below must therefore be attached right after its own lookup, while view still
    // refers to that field's view.
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    target.ewcCompanyName = finder.castView(view, R.id.ewcCompanyName, "field 'ewcCompanyName'");
    view = finder.findRequiredView(source, R.id.ewcAddress, "field 'ewcAddress'");
    target.ewcAddress = finder.castView(view, R.id.ewcAddress, "field 'ewcAddress'");
    view = finder.findRequiredView(source, R.id.ewcPhone, "field 'ewcPhone'");
    target.ewcPhone = finder.castView(view, R.id.ewcPhone, "field 'ewcPhone'");
    view = finder.findRequiredView(source, R.id.ewcEmail, "field 'ewcEmail'");
    target.ewcEmail = finder.castView(view, R.id.ewcEmail, "field 'ewcEmail'");
    view = finder.findRequiredView(source, R.id.ewcProductCheckPerson, "field 'ewcProductCheckPerson'");
    target.ewcProductCheckPerson = finder.castView(view, R.id.ewcProductCheckPerson, "field 'ewcProductCheckPerson'");
    view = finder.findRequiredView(source, R.id.ewcProductName, "field 'ewcProductName'");
    target.ewcProductName = finder.castView(view, R.id.ewcProductName, "field 'ewcProductName'");
    view = finder.findRequiredView(source, R.id.ewcProductSn, "field 'ewcProductSn'");
    target.ewcProductSn = finder.castView(view, R.id.ewcProductSn, "field 'ewcProductSn'");
    view = finder.findRequiredView(source, R.id.ewcZhongZhiJiDi, "field 'ewcZhongZhiJiDi'");
    target.ewcZhongZhiJiDi = finder.castView(view, R.id.ewcZhongZhiJiDi, "field 'ewcZhongZhiJiDi'");
    view = finder.findRequiredView(source, R.id.ewcZiZhiCompanyName, "field 'ewcZiZhiCompanyName'");
    target.ewcZiZhiCompanyName = finder.castView(view, R.id.ewcZiZhiCompanyName, "field 'ewcZiZhiCompanyName'");
    view = finder.findRequiredView(source, R.id.ewcZiZhiName, "field 'ewcZiZhiName'");
    target.ewcZiZhiName = finder.castView(view, R.id.ewcZiZhiName, "field 'ewcZiZhiName'");
    view = finder.findRequiredView(source, R.id.ewcZiZhiSn, "field 'ewcZiZhiSn'");
    target.ewcZiZhiSn = finder.castView(view, R.id.ewcZiZhiSn, "field 'ewcZiZhiSn'");
    view = finder.findRequiredView(source, R.id.ewcFaZhengOrigination, "field 'ewcFaZhengOrigination'");
    target.ewcFaZhengOrigination = finder.castView(view, R.id.ewcFaZhengOrigination, "field 'ewcFaZhengOrigination'");
    // The description names both the field and onClick because this view is used twice, once as
    // the tvFaZhengTime field and once as a click source.
    view = finder.findRequiredView(source, R.id.tvFaZhengTime, "field 'tvFaZhengTime' and method 'onClick'");
    target.tvFaZhengTime = finder.castView(view, R.id.tvFaZhengTime, "field 'tvFaZhengTime'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled and calls doClick for the rest. A fast double tap on a date label therefore reaches
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Every clickable view forwards to the same target.onClick, which tells them apart by
          // view.getId(). A new clickable id needs both a listener here and a matching case in
          // that switch.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ewcJiDiName, "field 'ewcJiDiName'");
    target.ewcJiDiName = finder.castView(view, R.id.ewcJiDiName, "field 'ewcJiDiName'");
    // Same field-plus-listener pattern as tvFaZhengTime; the listener is attached while view still
    // holds tvZhongZhiTime.
    view = finder.findRequiredView(source, R.id.tvZhongZhiTime, "field 'tvZhongZhiTime' and method 'onClick'");
    target.tvZhongZhiTime = finder.castView(view, R.id.tvZhongZhiTime, "field 'tvZhongZhiTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ewcZaiPeiCheckPerson, "field 'ewcZaiPeiCheckPerson'");
    target.ewcZaiPeiCheckPerson = finder.castView(view, R.id.ewcZaiPeiCheckPerson, "field 'ewcZaiPeiCheckPerson'");
    view = finder.findRequiredView(source, R.id.tvCaiZhaiTime, "field 'tvCaiZhaiTime' and method 'onClick'");
    target.tvCaiZhaiTime = finder.castView(view, R.id.tvCaiZhaiTime, "field 'tvCaiZhaiTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ewcYuanLiaoPiCi, "field 'ewcYuanLiaoPiCi'");
    target.ewcYuanLiaoPiCi = finder.castView(view, R.id.ewcYuanLiaoPiCi, "field 'ewcYuanLiaoPiCi'");
    view = finder.findRequiredView(source, R.id.ewcJiaGongCheckPerson, "field 'ewcJiaGongCheckPerson'");
    target.ewcJiaGongCheckPerson = finder.castView(view, R.id.ewcJiaGongCheckPerson, "field 'ewcJiaGongCheckPerson'");
    view = finder.findRequiredView(source, R.id.ewcJiaGongCheckResult, "field 'ewcJiaGongCheckResult'");
    target.ewcJiaGongCheckResult = finder.castView(view, R.id.ewcJiaGongCheckResult, "field 'ewcJiaGongCheckResult'");
    view = finder.findRequiredView(source, R.id.ewcShengChanPiCi, "field 'ewcShengChanPiCi'");
    target.ewcShengChanPiCi = finder.castView(view, R.id.ewcShengChanPiCi, "field 'ewcShengChanPiCi'");
    // tvBaoZhuangDate follows the same pattern; its picker result ends up in the entity's packDate
    // through check().
    view = finder.findRequiredView(source, R.id.tvBaoZhuangDate, "field 'tvBaoZhuangDate' and method 'onClick'");
    target.tvBaoZhuangDate = finder.castView(view, R.id.tvBaoZhuangDate, "field 'tvBaoZhuangDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ewcSaveTime, "field 'ewcSaveTime'");
    target.ewcSaveTime = finder.castView(view, R.id.ewcSaveTime, "field 'ewcSaveTime'");
    view = finder.findRequiredView(source, R.id.ewcCheckProjectName, "field 'ewcCheckProjectName'");
    target.ewcCheckProjectName = finder.castView(view, R.id.ewcCheckProjectName, "field 'ewcCheckProjectName'");
    view = finder.findRequiredView(source, R.id.ewcCheckReportNum, "field 'ewcCheckReportNum'");
    target.ewcCheckReportNum = finder.castView(view, R.id.ewcCheckReportNum, "field 'ewcCheckReportNum'");
    view = finder.findRequiredView(source, R.id.ewcCheckPerson, "field 'ewcCheckPerson'");
    target.ewcCheckPerson = finder.castView(view, R.id.ewcCheckPerson, "field 'ewcCheckPerson'");
    view = finder.findRequiredView(source, R.id.tvCheckTime, "field 'tvCheckTime' and method 'onClick'");
    target.tvCheckTime = finder.castView(view, R.id.tvCheckTime, "field 'tvCheckTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ewcCheckResult, "field 'ewcCheckResult'");
    target.ewcCheckResult = finder.castView(view, R.id.ewcCheckResult, "field 'ewcCheckResult'");
    view = finder.findRequiredView(source, R.id.ewcSaleNum, "field 'ewcSaleNum'");
    target.ewcSaleNum = finder.castView(view, R.id.ewcSaleNum, "field 'ewcSaleNum'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime' and method 'onClick'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ewcFromAddress, "field 'ewcFromAddress'");
    target.ewcFromAddress = finder.castView(view, R.id.ewcFromAddress, "field 'ewcFromAddress'");
    view = finder.findRequiredView(source, R.id.ewcEndAddress, "field 'ewcEndAddress'");
    target.ewcEndAddress = finder.castView(view, R.id.ewcEndAddress, "field 'ewcEndAddress'");
    view = finder.findRequiredView(source, R.id.ewcProjectPerson, "field 'ewcProjectPerson'");
    target.ewcProjectPerson = finder.castView(view, R.id.ewcProjectPerson, "field 'ewcProjectPerson'");
    view = finder.findRequiredView(source, R.id.ewcZhongZhiCategory, "field 'ewcZhongZhiCategory'");
    target.ewcZhongZhiCategory = finder.castView(view, R.id.ewcZhongZhiCategory, "field 'ewcZhongZhiCategory'");
    // btnSubmit shares the onClick entry point, where a tap runs check() and, only if that returns
    // true, submitInfo(). Debouncing matters most here, since each accepted tap can start a
    // network submission.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears only the field references set by bind; the views and the listeners attached to them are
   * left as they are. Fragment code must not read these fields between this call and the next
   * bind.
   */
  @Override
  public void unbind(T target) {
    // The set cleared here mirrors the set assigned in bind. A field added to bind must be added
    // here too, or the fragment keeps a reference into the old layout.
    target.generalHeadLayout = null;
    target.tvStatus = null;
    target.ewcCompanyName = null;
    target.ewcAddress = null;
    target.ewcPhone = null;
    target.ewcEmail = null;
    target.ewcProductCheckPerson = null;
    target.ewcProductName = null;
    target.ewcProductSn = null;
    target.ewcZhongZhiJiDi = null;
    target.ewcZiZhiCompanyName = null;
    target.ewcZiZhiName = null;
    target.ewcZiZhiSn = null;
    target.ewcFaZhengOrigination = null;
    target.tvFaZhengTime = null;
    target.ewcJiDiName = null;
    target.tvZhongZhiTime = null;
    target.ewcZaiPeiCheckPerson = null;
    target.tvCaiZhaiTime = null;
    target.ewcYuanLiaoPiCi = null;
    target.ewcJiaGongCheckPerson = null;
    target.ewcJiaGongCheckResult = null;
    target.ewcShengChanPiCi = null;
    target.tvBaoZhuangDate = null;
    target.ewcSaveTime = null;
    target.ewcCheckProjectName = null;
    target.ewcCheckReportNum = null;
    target.ewcCheckPerson = null;
    target.tvCheckTime = null;
    target.ewcCheckResult = null;
    target.ewcSaleNum = null;
    target.tvCreateTime = null;
    target.ewcFromAddress = null;
    target.ewcEndAddress = null;
    target.ewcProjectPerson = null;
    target.ewcZhongZhiCategory = null;
    target.btnSubmit = null;
  }
}
