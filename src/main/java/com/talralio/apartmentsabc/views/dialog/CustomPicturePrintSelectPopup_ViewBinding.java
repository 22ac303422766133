/*
 * Connects four views of the target popup's layout to its onViewClicked method, and later
 * disconnects them. The two-argument constructor looks up each view by resource id under the
 * source view and keeps it in a field. It gives each view a debouncing listener that passes the
 * clicked view to target.onViewClicked, where the popup tells the options apart by id. unbind must
 * follow construction exactly once: it clears the target, removes every listener and drops the
 * view references, and a second call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomPicturePrintSelectPopup_ViewBinding implements Unbinder {
  private CustomPicturePrintSelectPopup target;

  private View extraOptionView;

  private View firstOptionView;

  private View secondOptionView;

  private View cancelView;

  @UiThread
  public CustomPicturePrintSelectPopup_ViewBinding(CustomPicturePrintSelectPopup target) {
    // Using the target as the source means the ids are searched within the popup's own view tree.
    this(target, target);
  }

  @UiThread
  public CustomPicturePrintSelectPopup_ViewBinding(final CustomPicturePrintSelectPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming onViewClicked if no view under source has this
    // id, so a layout without it breaks binding at construction time.
    view = Utils.findRequiredView(source, 2131368579, "method 'onViewClicked'");
    extraOptionView = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131367930, "method 'onViewClicked'");
    firstOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131368513, "method 'onViewClicked'");
    secondOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131367970, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings as already cleared, which makes a repeated unbind throw instead
    // of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    extraOptionView.setOnClickListener(null);
    extraOptionView = null;
    firstOptionView.setOnClickListener(null);
    firstOptionView = null;
    secondOptionView.setOnClickListener(null);
    secondOptionView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
