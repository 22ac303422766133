/*
 * Binds the confirm popup's portrait and name views, and sends taps on both the cancel and confirm
 * buttons to the popup's single onClick. unbind clears those fields and both listeners.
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

public class CustomA4WIfiAddUserConfirmPopup_ViewBinding implements Unbinder {
  private CustomA4WIfiAddUserConfirmPopup target;

  private View viewTvCancel;

  private View viewTvConfirm;

  @UiThread
  public CustomA4WIfiAddUserConfirmPopup_ViewBinding(CustomA4WIfiAddUserConfirmPopup target) {
    // The popup doubles as the root view the ids are looked up in.
    this(target, target);
  }

  @UiThread
  public CustomA4WIfiAddUserConfirmPopup_ViewBinding(
      final CustomA4WIfiAddUserConfirmPopup target, View source) {
    this.target = target;

    View view;
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.imgae_portrait, "field 'imgPortrait'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    // The buttons have no fields, so each view is stored here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view through, because onClick picks its branch from the view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    // A separate debouncing listener per button, so each button handles its own repeat taps.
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
    CustomA4WIfiAddUserConfirmPopup target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPortrait = null;
    target.tvUserName = null;

    // Detaching both listeners drops the popup reference captured by each anonymous class.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
