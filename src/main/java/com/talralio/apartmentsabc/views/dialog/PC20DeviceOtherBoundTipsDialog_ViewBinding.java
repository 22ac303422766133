/*
 * Connects a PC20DeviceOtherBoundTipsDialog to its layout. The constructor looks up eight views by
 * id and stores them in the dialog's fields. It sends clicks on the close image, the
 * contact-customer-service text and the apply-add text to the dialog's single onClick. Those three
 * views are also kept here so unbind() can detach their listeners. Binding runs on the UI thread
 * once the layout is in the dialog's window, and unbind() can run only once per binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PC20DeviceOtherBoundTipsDialog_ViewBinding implements Unbinder {
  private PC20DeviceOtherBoundTipsDialog target;

  private View viewImgClose;

  private View viewContactCustomerService;

  private View viewApplyAdd;

  @UiThread
  public PC20DeviceOtherBoundTipsDialog_ViewBinding(PC20DeviceOtherBoundTipsDialog target) {
    // Searches from the dialog window's decor view, so every id below must be present somewhere in
    // that window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PC20DeviceOtherBoundTipsDialog_ViewBinding(final PC20DeviceOtherBoundTipsDialog target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change fails here instead of leaving a null
    // field.
    target.mTvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTipsTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    viewImgClose = view;
    // The debouncing base ignores further clicks on any bound view until the main thread has run
    // again, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "field 'mTvContactCustomerService' and method 'onClick'");
    target.mTvContactCustomerService = Utils.castView(view, R.id.tv_contact_customer_service, "field 'mTvContactCustomerService'", TextView.class);
    viewContactCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_add, "field 'mTvApplyAdd' and method 'onClick'");
    target.mTvApplyAdd = Utils.castView(view, R.id.tv_apply_add, "field 'mTvApplyAdd'", TextView.class);
    viewApplyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PC20DeviceOtherBoundTipsDialog target = this.target;
    // A second unbind() fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTipsTitle = null;
    target.mTvTips = null;
    target.mImgClose = null;
    target.mImgHeadPortrait = null;
    target.mTvUserName = null;
    target.mTvPhoneNum = null;
    target.mTvContactCustomerService = null;
    target.mTvApplyAdd = null;

    // Detaching listeners drops the anonymous classes that hold a reference to the dialog.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewContactCustomerService.setOnClickListener(null);
    viewContactCustomerService = null;
    viewApplyAdd.setOnClickListener(null);
    viewApplyAdd = null;
  }
}
