/*
 * Binds the status popup's image, two text views and its tv_done button to the popup's fields, and
 * routes taps on that button to onViewClick. unbind reverses this, after which the fields are
 * null.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4WIfConfigStatusPopup_ViewBinding implements Unbinder {
  private CustomA4WIfConfigStatusPopup target;

  private View viewTvDone;

  @UiThread
  public CustomA4WIfConfigStatusPopup_ViewBinding(CustomA4WIfConfigStatusPopup target) {
    // The popup is both the target and the view root searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomA4WIfConfigStatusPopup_ViewBinding(final CustomA4WIfConfigStatusPopup target,
      View source) {
    this.target = target;

    View view;
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    // tv_done both fills a field and carries the click handler, so one lookup serves both and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvErrorButton' and method 'onViewClick'");
    target.tvErrorButton = Utils.castView(view, R.id.tv_done, "field 'tvErrorButton'", TextView.class);
    viewTvDone = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomA4WIfConfigStatusPopup target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.tvStatus = null;
    target.tvErrorHint = null;
    target.tvErrorButton = null;

    // Clears the listener so the button no longer holds a reference to the popup through the
    // anonymous class.
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
  }
}
