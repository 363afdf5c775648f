/*
 * Looks up each view by id through the ButterKnife Finder, stores it into the widget's
 * package-private fields, and clears those fields again in unbind. bind has to run after the
 * dialog's content view is set, because findRequiredView can only find ids that are already in the
 * view hierarchy. unbind only nulls the fields, so the click listeners stay attached to the views
 * themselves.
 */
package com.garrilix.newfarmer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;

/**
 * Binds NotLogisticsWidget's four views from the source given to ButterKnife.bind, which here is
 * the dialog. It sends close-icon, Apply and Cancel clicks to the widget's onClick.
 */
public class NotLogisticsWidget$$ViewBinder<T extends NotLogisticsWidget> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted text only names the field
        // and method in that error message.
        view = finder.findRequiredView(source, R.id.ivDismiss, "field 'ivDismiss' and method 'onClick'");
        target.ivDismiss = finder.castView(view, R.id.ivDismiss, "field 'ivDismiss'");
        // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another
        // one, so a quick double tap on a button reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title is bound as a field only and gets no click listener.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onClick'");
        target.btnApply = finder.castView(view, R.id.btnApply, "field 'btnApply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the widget no longer holds the dialog's views, and reading any of these
        // fields gives null.
        target.ivDismiss = null;
        target.tvTitle = null;
        target.btnApply = null;
        target.btnCancel = null;
    }
}
