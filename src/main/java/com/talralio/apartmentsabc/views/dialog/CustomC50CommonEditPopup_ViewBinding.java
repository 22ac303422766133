/*
 * Binds the edit popup's four view fields and routes taps on img_clear, tv_confirm and tv_cancel
 * to its onClick. unbind undoes all of it.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50CommonEditPopup_ViewBinding implements Unbinder {
  private CustomC50CommonEditPopup target;

  /**
   * One field per clickable view, so unbind can clear each listener. view7f0a048b holds img_clear,
   * view7f0a12e6 holds tv_confirm and view7f0a1283 holds tv_cancel.
   */
  private View view7f0a048b;

  private View view7f0a12e6;

  private View view7f0a1283;

  @UiThread
  public CustomC50CommonEditPopup_ViewBinding(CustomC50CommonEditPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomC50CommonEditPopup_ViewBinding(final CustomC50CommonEditPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class, so a
    // layout mismatch fails at bind time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // img_clear is both a field and a click target, so the view is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'mImgClear' and method 'onClick'");
    target.mImgClear = Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    view7f0a048b = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on confirm does not call
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view7f0a12e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel only needs a click handler, so no field is assigned to it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a1283 = view;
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
    CustomC50CommonEditPopup target = this.target;
    // A repeated unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the popup no longer holds its views after dismissal.
    target.mTvTitle = null;
    target.mEtContent = null;
    target.mImgClear = null;
    target.mTvConfirm = null;

    view7f0a048b.setOnClickListener(null);
    view7f0a048b = null;
    view7f0a12e6.setOnClickListener(null);
    view7f0a12e6 = null;
    view7f0a1283.setOnClickListener(null);
    view7f0a1283 = null;
  }
}
