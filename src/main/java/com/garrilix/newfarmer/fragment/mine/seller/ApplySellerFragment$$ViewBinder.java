/*
 * Binds the fragment's layout views to its fields and routes two button clicks to its onClick
 * handler. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target, then attaches debounced click listeners to btnSubmit and btnLocation. unbind
 * clears the stored view fields. The fragment calls bind right after inflating its layout and
 * unbind when its view is destroyed, so the fields are non-null only between those two calls.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

/**
 * The type parameter lets the same binder serve ApplySellerFragment or any subclass of it, since
 * the target is only used through the fields and onClick it declares.
 */
public class ApplySellerFragment$$ViewBinder<T extends ApplySellerFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs one required lookup per view, in layout-id order; each lookup is followed by a cast
     * into the matching field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error carrying the quoted description if the id is absent
        // from the source, so a layout missing any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.tvApplyName, "field 'tvApplyName'");
        target.tvApplyName = finder.castView(view, R.id.tvApplyName, "field 'tvApplyName'");
        view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
        target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
        view = finder.findRequiredView(source, R.id.ewcCompanyName, "field 'ewcCompanyName'");
        target.ewcCompanyName = finder.castView(view, R.id.ewcCompanyName, "field 'ewcCompanyName'");
        view = finder.findRequiredView(source, R.id.ewcCompanyAddress, "field 'ewcCompanyAddress'");
        target.ewcCompanyAddress = finder.castView(view, R.id.ewcCompanyAddress, "field 'ewcCompanyAddress'");
        view = finder.findRequiredView(source, R.id.ewcName, "field 'ewcName'");
        target.ewcName = finder.castView(view, R.id.ewcName, "field 'ewcName'");
        view = finder.findRequiredView(source, R.id.ewcPhone, "field 'ewcPhone'");
        target.ewcPhone = finder.castView(view, R.id.ewcPhone, "field 'ewcPhone'");
        view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd'");
        target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
        // The description names both the field and the method, because this view is needed for the
        // btnSubmit field and for the submit click.
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // The debouncing listener drops a rapid second tap, so one tap on submit starts only one
        // encode-and-upload run.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvLanLng, "field 'tvLanLng'");
        target.tvLanLng = finder.castView(view, R.id.tvLanLng, "field 'tvLanLng'");
        view = finder.findRequiredView(source, R.id.rlLocation, "field 'rlLocation'");
        target.rlLocation = finder.castView(view, R.id.rlLocation, "field 'rlLocation'");
        // btnLocation is bound only for its click and has no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.btnLocation, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls every field set in bind so the fragment holds no views once its view hierarchy is
     * gone; the click listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.generalHeadLayout = null;
        target.tvInfo = null;
        target.tvApplyName = null;
        target.llInfo = null;
        target.ewcCompanyName = null;
        target.ewcCompanyAddress = null;
        target.ewcName = null;
        target.ewcPhone = null;
        target.ivAdd = null;
        target.btnSubmit = null;
        target.tvLanLng = null;
        target.rlLocation = null;
    }
}
