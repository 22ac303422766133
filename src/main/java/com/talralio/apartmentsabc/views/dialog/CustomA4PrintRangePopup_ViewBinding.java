/*
 * Binds CustomA4PrintRangePopup's error hint and its two page inputs, and sends clicks on two
 * numeric ids to the popup's onClick. That method tells the ids apart: the first dismisses the
 * popup, the second validates the inputs and confirms. unbind nulls the three fields, removes both
 * listeners, and throws if called twice.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomA4PrintRangePopup_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null value marks the bindings as released.
   */
  private CustomA4PrintRangePopup target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public CustomA4PrintRangePopup_ViewBinding(CustomA4PrintRangePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomA4PrintRangePopup_ViewBinding(final CustomA4PrintRangePopup target, View source) {
    this.target = target;

    View view;
    // These numeric ids must match the @BindView values on the popup's fields, or the fields and
    // the lookups diverge.
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, 2131366823, "field 'mTvErrorHint'", TextView.class);
    target.mEtStartPageNum = Utils.findRequiredViewAsType(source, 2131362445, "field 'mEtStartPageNum'", EditText.class);
    target.mEtEndPageNum = Utils.findRequiredViewAsType(source, 2131362420, "field 'mEtEndPageNum'", EditText.class);
    // The cancel and confirm views are kept only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, 2131366531, "method 'onClick'");
    cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, 2131366630, "method 'onClick'");
    confirmView = view;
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
    CustomA4PrintRangePopup target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvErrorHint = null;
    target.mEtStartPageNum = null;
    target.mEtEndPageNum = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
