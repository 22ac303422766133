/*
 * Connects the four clickable views of ShareReportDialog to its onClick method. The constructor
 * finds each id under the source view and gives it a debouncing listener that forwards the tap.
 * unbind removes those listeners and drops the references. It can run only once per binding.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ShareReportDialog_ViewBinding implements Unbinder {
  private ShareReportDialog target;

  private View viewFirst;

  private View viewQQ;

  private View viewWX;

  private View viewDD;

  @UiThread
  public ShareReportDialog_ViewBinding(ShareReportDialog target) {
    // The dialog is its own root view, so the ids are searched among its children.
    this(target, target);
  }

  @UiThread
  public ShareReportDialog_ViewBinding(final ShareReportDialog target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, naming the onClick method in its message.
    viewFirst =
        Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    viewFirst.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewQQ = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    viewQQ.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewWX = Utils.findRequiredView(source, R.id.share_wx, "method 'onClick'");
    viewWX.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewDD = Utils.findRequiredView(source, R.id.share_dingding, "method 'onClick'");
    viewDD.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first so that a repeated call fails on the check above. Removing each
    // listener stops the views from holding the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
    viewWX.setOnClickListener(null);
    viewWX = null;
    viewDD.setOnClickListener(null);
    viewDD = null;
  }
}
