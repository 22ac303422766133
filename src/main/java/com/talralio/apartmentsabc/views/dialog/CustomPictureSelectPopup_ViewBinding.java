/*
 * Links the three clickable views of CustomPictureSelectPopup to its onViewClicked method, which
 * separates them by id, and undoes the link on unbind. The constructor finds each view under the
 * source by id, failing if one is absent, stores it, and sets a debouncing listener that forwards
 * the clicked view. unbind clears the target first, so a second call throws.
 * CustomPictureSelectPopup.dismiss avoids that by dropping its Unbinder after the first call.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomPictureSelectPopup_ViewBinding implements Unbinder {
  private CustomPictureSelectPopup target;

  private View firstOptionView;

  private View secondOptionView;

  private View cancelView;

  @UiThread
  public CustomPictureSelectPopup_ViewBinding(CustomPictureSelectPopup target) {
    // The popup is its own root, so the ids are searched in its view tree.
    this(target, target);
  }

  @UiThread
  public CustomPictureSelectPopup_ViewBinding(final CustomPictureSelectPopup target, View source) {
    this.target = target;

    View view;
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
    // Removing each listener drops the anonymous listeners' hold on the popup as well as the
    // references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstOptionView.setOnClickListener(null);
    firstOptionView = null;
    secondOptionView.setOnClickListener(null);
    secondOptionView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
