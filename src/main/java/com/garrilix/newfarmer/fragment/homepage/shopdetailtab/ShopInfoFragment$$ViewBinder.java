/*
 * Links the eleven views of ShopInfoFragment's layout to its fields when ButterKnife binds: seven
 * TextViews for the shop's text and four ImageViews for its three pictures and its licence. Each
 * lookup uses findRequiredView, which fails when the id is not in the inflated layout, and
 * castView, whose result type is taken from the field it is assigned to. unbind sets every field
 * back to null so that the fragment no longer holds the destroyed views.
 */
package com.garrilix.newfarmer.fragment.homepage.shopdetailtab;

import android.view.View;

import butterknife.ButterKnife;

import com.garrilix.newfarmer.R;

public class ShopInfoFragment$$ViewBinder<T extends com.garrilix.newfarmer.fragment.homepage.shopdetailtab.ShopInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The seven text fields come first, in the order fillData fills them.
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tvOwnerName, "field 'tvOwnerName'");
    target.tvOwnerName = finder.castView(view, R.id.tvOwnerName, "field 'tvOwnerName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvPraiseRate, "field 'tvPraiseRate'");
    target.tvPraiseRate = finder.castView(view, R.id.tvPraiseRate, "field 'tvPraiseRate'");
    view = finder.findRequiredView(source, R.id.tvCreditValue, "field 'tvCreditValue'");
    target.tvCreditValue = finder.castView(view, R.id.tvCreditValue, "field 'tvCreditValue'");
    view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tvCommentNum, "field 'tvCommentNum'");
    // The three shop pictures, each hidden by showImage when its URI is empty.
    view = finder.findRequiredView(source, R.id.ivImage1, "field 'ivImage1'");
    target.ivImage1 = finder.castView(view, R.id.ivImage1, "field 'ivImage1'");
    view = finder.findRequiredView(source, R.id.ivImage2, "field 'ivImage2'");
    target.ivImage2 = finder.castView(view, R.id.ivImage2, "field 'ivImage2'");
    view = finder.findRequiredView(source, R.id.ivImage3, "field 'ivImage3'");
    target.ivImage3 = finder.castView(view, R.id.ivImage3, "field 'ivImage3'");
    // The licence picture follows the same rule as the other images.
    view = finder.findRequiredView(source, R.id.ivLicense, "field 'ivLicense'");
    target.ivLicense = finder.castView(view, R.id.ivLicense, "field 'ivLicense'");
  }

  @Override public void unbind(T target) {
    // Every field that bind set is cleared here, one for one.
    target.tvDescription = null;
    target.tvOwnerName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvPraiseRate = null;
    target.tvCreditValue = null;
    target.tvCommentNum = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivLicense = null;
  }
}
