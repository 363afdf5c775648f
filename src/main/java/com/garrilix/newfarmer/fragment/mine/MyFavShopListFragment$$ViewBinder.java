/*
 * Binds the three views of MyFavShopListFragment from an inflated layout into its package-visible
 * fields, and routes the list's item clicks and long clicks to the fragment's two handler methods.
 * bind looks up each view by id, casts it to the field's type and assigns it, while unbind nulls
 * the same three fields.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class MyFavShopListFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.mine.MyFavShopListFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // The description names the field and both handler methods, so a missing lvContent view
    // reports every binding that depends on it.
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent', method 'onItemClickListener', and method 'onItemLongClickListener'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClickListener(p0, p1, p2, p3);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The fragment's return value is passed back to the list, so it decides whether the long
          // press is consumed.
          return target.onItemLongClickListener(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
  }

  /**
   * Called through ButterKnife.unbind; the listeners stay on the views, and only the fragment's
   * references are dropped.
   */
  public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.ptrFrame = null;
  }
}
