/*
 * Connects the sticker tip popup's know button to its onClick through a debouncing listener.
 * unbind removes that listener again, and a second call to unbind throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomStickerTipPopup_ViewBinding implements Unbinder {
  private CustomStickerTipPopup target;

  /**
   * Held only so unbind can remove the listener, since the popup has no field for this view.
   */
  private View viewKnow;

  @UiThread
  public CustomStickerTipPopup_ViewBinding(CustomStickerTipPopup target) {
    // The popup serves as its own root for the id lookup.
    this(target, target);
  }

  @UiThread
  public CustomStickerTipPopup_ViewBinding(final CustomStickerTipPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with the know id.
    view = Utils.findRequiredView(source, R.id.know, "method 'onClick'");
    viewKnow = view;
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
    // Guards against a second unbind, whose listener removal would fail on the nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewKnow.setOnClickListener(null);
    viewKnow = null;
  }
}
