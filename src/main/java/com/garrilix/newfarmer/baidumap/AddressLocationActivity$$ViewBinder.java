/*
 * Binds AddressLocationActivity's three annotated fields to views looked up by id in the given
 * source. findRequiredView throws when a view is missing and castView throws on a wrong type; the
 * quoted field name identifies the field in that error.
 */
package com.garrilix.newfarmer.baidumap;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

public class AddressLocationActivity$$ViewBinder<T extends AddressLocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        view = finder.findRequiredView(source, R.id.rlMap, "field 'rlMap'");
        target.rlMap = finder.castView(view, R.id.rlMap, "field 'rlMap'");
        view = finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");
    }

    /**
     * Clears each bound field so the activity no longer holds references to the views.
     */
    @Override
    public void unbind(T target) {
        target.generalHeadLayout = null;
        target.rlMap = null;
        target.lvContent = null;
    }
}
