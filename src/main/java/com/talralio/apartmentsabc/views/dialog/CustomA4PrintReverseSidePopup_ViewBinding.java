/*
 * Wires a CustomA4PrintReverseSidePopup to its layout. The constructor finds the vertical-tip
 * LinearLayout and the close and finish views under a root view, stores the layout in the target,
 * and sends clicks on both views to the target's single onClick. The two views are kept so that
 * unbind can detach their listeners and drop every reference, and unbind may run only once per
 * binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4PrintReverseSidePopup_ViewBinding implements Unbinder {
  private CustomA4PrintReverseSidePopup target;

  private View viewTvClose;

  private View viewTvFinish;

  @UiThread
  public CustomA4PrintReverseSidePopup_ViewBinding(CustomA4PrintReverseSidePopup target) {
    // The popup itself is used as the root that the views are searched under.
    this(target, target);
  }

  @UiThread
  public CustomA4PrintReverseSidePopup_ViewBinding(final CustomA4PrintReverseSidePopup target,
      View source) {
    this.target = target;

    View view;
    target.mLvVerticalTip = Utils.findRequiredViewAsType(source, R.id.ll_vertical_tip, "field 'mLvVerticalTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewTvClose = view;
    // Close and finish share target.onClick, so that method has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    viewTvFinish = view;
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
    CustomA4PrintReverseSidePopup target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvVerticalTip = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
