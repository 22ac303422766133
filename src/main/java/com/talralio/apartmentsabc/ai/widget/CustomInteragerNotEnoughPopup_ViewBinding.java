/*
 * Binds CustomInteragerNotEnoughPopup. It fills mTvTitle and attaches debounced click listeners to
 * tv_cancel and tv_recharge, and both listeners call the popup's onClick. It keeps the two
 * clickable views so unbind can detach them. All three ids must exist in the popup's layout.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomInteragerNotEnoughPopup_ViewBinding implements Unbinder {
  private CustomInteragerNotEnoughPopup target;

  private View view7f0a1822;

  private View view7f0a1a06;

  @UiThread
  public CustomInteragerNotEnoughPopup_ViewBinding(CustomInteragerNotEnoughPopup target) {
    // Searching the popup itself means the ids resolve against its own content.
    this(target, target);
  }

  @UiThread
  public CustomInteragerNotEnoughPopup_ViewBinding(final CustomInteragerNotEnoughPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the type, so a tv_title that is not a TextView fails
    // here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a1822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view7f0a1a06 = view;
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
    CustomInteragerNotEnoughPopup target = this.target;
    // Unbinding is single-use; the target check makes a repeat call throw instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Removing the listeners ends the views' hold on the popup through the anonymous classes.
    view7f0a1822.setOnClickListener(null);
    view7f0a1822 = null;
    view7f0a1a06.setOnClickListener(null);
    view7f0a1a06 = null;
  }
}
