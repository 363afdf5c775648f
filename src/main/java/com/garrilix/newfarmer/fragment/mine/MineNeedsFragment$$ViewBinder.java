/*
 * Binds the four views of a MineNeedsFragment layout to its fields by id, casting each to the
 * field's type. No listeners are set here; the fragment wires its own in initView.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class MineNeedsFragment$$ViewBinder<T extends MineNeedsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        view = finder.findRequiredView(source, R.id.loadMoreList, "field 'loadMoreList'");
        target.loadMoreList = finder.castView(view, R.id.loadMoreList, "field 'loadMoreList'");
        view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
        target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
        view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
        target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    }

    /**
     * Clearing the fields lets the fragment's ptrFrame null check in its delayed refresh notice
     * that the view is gone.
     */
    @Override public void unbind(T target) {
        target.generalHeadLayout = null;
        target.loadMoreList = null;
        target.loadMoreContainer = null;
        target.ptrFrame = null;
    }
}
