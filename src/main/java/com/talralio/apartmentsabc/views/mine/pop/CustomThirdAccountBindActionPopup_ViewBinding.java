/*
 * Links the unbind confirmation popup's title, cancel and unbind views to its fields, and sends
 * clicks on cancel and unbind to the popup's OnClickView, which switches on the view id. The two
 * clickable views are also kept here so that unbind can remove their listeners. unbind clears all
 * three target fields and may run only once.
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

public class CustomThirdAccountBindActionPopup_ViewBinding implements Unbinder {
  private CustomThirdAccountBindActionPopup target;

  private View viewTvCancel;

  private View viewTvUnbind;

  @UiThread
  public CustomThirdAccountBindActionPopup_ViewBinding(CustomThirdAccountBindActionPopup target) {
    // The popup serves as the root for the id lookups, because it holds its inflated layout.
    this(target, target);
  }

  @UiThread
  public CustomThirdAccountBindActionPopup_ViewBinding(final CustomThirdAccountBindActionPopup target,
      View source) {
    this.target = target;

    View view;
    // This view is only looked up and type-checked, because it has no click binding.
    target.tvThirdAccountAuthTitle = Utils.findRequiredViewAsType(source, R.id.tv_third_account_auth_title, "field 'tvThirdAccountAuthTitle'", TextView.class);
    // Each clickable view is looked up once, then used both for the field and for the listener it
    // receives.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'OnClickView'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of taps on cancel
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'OnClickView'");
    target.tvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    viewTvUnbind = view;
    // The unbind view gets the same debounced routing, which keeps one burst of taps from running
    // the preference write and dismiss more than once.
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
    CustomThirdAccountBindActionPopup target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThirdAccountAuthTitle = null;
    target.tvCancel = null;
    target.tvUnbind = null;

    // Listeners are removed before the view references are dropped, so the views stop pointing
    // back at the popup.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvUnbind.setOnClickListener(null);
    viewTvUnbind = null;
  }
}
