/*
 * Looks up each view of a MineAddressFragment layout by id, casts it to its field's type and
 * stores it on the fragment. It also routes the list's row taps and the submit button's taps to
 * the fragment's handlers. bind must run before the fragment reads those fields, and unbind clears
 * them again.
 */
package com.garrilix.newfarmer.fragment.mine;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

public class MineAddressFragment$$ViewBinder<T extends MineAddressFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        // One view feeds both the lvContent field and the item listener below, so each row tap
        // reaches the fragment's onItemClick with the parent, row view, position and id unchanged.
        view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent' and method 'onItemClick'");
        target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
        ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(
                    AdapterView<?> p0,
                    View p1,
                    int p2,
                    long p3
                ) {
                    target.onItemClick(p0, p1, p2, p3);
                }
            });
        view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
        target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread has moved
        // past the current one, so a fast double tap normally produces a single onClick.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Nulling the fields is what the fragment's ptrFrame null checks rely on to detect that its
     * view has been torn down.
     */
    @Override public void unbind(T target) {
        target.generalHeadLayout = null;
        target.lvContent = null;
        target.ptrFrame = null;
        target.emptyView = null;
        target.btnSubmit = null;
    }
}
