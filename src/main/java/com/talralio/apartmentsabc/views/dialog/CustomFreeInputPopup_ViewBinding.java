/*
 * Binds the popup's input field and sends clicks on the confirm and close views to onKnowClick
 * through debouncing listeners. The two view7f0a fields keep those views so unbind can detach
 * their listeners. unbind may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomFreeInputPopup_ViewBinding implements Unbinder {
  private CustomFreeInputPopup target;

  private View view7f0a12e6;

  private View view7f0a1283;

  @UiThread
  public CustomFreeInputPopup_ViewBinding(CustomFreeInputPopup target) {
    // The popup itself is the view tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomFreeInputPopup_ViewBinding(final CustomFreeInputPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or is not an EditText, so the field is never left null after
    // binding.
    target.mEtInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'mEtInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_input_confirm, "method 'onKnowClick'");
    view7f0a12e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClick(p0);
      }
    });
    // Both views call the same handler, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_input_close, "method 'onKnowClick'");
    view7f0a1283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFreeInputPopup target = this.target;
    // Guards against releasing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputContent = null;

    view7f0a12e6.setOnClickListener(null);
    view7f0a12e6 = null;
    view7f0a1283.setOnClickListener(null);
    view7f0a1283 = null;
  }
}
