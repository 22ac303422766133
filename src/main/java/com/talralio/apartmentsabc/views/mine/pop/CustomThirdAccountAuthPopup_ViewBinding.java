/*
 * Connects the authorization popup's title, description and confirm views to its fields. It routes
 * taps on both the confirm view and the dismiss icon to the single OnClickView handler, which
 * tells them apart by view id. Each click view is kept in its own field so that unbind can detach
 * its listener. unbind clears the target's fields as well and throws if it is called a second
 * time.
 */
package com.talralio.apartmentsabc.views.mine.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomThirdAccountAuthPopup_ViewBinding implements Unbinder {
  private CustomThirdAccountAuthPopup target;

  private View viewTvConfirm;

  private View viewIvDismiss;

  @UiThread
  public CustomThirdAccountAuthPopup_ViewBinding(CustomThirdAccountAuthPopup target) {
    // The popup is its own search root, because its layout has been inflated into it.
    this(target, target);
  }

  @UiThread
  public CustomThirdAccountAuthPopup_ViewBinding(final CustomThirdAccountAuthPopup target,
      View source) {
    this.target = target;

    View view;
    // The title and description views only get a type check, because no click handler is attached
    // to them.
    target.tvThirdAccountAuthTitle = Utils.findRequiredViewAsType(source, R.id.tv_third_account_auth_title, "field 'tvThirdAccountAuthTitle'", TextView.class);
    target.tvThirdAccountAuthDesc = Utils.findRequiredViewAsType(source, R.id.tv_third_account_auth_desc, "field 'tvThirdAccountAuthDesc'", TextView.class);
    // tv_confirm is both a field and a click source, so it is looked up once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnClickView'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // iv_dismiss has no field in the popup, but the view is still kept in viewIvDismiss so that
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'OnClickView'");
    viewIvDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomThirdAccountAuthPopup target = this.target;
    // Guards against a double unbind: the first call sets target to null, so the second one throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThirdAccountAuthTitle = null;
    target.tvThirdAccountAuthDesc = null;
    target.tvConfirm = null;

    // Detaching both listeners drops the views' references back to the popup.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvDismiss.setOnClickListener(null);
    viewIvDismiss = null;
  }
}
