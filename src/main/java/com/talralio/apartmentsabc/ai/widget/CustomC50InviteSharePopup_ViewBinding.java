/*
 * Connects a CustomC50InviteSharePopup to its layout. The constructor finds the phone-number
 * TextView and six clickable views in the source view, and stores the text view on the target.
 * Each clickable view gets a debouncing click listener that passes the clicked view to
 * target.onViewClick. The clickable views are kept in fields so that unbind can detach their
 * listeners later. unbind may run once: a second call throws IllegalStateException because target
 * has already been cleared.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50InviteSharePopup_ViewBinding implements Unbinder {
  private CustomC50InviteSharePopup target;

  private View cancelClickView;

  private View addContactsClickView;

  private View copyClickView;

  private View sharePicClickView;

  private View shareFriendsClickView;

  private View shareFriendsCircleClickView;

  @UiThread
  public CustomC50InviteSharePopup_ViewBinding(CustomC50InviteSharePopup target) {
    // Uses the popup itself as the root to search, so every id below must lie inside the popup's
    // own view tree.
    this(target, target);
  }

  @UiThread
  public CustomC50InviteSharePopup_ViewBinding(final CustomC50InviteSharePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws a message naming mTvPhoneNum if the id is missing or the view
    // is not a TextView, so a layout mismatch shows up at bind time rather than as a later null.
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    cancelClickView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap reaches onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share this one handler, so onViewClick has to tell them apart by the id of
        // p0.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_friend, "method 'onViewClick'");
    addContactsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_zone, "method 'onViewClick'");
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClick'");
    sharePicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_zone, "method 'onViewClick'");
    shareFriendsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dingding, "method 'onViewClick'");
    shareFriendsCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomC50InviteSharePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes any repeat call fail at the check above.
    this.target = null;

    target.mTvPhoneNum = null;

    // Each anonymous listener holds the popup, so listeners are removed before the references are
    // dropped; otherwise a view that outlives the binding would keep the popup reachable.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    addContactsClickView.setOnClickListener(null);
    addContactsClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    sharePicClickView.setOnClickListener(null);
    sharePicClickView = null;
    shareFriendsClickView.setOnClickListener(null);
    shareFriendsClickView = null;
    shareFriendsCircleClickView.setOnClickListener(null);
    shareFriendsCircleClickView = null;
  }
}
