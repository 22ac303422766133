/*
 * Connects the dialog's annotated fields and its click handler to views found under a root view,
 * and undoes that wiring in unbind. The constructor looks up each required view by id and fails
 * with a message naming the field when a view is absent or has the wrong type. It attaches a
 * debouncing listener to the three clickable views, and each listener forwards to the dialog's
 * onClick. References to those three views are kept so that unbind can detach their listeners.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class PC20DeviceAlreadyBoundTipsDialog_ViewBinding implements Unbinder {
  private PC20DeviceAlreadyBoundTipsDialog target;

  private View imgCloseView;

  private View contactView;

  private View applyAddView;

  @UiThread
  public PC20DeviceAlreadyBoundTipsDialog_ViewBinding(PC20DeviceAlreadyBoundTipsDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must exist and its
    // content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PC20DeviceAlreadyBoundTipsDialog_ViewBinding(PC20DeviceAlreadyBoundTipsDialog target,
      View source) {
    this.target = target;

    target.mTvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTipsTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "field 'mTvContactCustomerService' and method 'onClick'");
    target.mTvContactCustomerService = Utils.castView(view, R.id.tv_contact_customer_service, "field 'mTvContactCustomerService'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_add, "field 'mTvApplyAdd' and method 'onClick'");
    target.mTvApplyAdd = Utils.castView(view, R.id.tv_apply_add, "field 'mTvApplyAdd'", TextView.class);
    applyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first means a second unbind finds it null and throws, so each binding can be
    // cleared only once.
    PC20DeviceAlreadyBoundTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTipsTitle = null;
    target.mTvTips = null;
    target.mTvTips2 = null;
    target.mImgClose = null;
    target.mImgHeadPortrait = null;
    target.mTvUserName = null;
    target.mTvPhoneNum = null;
    target.mTvContactCustomerService = null;
    target.mTvApplyAdd = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog, which they reach
    // through target.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    applyAddView.setOnClickListener(null);
    applyAddView = null;
  }
}
