/*
 * Wires the discard and keep buttons of the data-retention popup to its onClick. Both views are
 * kept so that unbind can remove their listeners. No target fields are set because the popup
 * declares none.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPC20NotRetainDataTipsPopup_ViewBinding implements Unbinder {
  private CustomPC20NotRetainDataTipsPopup target;

  private View discardView;

  private View keepView;

  @UiThread
  public CustomPC20NotRetainDataTipsPopup_ViewBinding(CustomPC20NotRetainDataTipsPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomPC20NotRetainDataTipsPopup_ViewBinding(final CustomPC20NotRetainDataTipsPopup target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.discard, "method 'onClick'");
    discardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keep, "method 'onClick'");
    keepView = view;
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
    // Unbind can run only once, because the null check on target throws on a repeat call. After it
    // runs, both listeners are detached, so later taps no longer reach the popup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    discardView.setOnClickListener(null);
    discardView = null;
    keepView.setOnClickListener(null);
    keepView = null;
  }
}
