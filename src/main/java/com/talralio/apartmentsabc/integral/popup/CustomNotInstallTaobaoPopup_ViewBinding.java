/*
 * Binds CustomNotInstallTaobaoPopup: it looks up the subtitle TextView and wires a debounced
 * listener on the mTvClick view to the popup's onClick, then undoes both in unbind. One instance
 * belongs to one bind and can be unbound once.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomNotInstallTaobaoPopup_ViewBinding implements Unbinder {
  private CustomNotInstallTaobaoPopup target;

  private View view2131367192;

  @UiThread
  public CustomNotInstallTaobaoPopup_ViewBinding(CustomNotInstallTaobaoPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomNotInstallTaobaoPopup_ViewBinding(final CustomNotInstallTaobaoPopup target,
      View source) {
    this.target = target;

    View view;
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.mTvSubTitle, "field 'mTvSubTitle'", TextView.class);
    // The button has no field on the popup; only the click binding needs it, so it is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.mTvClick, "method 'onClick'");
    view2131367192 = view;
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
    CustomNotInstallTaobaoPopup target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubTitle = null;

    // Removing the listener stops a late click from calling onClick on a popup whose fields are
    // already null.
    view2131367192.setOnClickListener(null);
    view2131367192 = null;
  }
}
