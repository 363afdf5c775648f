/*
 * Connects the views inflated for MineFragment to its fields and routes their clicks back to it.
 * bind runs once per inflated view tree. For each id it looks the view up in source, casts it to
 * the field's type and stores it on the target. For the eleven tappable rows and blocks it also
 * installs a listener that forwards to the single target.onClick. unbind clears all nineteen field
 * references but leaves the listeners on the views. The id and field pairs here must match the
 * @Bind and @OnClick annotations on the fragment.
 */
package com.garrilix.newfarmer.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

/**
 * ButterKnife ViewBinder
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * For a fragment, source is the inflated root view that was passed to ButterKnife.bind. Every
     * lookup is required, so a layout missing any listed id makes binding fail at once, with the
     * quoted description in the error, instead of leaving a null field to crash later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is fetched and then cast in two steps, so a wrong widget type in the layout is
        // reported against this field name.
        view = finder.findRequiredView(source, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        target.generalHeadLayout = finder.castView(view, R.id.generalHeadLayout, "field 'generalHeadLayout'");
        view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
        target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tvFavouriteGoodsNum, "field 'tvFavouriteGoodsNum'");
        target.tvFavouriteGoodsNum = finder.castView(view, R.id.tvFavouriteGoodsNum, "field 'tvFavouriteGoodsNum'");
        // This description names both the field and the method because this view serves both; it
        // only appears in the error if the id is missing.
        view = finder.findRequiredView(source, R.id.rlFavGoodsNum, "field 'rlFavGoodsNum' and method 'onClick'");
        target.rlFavGoodsNum = finder.castView(view, R.id.rlFavGoodsNum, "field 'rlFavGoodsNum'");
        // The listener is set on the local view, which is the same object just stored in the
        // field, so clearing the field in unbind does not remove the listener.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a click that arrives while an earlier one is still
            // pending, so a quick double tap on a row opens one screen, not two.
            @Override public void doClick(
              View p0
            ) {
              // Each handler passes the clicked view through unchanged. target.onClick tells the
              // rows apart by view.getId(), so the ids here and the switch cases there must stay
              // in step.
              target.onClick(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.tvFavouriteShopNum, "field 'tvFavouriteShopNum'");
        target.tvFavouriteShopNum = finder.castView(view, R.id.tvFavouriteShopNum, "field 'tvFavouriteShopNum'");
        view = finder.findRequiredView(source, R.id.rlFavShopNum, "field 'rlFavShopNum' and method 'onClick'");
        target.rlFavShopNum = finder.castView(view, R.id.rlFavShopNum, "field 'rlFavShopNum'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
        target.tvCommentNum = finder.castView(view, R.id.tvCommentNum, "field 'tvCommentNum'");
        view = finder.findRequiredView(source, R.id.rlMyCommentsNum, "field 'rlMyCommentsNum' and method 'onClick'");
        target.rlMyCommentsNum = finder.castView(view, R.id.rlMyCommentsNum, "field 'rlMyCommentsNum'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.tvMyPrice, "field 'tvMyPrice'");
        target.tvMyPrice = finder.castView(view, R.id.tvMyPrice, "field 'tvMyPrice'");
        view = finder.findRequiredView(source, R.id.rlMyPriceNum, "field 'rlMyPriceNum' and method 'onClick'");
        target.rlMyPriceNum = finder.castView(view, R.id.rlMyPriceNum, "field 'rlMyPriceNum'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
        // From here on the rows have no separate count label; only the container is stored and
        // made clickable.
        view = finder.findRequiredView(source, R.id.rlMyOrder, "field 'rlMyOrder' and method 'onClick'");
        target.rlMyOrder = finder.castView(view, R.id.rlMyOrder, "field 'rlMyOrder'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.rlMyNeeds, "field 'rlMyNeeds' and method 'onClick'");
        target.rlMyNeeds = finder.castView(view, R.id.rlMyNeeds, "field 'rlMyNeeds'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.rlMyProvide, "field 'rlMyProvide' and method 'onClick'");
        target.rlMyProvide = finder.castView(view, R.id.rlMyProvide, "field 'rlMyProvide'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.rlShoper, "field 'rlShoper' and method 'onClick'");
        target.rlShoper = finder.castView(view, R.id.rlShoper, "field 'rlShoper'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.rlTransfer, "field 'rlTransfer' and method 'onClick'");
        target.rlTransfer = finder.castView(view, R.id.rlTransfer, "field 'rlTransfer'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
        view = finder.findRequiredView(source, R.id.rlMyAccount, "field 'rlMyAccount' and method 'onClick'");
        target.rlMyAccount = finder.castView(view, R.id.rlMyAccount, "field 'rlMyAccount'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
        // llMoney is the last clickable view bound. Like the rows above it, it goes to the same
        // onClick, where its id selects the money list mode.
        view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney' and method 'onClick'");
        target.llMoney = finder.castView(view, R.id.llMoney, "field 'llMoney'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          }
        );
      }

  /**
   * Sets every bound field to null so the fragment stops holding the view tree; the fragment calls
   * this through ButterKnife.unbind in onDestroy. Any code that reads these fields afterwards sees
   * null.
   */
  @Override public void unbind(T target) {
    target.generalHeadLayout = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvMoney = null;
    target.tvFavouriteGoodsNum = null;
    target.rlFavGoodsNum = null;
    target.tvFavouriteShopNum = null;
    target.rlFavShopNum = null;
    target.tvCommentNum = null;
    target.rlMyCommentsNum = null;
    target.tvMyPrice = null;
    target.rlMyPriceNum = null;
    target.rlMyOrder = null;
    target.rlMyNeeds = null;
    target.rlMyProvide = null;
    target.rlShoper = null;
    target.rlTransfer = null;
    target.rlMyAccount = null;
    target.llMoney = null;
  }
}
