/*
 * Binds CustomPayPopup's views. The radio group, both radio buttons and the title are only looked
 * up, while the pay button, both method rows and the close icon get debounced listeners that all
 * call OnClickListener. Four views are kept here only so unbind can remove their listeners, and
 * unbind also clears the seven popup fields and fails if called twice.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPayPopup_ViewBinding implements Unbinder {
  private CustomPayPopup target;

  private View view2131367285;

  private View view2131363971;

  private View view2131363937;

  private View view2131363359;

  @UiThread
  public CustomPayPopup_ViewBinding(CustomPayPopup target) {
    // The one-argument form uses the popup itself as the root that is searched for ids.
    this(target, target);
  }

  @UiThread
  public CustomPayPopup_ViewBinding(final CustomPayPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // layout change that renames or retypes a view fails at bind time rather than later.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbWxpay = Utils.findRequiredViewAsType(source, R.id.mRbWxpay, "field 'mRbWxpay'", RadioButton.class);
    target.mRbAilipay = Utils.findRequiredViewAsType(source, R.id.mRbAilipay, "field 'mRbAilipay'", RadioButton.class);
    // The description string names both the field and the method and is used in the error message
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.mTvPay, "field 'mTvPay' and method 'OnClickListener'");
    target.mTvPay = Utils.castView(view, R.id.mTvPay, "field 'mTvPay'", TextView.class);
    view2131367285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The rows receive click listeners, but the radio buttons do not; taps on the radio buttons
    // are handled by the RadioGroup listener set in the popup's onCreate.
    view = Utils.findRequiredView(source, R.id.mLayoutWxPay, "field 'mLayoutWxPay' and method 'OnClickListener'");
    target.mLayoutWxPay = Utils.castView(view, R.id.mLayoutWxPay, "field 'mLayoutWxPay'", LinearLayout.class);
    view2131363971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutAiliPay, "field 'mLayoutAiliPay' and method 'OnClickListener'");
    target.mLayoutAiliPay = Utils.castView(view, R.id.mLayoutAiliPay, "field 'mLayoutAiliPay'", LinearLayout.class);
    view2131363937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The close icon has no field on the popup, only a click binding.
    view = Utils.findRequiredView(source, R.id.mImgCancel, "method 'OnClickListener'");
    view2131363359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPayPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mRadioGroup = null;
    target.mRbWxpay = null;
    target.mRbAilipay = null;
    target.mTvPay = null;
    target.mLayoutWxPay = null;
    target.mLayoutAiliPay = null;
    target.mTvTitle = null;

    // The listeners are removed so that debounced clicks arriving after unbind cannot call
    // OnClickListener while the fields are null.
    view2131367285.setOnClickListener(null);
    view2131367285 = null;
    view2131363971.setOnClickListener(null);
    view2131363971 = null;
    view2131363937.setOnClickListener(null);
    view2131363937 = null;
    view2131363359.setOnClickListener(null);
    view2131363359 = null;
  }
}
