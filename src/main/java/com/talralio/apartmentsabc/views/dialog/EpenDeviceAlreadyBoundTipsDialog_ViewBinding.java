/*
 * Connects EpenDeviceAlreadyBoundTipsDialog to its layout. The constructor looks up each required
 * view under the source view, stores it in the dialog's fields, and routes clicks on the close
 * icon, customer service link and action button to the dialog's onClick. unbind reverses this,
 * clearing the fields and listeners, and can run only once per instance.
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

public class EpenDeviceAlreadyBoundTipsDialog_ViewBinding implements Unbinder {
  private EpenDeviceAlreadyBoundTipsDialog target;

  /**
   * view2958 keeps the close icon, view6646 the customer service link and view6426 the action
   * button, so that unbind can remove their listeners.
   */
  private View view2958;

  private View view6646;

  private View view6426;

  @UiThread
  public EpenDeviceAlreadyBoundTipsDialog_ViewBinding(EpenDeviceAlreadyBoundTipsDialog target) {
    // The single-argument form searches the dialog's window decor view, dereferencing getWindow()
    // without a null check.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpenDeviceAlreadyBoundTipsDialog_ViewBinding(final EpenDeviceAlreadyBoundTipsDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the layout lacks the id
    // or the view has another type, so the layout and the fields must stay in step.
    target.mTvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTipsTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    view2958 = view;
    // Each clickable view gets a DebouncingOnClickListener that forwards to the dialog's single
    // onClick, which switches on the view id.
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
    view6646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_add, "field 'mTvApplyAdd' and method 'onClick'");
    target.mTvApplyAdd = Utils.castView(view, R.id.tv_apply_add, "field 'mTvApplyAdd'", TextView.class);
    view6426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EpenDeviceAlreadyBoundTipsDialog target = this.target;
    // Because target is nulled below, a second unbind throws here.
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

    // Removing the listeners drops the anonymous listeners' references to the dialog.
    view2958.setOnClickListener(null);
    view2958 = null;
    view6646.setOnClickListener(null);
    view6646 = null;
    view6426.setOnClickListener(null);
    view6426 = null;
  }
}
