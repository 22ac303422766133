/*
 * Connects CustomHpConfigHintPopup's close image and confirm text to its onClick handler through
 * DebouncingOnClickListener. No views are stored in the popup itself. The two views are held here
 * only so that unbind can detach their listeners. unbind clears the target first, so a repeated
 * call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomHpConfigHintPopup_ViewBinding implements Unbinder {
  private CustomHpConfigHintPopup target;

  private View view2131362942;

  private View view2131366630;

  @UiThread
  public CustomHpConfigHintPopup_ViewBinding(CustomHpConfigHintPopup target) {
    // Uses the popup as the root view for the lookups.
    this(target, target);
  }

  @UiThread
  public CustomHpConfigHintPopup_ViewBinding(final CustomHpConfigHintPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.img_hint_close, "method 'onClick'");
    view2131362942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_click, "method 'onClick'");
    view2131366630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHpConfigHintPopup target = this.target;
    // Guards against a double unbind, since the target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners drops their references to the popup.
    view2131362942.setOnClickListener(null);
    view2131362942 = null;
    view2131366630.setOnClickListener(null);
    view2131366630 = null;
  }
}
