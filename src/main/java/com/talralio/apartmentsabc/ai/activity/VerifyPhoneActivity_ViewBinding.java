/*
 * Connects VerifyPhoneActivity's bound fields to views in its layout and sends clicks on four
 * views to its onClickListener. Each view is looked up as required, so a missing id or a wrong
 * type fails at bind time, and the description strings name the field or method in that error. The
 * clicked views are kept so unbind can remove their listeners. unbind also nulls the activity's
 * fields and refuses to run twice.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.ai.widget.TimeButton;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View getCodeClickView;
  private View unableGetCodeClickView;
  private View nextClickView;
  private View closeClickView;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", ClearEditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", ClearEditText.class);
    View view;
    // One lookup serves both the field and the click handler of the get-code view.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onClickListener'");
    target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'", TimeButton.class);
    getCodeClickView = view;
    // Repeated fast taps are filtered by DebouncingOnClickListener before onClickListener's own
    // fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mTvVerifyCodeError = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_error, "field 'mTvVerifyCodeError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unable_get_code, "field 'mTvUnableGetCode' and method 'onClickListener'");
    target.mTvUnableGetCode = Utils.castView(view, R.id.tv_unable_get_code, "field 'mTvUnableGetCode'", TextView.class);
    unableGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClickListener'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The close icon has no field; it is found only to attach the click handler and kept only so
    // the handler can be removed.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickListener'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mEtPhoneNum = null;
    target.mEtVerifyCode = null;
    target.mTvGetVerifyCode = null;
    target.mTvVerifyCodeError = null;
    target.mTvUnableGetCode = null;
    target.mTvNext = null;

    // The listeners hold the final target, so clearing them drops the views' link to the activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    unableGetCodeClickView.setOnClickListener(null);
    unableGetCodeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
