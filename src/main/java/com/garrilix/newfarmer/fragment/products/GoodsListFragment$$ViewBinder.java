/*
 * Connects GoodsListFragment's annotated view fields and handler methods to the views of an
 * inflated layout. bind looks up each view by resource id in source through the Finder, casts it
 * to the field's type and stores it on target. It then attaches listeners that pass each event
 * unchanged to a target method: item clicks from three adapter views, check changes from four
 * boxes that all reach checkedChanged, and clicks on two views that both reach onClick. unbind
 * later drops the twelve view references, while the listeners stay attached to the views.
 */
package com.garrilix.newfarmer.fragment.products;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

/**
 * The binder sits in the fragment's package, so it can assign the fragment's package-private
 * fields and call its handlers directly.
 */
public class GoodsListFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.products.GoodsListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, so every id here must exist in
        // the inflated layout. The quoted description names the field or method only for that
        // failure's message.
        view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        // One lookup serves both the field and the item-click listener. The listener passes the
        // parent, row view, position and row id to onItemClickListener.
        view = finder.findRequiredView(source, R.id.gvContent, "field 'gvContent' and method 'onItemClickListener'");
        target.gvContent = finder.castView(view, R.id.gvContent, "field 'gvContent'");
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
        // CheckBox extends CompoundButton, so the same view can take a check-change listener.
        // rgMore and the three boxes below all reach the one checkedChanged, which tells them
        // apart by the button's id.
        view = finder.findRequiredView(source, R.id.rgMore, "field 'rgMore' and method 'checkedChanged'");
        target.rgMore = finder.castView(view, R.id.rgMore, "field 'rgMore'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton p0,
                            boolean p1
                    ) {
                        target.checkedChanged(p0, p1);
                    }
                });
        view = finder.findRequiredView(source, R.id.rgPrice, "field 'rgPrice' and method 'checkedChanged'");
        target.rgPrice = finder.castView(view, R.id.rgPrice, "field 'rgPrice'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton p0,
                            boolean p1
                    ) {
                        target.checkedChanged(p0, p1);
                    }
                });
        view = finder.findRequiredView(source, R.id.rgSaleBetter, "field 'rgSaleBetter' and method 'checkedChanged'");
        target.rgSaleBetter = finder.castView(view, R.id.rgSaleBetter, "field 'rgSaleBetter'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton p0,
                            boolean p1
                    ) {
                        target.checkedChanged(p0, p1);
                    }
                });
        view = finder.findRequiredView(source, R.id.rgShowTime, "field 'rgShowTime' and method 'checkedChanged'");
        target.rgShowTime = finder.castView(view, R.id.rgShowTime, "field 'rgShowTime'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton p0,
                            boolean p1
                    ) {
                        target.checkedChanged(p0, p1);
                    }
                });
        // lvType and lvChild share onItemClick, which branches on the parent's id.
        view = finder.findRequiredView(source, R.id.lvType, "field 'lvType' and method 'onItemClick'");
        target.lvType = finder.castView(view, R.id.lvType, "field 'lvType'");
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
        view = finder.findRequiredView(source, R.id.lvChild, "field 'lvChild' and method 'onItemClick'");
        target.lvChild = finder.castView(view, R.id.lvChild, "field 'lvChild'");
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
        // These four views are only stored; no listener is attached to them here.
        view = finder.findRequiredView(source, R.id.searchBar, "field 'searchBar'");
        target.searchBar = finder.castView(view, R.id.searchBar, "field 'searchBar'");
        view = finder.findRequiredView(source, R.id.llMoreCondition, "field 'llMoreCondition'");
        target.llMoreCondition = finder.castView(view, R.id.llMoreCondition, "field 'llMoreCondition'");
        view = finder.findRequiredView(source, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
        target.loadMoreGridViewContainer = finder.castView(view, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
        view = finder.findRequiredView(source, R.id.load_more_grid_view_ptr_frame, "field 'loadMoreGridViewPtrFrame'");
        target.loadMoreGridViewPtrFrame = finder.castView(view, R.id.load_more_grid_view_ptr_frame, "field 'loadMoreGridViewPtrFrame'");
        // viewMore and btnSubmit have no field on the target. They are looked up only to attach a
        // click listener, and both reach onClick, which branches on the view id.
        view = finder.findRequiredView(source, R.id.viewMore, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener lets a click through to doClick only if no other
        // click was handled just before, so a fast double tap usually runs onClick once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Clears every view field set in bind so the fragment holds no views once its view is
        // gone. viewMore and btnSubmit have no fields, so nothing is cleared for them.
        target.generalHeadLayout = null;
        target.gvContent = null;
        target.rgMore = null;
        target.rgPrice = null;
        target.rgSaleBetter = null;
        target.rgShowTime = null;
        target.lvType = null;
        target.lvChild = null;
        target.searchBar = null;
        target.llMoreCondition = null;
        target.loadMoreGridViewContainer = null;
        target.loadMoreGridViewPtrFrame = null;
    }
}
