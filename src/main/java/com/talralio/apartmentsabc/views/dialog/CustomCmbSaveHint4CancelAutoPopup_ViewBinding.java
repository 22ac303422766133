/*
 * Connects a CustomCmbSaveHint4CancelAutoPopup to its layout. It looks up the save-path and cancel
 * text views and stores them in the popup's fields. Clicks on the cancel view and on the button
 * view are both sent to the popup's onClick. unbind undoes all of this and may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomCmbSaveHint4CancelAutoPopup_ViewBinding implements Unbinder {
  private CustomCmbSaveHint4CancelAutoPopup target;

  private View view2131362958;

  private View view2131366531;

  @UiThread
  public CustomCmbSaveHint4CancelAutoPopup_ViewBinding(
      CustomCmbSaveHint4CancelAutoPopup target) {
    // The popup itself is the root view in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public CustomCmbSaveHint4CancelAutoPopup_ViewBinding(final CustomCmbSaveHint4CancelAutoPopup target,
      View source) {
    this.target = target;

    View view;
    target.mTvSavePath = Utils.findRequiredViewAsType(source, R.id.tv_save_path, "field 'mTvSavePath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // The view is kept so that unbind can still remove its listener after the popup's field has
    // been cleared.
    view2131366531 = view;
    // The debouncing listener merges rapid repeated taps, so one burst of taps reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The button has no field, only a click binding. findRequiredView throws if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    view2131362958 = view;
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
    CustomCmbSaveHint4CancelAutoPopup target = this.target;
    // A second unbind call fails here instead of reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSavePath = null;
    target.mTvCancel = null;

    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
  }
}
