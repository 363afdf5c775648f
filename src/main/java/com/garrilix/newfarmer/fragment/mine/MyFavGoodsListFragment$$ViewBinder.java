/*
 * Binds MyFavGoodsListFragment's header, list and pull frame from the inflated layout. It also
 * attaches item click and long-click listeners to the list that call the fragment's two handlers.
 * unbind nulls the three fields.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyFavGoodsListFragment$$ViewBinder<T extends MyFavGoodsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    // The list view is looked up once and receives both listeners, so lvContent must be an
    // AdapterView in the layout.
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent', method 'onItemClickListener', and method 'onItemLongClickListener'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClickListener(p0, p1, p2, p3);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The handler's result is passed through, so when the fragment returns true the long press
        // is consumed and no plain click follows.
        return target.onItemLongClickListener(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
  }

  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.ptrFrame = null;
  }
}
