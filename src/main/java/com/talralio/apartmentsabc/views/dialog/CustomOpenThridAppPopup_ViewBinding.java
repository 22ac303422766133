/*
 * Connects CustomOpenThridAppPopup to its layout. The title view goes into the popup's field, and
 * the cancel and confirm views both forward taps to the same onViewClick, which tells them apart
 * by view id. unbind clears the field and both listeners and may run only once.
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

public class CustomOpenThridAppPopup_ViewBinding implements Unbinder {
  private CustomOpenThridAppPopup target;

  /**
   * These two fields keep the cancel and confirm views so that unbind can detach their listeners.
   */
  private View view2131366531;

  private View view2131367192;

  @UiThread
  public CustomOpenThridAppPopup_ViewBinding(CustomOpenThridAppPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomOpenThridAppPopup_ViewBinding(final CustomOpenThridAppPopup target, View source) {
    this.target = target;

    View view;
    // Throws if tv_title is missing or is not a TextView, so the layout must provide it before
    // onCreate sets the title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    view2131366531 = view;
    // Each tap reaches onViewClick through ButterKnife's DebouncingOnClickListener, and
    // onViewClick then applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    view2131367192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomOpenThridAppPopup target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131367192.setOnClickListener(null);
    view2131367192 = null;
  }
}
