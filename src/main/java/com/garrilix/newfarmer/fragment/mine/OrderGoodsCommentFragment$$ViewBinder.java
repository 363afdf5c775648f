/*
 * Binds the header, list and pull-to-refresh frame of an OrderGoodsCommentFragment layout by
 * resource id, failing if any is missing or of the wrong type. unbind nulls the same three fields
 * once the fragment's view is destroyed.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class OrderGoodsCommentFragment$$ViewBinder<T extends OrderGoodsCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
    view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
  }

  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.lvContent = null;
    target.ptrFrame = null;
  }
}
