/*
 * Binds the upgrade-hint popup's title and content TextViews and connects its tv_customTv button
 * to onKnowClick. ButterKnife.bind in the popup's onCreate builds this binding. The popup's
 * onDismiss then calls unbind, which clears the fields and the listener.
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

public class CustomDeviceUpgradeHintPopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private CustomDeviceUpgradeHintPopup target;

  /**
   * The tv_customTv button, kept only so unbind can remove its listener.
   */
  private View view1;

  @UiThread
  public CustomDeviceUpgradeHintPopup_ViewBinding(CustomDeviceUpgradeHintPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomDeviceUpgradeHintPopup_ViewBinding(final CustomDeviceUpgradeHintPopup target,
      View source) {
    this.target = target;

    View view;
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mTvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'mTvItemContent'", TextView.class);
    // The description names the method, not a field, because the popup has no field for this
    // button.
    view = Utils.findRequiredView(source, R.id.tv_customTv, "method 'onKnowClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onKnowClick takes no argument, so the clicked view p0 is dropped.
        target.onKnowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDeviceUpgradeHintPopup target = this.target;
    // A second unbind throws here; the popup's null check on its unbinder does not stop a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemTitle = null;
    target.mTvItemContent = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
