/*
 * Butter Knife binding for CustomShopSharePopup. The constructor finds the close button and the
 * five share buttons by id and gives each a debounced click listener that forwards to the popup's
 * onViewClick, where the id picks the action. No popup fields are set, because only a click method
 * is bound. The views are kept here solely so unbind can remove their listeners, and unbind may
 * run only once.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomShopSharePopup_ViewBinding implements Unbinder {
  private CustomShopSharePopup target;

  private View imgCloseView;

  private View tvWechatView;

  private View tvWechatFriendsView;

  private View tvQqView;

  private View tvQqSpaceView;

  private View tvDingdingView;

  /**
   * The popup serves as both the target and the root searched for ids.
   */
  @UiThread
  public CustomShopSharePopup_ViewBinding(CustomShopSharePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomShopSharePopup_ViewBinding(final CustomShopSharePopup target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming onViewClick if img_close is not in the layout, so every
    // id listed in the popup's OnClick must exist there.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
    imgCloseView = view;
    // Debounced, so a second tap that arrives before the main thread runs again is dropped and
    // does not reach onViewClick after close has already dismissed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClick'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_friends, "method 'onViewClick'");
    tvWechatFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClick'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_space, "method 'onViewClick'");
    tvQqSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dingding, "method 'onViewClick'");
    tvDingdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomShopSharePopup target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners breaks the path from these views back to the popup through the
    // captured target.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvWechatFriendsView.setOnClickListener(null);
    tvWechatFriendsView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvQqSpaceView.setOnClickListener(null);
    tvQqSpaceView = null;
    tvDingdingView.setOnClickListener(null);
    tvDingdingView = null;
  }
}
