/*
 * Binds CustomPC20AddGroupBottomPopup to its layout. It fills the avatar, name and phone fields
 * and routes taps on the close image and on the apply view to the popup's onClick. unbind clears
 * those fields and both listeners and throws if called a second time.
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

public class CustomPC20AddGroupBottomPopup_ViewBinding implements Unbinder {
  private CustomPC20AddGroupBottomPopup target;

  /**
   * These two fields keep the click targets so that unbind can detach their listeners.
   */
  private View view2131362958;

  private View view2131366426;

  @UiThread
  public CustomPC20AddGroupBottomPopup_ViewBinding(CustomPC20AddGroupBottomPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomPC20AddGroupBottomPopup_ViewBinding(final CustomPC20AddGroupBottomPopup target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of another type, so the layout must contain all
    // three views before onCreate fills them.
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    // Close and apply share one onClick, which branches on the view id to report position 0 or 1.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_add, "method 'onClick'");
    view2131366426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPC20AddGroupBottomPopup target = this.target;
    // Clearing target first means a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeadPortrait = null;
    target.mTvUserName = null;
    target.mTvPhoneNum = null;

    // Removing the listeners stops a late tap from reporting a choice after the popup has been
    // dismissed.
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131366426.setOnClickListener(null);
    view2131366426 = null;
  }
}
