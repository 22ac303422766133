/*
 * Binds tvHintContent and wires both clickable views of CustomA4WifiUnbindPopup to its onClick,
 * each through its own debounced listener; unbind clears the field and both listeners.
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

public class CustomA4WifiUnbindPopup_ViewBinding implements Unbinder {
  private CustomA4WifiUnbindPopup target;

  private View view2131366531;

  private View view2131366635;

  @UiThread
  public CustomA4WifiUnbindPopup_ViewBinding(CustomA4WifiUnbindPopup target) {
    // The popup serves as its own root view for the lookups.
    this(target, target);
  }

  @UiThread
  public CustomA4WifiUnbindPopup_ViewBinding(final CustomA4WifiUnbindPopup target, View source) {
    this.target = target;

    View view;
    target.tvHintContent = Utils.findRequiredViewAsType(source, R.id.tvHintContent, "field 'tvHintContent'", TextView.class);
    // Each required lookup throws if its id is absent, naming onClick in the message, so the
    // layout must contain both views.
    view = Utils.findRequiredView(source, 2131366531, "method 'onClick'");
    view2131366531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131366635, "method 'onClick'");
    view2131366635 = view;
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
    CustomA4WifiUnbindPopup target = this.target;
    // Throws on a second unbind, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHintContent = null;

    // Detaching both listeners releases their hold on the popup.
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131366635.setOnClickListener(null);
    view2131366635 = null;
  }
}
