/*
 * Connects the draft popup to its layout through ButterKnife. The constructor fills four popup
 * fields: the hint, the draw view, the revocation button and the undo button. It attaches
 * debouncing listeners that forward clicks on the hint, revocation, undo, close and clear views to
 * the popup's onClick. unbind nulls the four fields and detaches the five listeners.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.DrawView;

public class CustomAiDraftPopup_ViewBinding implements Unbinder {
  private CustomAiDraftPopup target;

  private View viewClear;

  private View viewClose;

  private View viewRevocation;

  private View viewUndo;

  private View viewHint;

  @UiThread
  public CustomAiDraftPopup_ViewBinding(CustomAiDraftPopup target) {
    // With a single argument, the popup itself serves as the root for every view lookup.
    this(target, target);
  }

  @UiThread
  public CustomAiDraftPopup_ViewBinding(final CustomAiDraftPopup target, View source) {
    this.target = target;

    View view;
    // The hint is both a field and a click target, so it is found once, cast for the field and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_hint, "field 'mLlHint' and method 'onClick'");
    target.mLlHint = Utils.castView(view, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    viewHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The draw view is bound only as a field; no click listener is set, so its touches never reach
    // onClick.
    target.mDrawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'mDrawView'", DrawView.class);
    view = Utils.findRequiredView(source, R.id.iv_revocation, "field 'mIvRevocation' and method 'onClick'");
    target.mIvRevocation = Utils.castView(view, R.id.iv_revocation, "field 'mIvRevocation'", ImageView.class);
    viewRevocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undo, "field 'mIvUndo' and method 'onClick'");
    target.mIvUndo = Utils.castView(view, R.id.iv_undo, "field 'mIvUndo'", ImageView.class);
    viewUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Close and clear are click targets only, with no popup fields, so they are kept privately
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    viewClear = view;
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
    CustomAiDraftPopup target = this.target;
    // A second call throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHint = null;
    target.mDrawView = null;
    target.mIvRevocation = null;
    target.mIvUndo = null;

    // Removing the listeners drops the anonymous classes that hold the popup, so the views no
    // longer reference it.
    viewHint.setOnClickListener(null);
    viewHint = null;
    viewRevocation.setOnClickListener(null);
    viewRevocation = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
