/*
 * Wires three views of a CustomA3MinimoHintPopup. It finds the two LinearLayouts and the OK
 * TextView in the source tree and stores them in the popup's fields. Clicks on all three go to the
 * popup's single onClick. Each clicked view is also kept here, so that unbind can detach its
 * listener. unbind may run only once, and afterwards the popup's fields are null.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA3MinimoHintPopup_ViewBinding implements Unbinder {
  private CustomA3MinimoHintPopup target;

  private View llA3Minimo1ClickView;

  private View llA3Minimo2ClickView;

  private View mTvOkClickView;

  @UiThread
  public CustomA3MinimoHintPopup_ViewBinding(CustomA3MinimoHintPopup target) {
    // Passes the popup itself as the tree to search, so its layout must already be inflated before
    // this constructor runs.
    this(target, target);
  }

  @UiThread
  public CustomA3MinimoHintPopup_ViewBinding(final CustomA3MinimoHintPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names this field and method,
    // so the layout must contain llA3Minimo1.
    view = Utils.findRequiredView(source, R.id.llA3Minimo1, "field 'llA3Minimo1' and method 'onClick'");
    target.llA3Minimo1 = Utils.castView(view, R.id.llA3Minimo1, "field 'llA3Minimo1'", LinearLayout.class);
    llA3Minimo1ClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llA3Minimo2, "field 'llA3Minimo2' and method 'onClick'");
    target.llA3Minimo2 = Utils.castView(view, R.id.llA3Minimo2, "field 'llA3Minimo2'", LinearLayout.class);
    llA3Minimo2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tvOk, "field 'mTvOk'", TextView.class);
    mTvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomA3MinimoHintPopup target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llA3Minimo1 = null;
    target.llA3Minimo2 = null;
    target.mTvOk = null;

    // Removing the listeners means the views no longer hold a reference to the popup once it is
    // unbound.
    llA3Minimo1ClickView.setOnClickListener(null);
    llA3Minimo1ClickView = null;
    llA3Minimo2ClickView.setOnClickListener(null);
    llA3Minimo2ClickView = null;
    mTvOkClickView.setOnClickListener(null);
    mTvOkClickView = null;
  }
}
