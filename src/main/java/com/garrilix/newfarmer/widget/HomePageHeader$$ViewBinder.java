/*
 * Connects a HomePageHeader to its inflated layout. bind looks up each view by id through the
 * ButterKnife Finder, casts it into the matching field of target, and attaches listeners that
 * forward taps to target.mOnClick and grid item taps to target.onItemClick. unbind clears the same
 * eighteen fields and leaves the listeners on the views. bind must run once the layout is under
 * source, because every lookup is required. The description strings only feed the error message
 * when a lookup or cast fails.
 */
package com.garrilix.newfarmer.widget;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

/**
 * T is bounded by HomePageHeader so the binder can write that class's package-private fields
 * directly, and the same binder also serves subclasses.
 */
public class HomePageHeader$$ViewBinder<T extends HomePageHeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each listener is attached to the same object that was
    // just stored in the field.
    View view;
    // findRequiredView throws when the id is not found under source, and castView checks the view
    // against the field's type. A layout change that removes or retypes a view therefore fails
    // here at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'mOnClick'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    // The debouncing listener ignores a click that follows another debounced click too closely, so
    // a quick double tap starts one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcvChangeView, "field 'rcvChangeView'");
    target.rcvChangeView = finder.castView(view, R.id.rcvChangeView, "field 'rcvChangeView'");
    // The grid is cast to AdapterView to take an item listener. All four grids share
    // target.onItemClick, which tells them apart by the parent's id.
    view = finder.findRequiredView(source, R.id.gvCategory, "field 'gvCategory' and method 'onItemClick'");
    target.gvCategory = finder.castView(view, R.id.gvCategory, "field 'gvCategory'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // p2 is the tapped position and p3 the row id, both passed through unchanged.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tvNewGoodsTitle, "field 'tvNewGoodsTitle'");
    target.tvNewGoodsTitle = finder.castView(view, R.id.tvNewGoodsTitle, "field 'tvNewGoodsTitle'");
    view = finder.findRequiredView(source, R.id.ivMoreNewGoods, "field 'ivMoreNewGoods'");
    target.ivMoreNewGoods = finder.castView(view, R.id.ivMoreNewGoods, "field 'ivMoreNewGoods'");
    // The three section header rows (new goods, quality goods and quality shops) share mOnClick
    // with the search bar, and the view id picks the branch.
    view = finder.findRequiredView(source, R.id.rlNewGoods, "field 'rlNewGoods' and method 'mOnClick'");
    target.rlNewGoods = finder.castView(view, R.id.rlNewGoods, "field 'rlNewGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rgvNewgoods, "field 'rgvNewgoods' and method 'onItemClick'");
    target.rgvNewgoods = finder.castView(view, R.id.rgvNewgoods, "field 'rgvNewgoods'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tvQualitygoodsTitle, "field 'tvQualitygoodsTitle'");
    target.tvQualitygoodsTitle = finder.castView(view, R.id.tvQualitygoodsTitle, "field 'tvQualitygoodsTitle'");
    view = finder.findRequiredView(source, R.id.ivMoreQualityGoods, "field 'ivMoreQualityGoods'");
    target.ivMoreQualityGoods = finder.castView(view, R.id.ivMoreQualityGoods, "field 'ivMoreQualityGoods'");
    view = finder.findRequiredView(source, R.id.rlQualityGoods, "field 'rlQualityGoods' and method 'mOnClick'");
    target.rlQualityGoods = finder.castView(view, R.id.rlQualityGoods, "field 'rlQualityGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rgvQualitygoods, "field 'rgvQualitygoods' and method 'onItemClick'");
    target.rgvQualitygoods = finder.castView(view, R.id.rgvQualitygoods, "field 'rgvQualitygoods'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tvQuailityshopsTitle, "field 'tvQuailityshopsTitle'");
    target.tvQuailityshopsTitle = finder.castView(view, R.id.tvQuailityshopsTitle, "field 'tvQuailityshopsTitle'");
    view = finder.findRequiredView(source, R.id.ivMoreQualityShops, "field 'ivMoreQualityShops'");
    target.ivMoreQualityShops = finder.castView(view, R.id.ivMoreQualityShops, "field 'ivMoreQualityShops'");
    view = finder.findRequiredView(source, R.id.rlQualityShops, "field 'rlQualityShops' and method 'mOnClick'");
    target.rlQualityShops = finder.castView(view, R.id.rlQualityShops, "field 'rlQualityShops'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rgvQualityshops, "field 'rgvQualityshops' and method 'onItemClick'");
    target.rgvQualityshops = finder.castView(view, R.id.rgvQualityshops, "field 'rgvQualityshops'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.shopViewPager, "field 'shopViewPager'");
    target.shopViewPager = finder.castView(view, R.id.shopViewPager, "field 'shopViewPager'");
    view = finder.findRequiredView(source, R.id.indicatorShop, "field 'indicatorShop'");
    target.indicatorShop = finder.castView(view, R.id.indicatorShop, "field 'indicatorShop'");
    // These seven views have no field in the target. They are looked up only to attach the click
    // handler, which is why unbind does not mention them.
    view = finder.findRequiredView(source, R.id.llOEM, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llWarehouse, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llOceanOrder, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSale, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlPreSale, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlGrab, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlRank, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlSearch = null;
    target.rcvChangeView = null;
    target.gvCategory = null;
    target.tvNewGoodsTitle = null;
    target.ivMoreNewGoods = null;
    target.rlNewGoods = null;
    target.rgvNewgoods = null;
    target.tvQualitygoodsTitle = null;
    target.ivMoreQualityGoods = null;
    target.rlQualityGoods = null;
    target.rgvQualitygoods = null;
    target.tvQuailityshopsTitle = null;
    target.ivMoreQualityShops = null;
    target.rlQualityShops = null;
    target.rgvQualityshops = null;
    target.tvMessage = null;
    target.shopViewPager = null;
    target.indicatorShop = null;
  }
}
