/*
 * Connects a CustomA4ChgModelPopup to its layout. Four display views and the confirm TextView are
 * stored in the popup's fields. The confirm and cancel views send their clicks to onClick, and the
 * cancel view is used only for its click. Both clickable views are kept here so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4ChgModelPopup_ViewBinding implements Unbinder {
  private CustomA4ChgModelPopup target;

  private View mTvConfirmClickView;

  private View cancelClickView;

  @UiThread
  public CustomA4ChgModelPopup_ViewBinding(CustomA4ChgModelPopup target) {
    // Searches the popup's own tree, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public CustomA4ChgModelPopup_ViewBinding(final CustomA4ChgModelPopup target, View source) {
    this.target = target;

    View view;
    // Views that are only displayed are found and cast in one step and get no listener.
    target.mTvChgName = Utils.findRequiredViewAsType(source, R.id.tv_chg_name, "field 'mTvChgName'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    mTvConfirmClickView = view;
    // The debouncing listener ignores a second click until the main thread has handled the first
    // one, so confirm cannot report twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImgPaper = Utils.findRequiredViewAsType(source, R.id.img_paper, "field 'mImgPaper'", ImageView.class);
    // No field receives tv_cancel. It is kept in cancelClickView solely so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelClickView = view;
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
    CustomA4ChgModelPopup target = this.target;
    // Throws on a second call, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChgName = null;
    target.mTvHint = null;
    target.mTopView = null;
    target.mTvConfirm = null;
    target.mImgPaper = null;

    // Detaching the listeners stops both buttons from holding the popup after unbinding.
    mTvConfirmClickView.setOnClickListener(null);
    mTvConfirmClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
