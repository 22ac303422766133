/*
 * Binds a CustomPC20Whether2RetainDataTipsPopup. It fills the popup's mTvTips and sends clicks on
 * cancel, retain and confirm to the popup's onClick through debouncing listeners. The popup calls
 * unbind from onDismiss, which nulls mTvTips and detaches all three listeners.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * 是否保留数据提示弹窗
 */
public class CustomPC20Whether2RetainDataTipsPopup_ViewBinding implements Unbinder {
  private CustomPC20Whether2RetainDataTipsPopup target;

  private View view2131362958;

  private View view2131367174;

  private View view2131367457;

  @UiThread
  public CustomPC20Whether2RetainDataTipsPopup_ViewBinding(
      CustomPC20Whether2RetainDataTipsPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomPC20Whether2RetainDataTipsPopup_ViewBinding(
      final CustomPC20Whether2RetainDataTipsPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, and throws IllegalStateException if
    // tv_tips is absent or is not a TextView.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    // Each clickable view is held in a field only so that unbind can reach it again.
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retain, "method 'onClick'");
    view2131367174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131367457 = view;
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
    CustomPC20Whether2RetainDataTipsPopup target = this.target;
    // target is nulled right after this check, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the popup's mTvTips is null, so code in the popup must not touch it after
    // dismissal.
    target.mTvTips = null;

    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131367174.setOnClickListener(null);
    view2131367174 = null;
    view2131367457.setOnClickListener(null);
    view2131367457 = null;
  }
}
