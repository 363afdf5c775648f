/*
 * Binds the two views TestActivity needs. bind looks up lvContent and ptrFrame by id in the given
 * source, failing with the field name if either is absent, and casts them into the target's
 * fields; unbind clears both fields.
 */
package com.garrilix.newfarmer;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;

		view = finder.findRequiredView(source,R.id.lvContent, "field 'lvContent'");
		target.lvContent = finder.castView(view, R.id.lvContent, "field 'lvContent'");

		view = finder.findRequiredView(source,R.id.ptrFrame, "field 'ptrFrame'");
		target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
	}

	@Override
	public void unbind(T target) {

		target.lvContent = null;

		target.ptrFrame = null;
	}
}
