/*
 * Attaches a CustomC50UnOpenFunHintPopup to its inflated layout. The hint text view goes into
 * mTvHintContent, and the acknowledge and password views forward clicks to the popup's onClick.
 * unbind undoes this once and throws on any later call.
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

public class CustomC50UnOpenFunHintPopup_ViewBinding implements Unbinder {
  private CustomC50UnOpenFunHintPopup target;

  /**
   * Kept so unbind can detach the acknowledge listener; the next field serves the password view.
   */
  private View view2131367032;

  private View view2131367812;

  @UiThread
  public CustomC50UnOpenFunHintPopup_ViewBinding(CustomC50UnOpenFunHintPopup target) {
    // The popup view doubles as the source searched for each id.
    this(target, target);
  }

  @UiThread
  public CustomC50UnOpenFunHintPopup_ViewBinding(final CustomC50UnOpenFunHintPopup target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id, rather than leaving a null
    // field.
    target.mTvHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'mTvHintContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onClick'");
    view2131367032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_password, "method 'onClick'");
    view2131367812 = view;
    // Debouncing drops a second tap that arrives before clicks are re-enabled, which would
    // otherwise start another lock-status request.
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
    CustomC50UnOpenFunHintPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHintContent = null;

    view2131367032.setOnClickListener(null);
    view2131367032 = null;
    view2131367812.setOnClickListener(null);
    view2131367812 = null;
  }
}
