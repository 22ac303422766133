/*
 * Binds CustomPageNumSettingPopup. tv_cancel both fills mTvCancel and gets a click listener,
 * pickerView is only stored, and tv_sure only gets a listener. Both click paths call
 * onViewClicked. The two clickable views are kept so unbind can detach their listeners.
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
import com.talralio.apartmentsabc.ai.widget.addresssSlector.PickerView;

public class CustomPageNumSettingPopup_ViewBinding implements Unbinder {
  private CustomPageNumSettingPopup target;

  private View view7f0a1822;

  private View view7f0a1a6f;

  @UiThread
  public CustomPageNumSettingPopup_ViewBinding(CustomPageNumSettingPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomPageNumSettingPopup_ViewBinding(final CustomPageNumSettingPopup target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it.
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f0a1822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The picker has no click binding; its selections reach the popup through the listeners the
    // popup sets in onCreate.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", PickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view7f0a1a6f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPageNumSettingPopup target = this.target;
    // A repeat unbind throws, so each binding instance is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    // After this, the popup sees null in mTvCancel and pickerView.
    target.pickerView = null;

    view7f0a1822.setOnClickListener(null);
    view7f0a1822 = null;
    view7f0a1a6f.setOnClickListener(null);
    view7f0a1a6f = null;
  }
}
