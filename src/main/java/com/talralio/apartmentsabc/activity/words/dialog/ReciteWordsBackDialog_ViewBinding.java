/*
 * Connects ReciteWordsBackDialog's cancel and close views to its onClick method and later
 * disconnects them. The constructor looks up both views inside the given root and gives each a
 * debouncing listener that forwards the click to target.onClick. unbind clears those listeners and
 * all held references.
 */
package com.talralio.apartmentsabc.activity.words.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ReciteWordsBackDialog_ViewBinding implements Unbinder {
  private ReciteWordsBackDialog target;

  private View viewTvCancel;

  private View viewTvClose;

  @UiThread
  public ReciteWordsBackDialog_ViewBinding(ReciteWordsBackDialog target) {
    // The dialog itself serves as the root view that is searched for both ids.
    this(target, target);
  }

  @UiThread
  public ReciteWordsBackDialog_ViewBinding(ReciteWordsBackDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so the dialog's layout must contain both
    // tv_cancel and tv_close.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewTvClose = view;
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
    // A second unbind call throws, so each binding must be released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops further clicks from reaching the cleared target.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
