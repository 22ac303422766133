/*
 * Binds CustomBoxConnectStatePopup to its layout. The constructor stores the subtitle TextView in
 * the popup's field and routes clicks on the close icon to the popup's onClick. unbind clears that
 * field and the listener. A second call to unbind throws.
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

public class CustomBoxConnectStatePopup_ViewBinding implements Unbinder {
  private CustomBoxConnectStatePopup target;

  private View viewSource;

  @UiThread
  public CustomBoxConnectStatePopup_ViewBinding(CustomBoxConnectStatePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomBoxConnectStatePopup_ViewBinding(final CustomBoxConnectStatePopup target, View source) {
    this.target = target;

    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    // The close icon has no field; it is looked up only to receive the listener, and a missing id
    // throws.
    viewSource = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBoxConnectStatePopup target = this.target;
    // Clearing target first means any later unbind call, including one made after rebinding with a
    // new binder, cannot reach this binder's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubTitle = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
