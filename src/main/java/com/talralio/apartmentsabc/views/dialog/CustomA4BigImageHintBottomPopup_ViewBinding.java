/*
 * Connects a CustomA4BigImageHintBottomPopup to its two option rows. It stores the full-size and
 * wrap-content LinearLayouts in the popup's fields and sends clicks on either row to the popup's
 * onClick. Both clicked views are kept here so unbind can detach their listeners, and unbind may
 * run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4BigImageHintBottomPopup_ViewBinding implements Unbinder {
  private CustomA4BigImageHintBottomPopup target;

  private View mLlFullSizeClickView;

  private View mLlWrapContentClickView;

  @UiThread
  public CustomA4BigImageHintBottomPopup_ViewBinding(CustomA4BigImageHintBottomPopup target) {
    // Searches the popup's own view tree, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public CustomA4BigImageHintBottomPopup_ViewBinding(final CustomA4BigImageHintBottomPopup target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming mLlFullSize and onClick, if ll_full_size is not in the layout.
    view = Utils.findRequiredView(source, R.id.ll_full_size, "field 'mLlFullSize' and method 'onClick'");
    target.mLlFullSize = Utils.castView(view, R.id.ll_full_size, "field 'mLlFullSize'", LinearLayout.class);
    mLlFullSizeClickView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrap_content, "field 'mLlWrapContent' and method 'onClick'");
    target.mLlWrapContent = Utils.castView(view, R.id.ll_wrap_content, "field 'mLlWrapContent'", LinearLayout.class);
    mLlWrapContentClickView = view;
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
    CustomA4BigImageHintBottomPopup target = this.target;
    // target doubles as the already-unbound flag: it becomes null here, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlFullSize = null;
    target.mLlWrapContent = null;

    // Clearing the listeners stops the rows from keeping the popup reachable after it is unbound.
    mLlFullSizeClickView.setOnClickListener(null);
    mLlFullSizeClickView = null;
    mLlWrapContentClickView.setOnClickListener(null);
    mLlWrapContentClickView = null;
  }
}
