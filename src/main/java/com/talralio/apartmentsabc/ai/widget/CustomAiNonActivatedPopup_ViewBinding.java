/*
 * Connects the popup's four TextView fields to views in its inflated layout and sends clicks on
 * both buttons to the popup's onClick. The constructor looks each view up by id and fails, quoting
 * the field description, if a view is missing or of another type. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind clears every field it set and rejects a second
 * call.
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

public class CustomAiNonActivatedPopup_ViewBinding implements Unbinder {
  private CustomAiNonActivatedPopup target;

  private View viewGiveUp;

  private View viewActivated;

  @UiThread
  public CustomAiNonActivatedPopup_ViewBinding(CustomAiNonActivatedPopup target) {
    // The popup is itself a View, so it serves as the source searched for child views.
    this(target, target);
  }

  @UiThread
  public CustomAiNonActivatedPopup_ViewBinding(final CustomAiNonActivatedPopup target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvHintContent = Utils.findRequiredViewAsType(source, R.id.tvHintContent, "field 'mTvHintContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ttvGiveUp, "field 'mTtvGiveUp' and method 'onClick'");
    target.mTtvGiveUp = Utils.castView(view, R.id.ttvGiveUp, "field 'mTtvGiveUp'", TextView.class);
    viewGiveUp = view;
    // The ButterKnife debouncing listener ignores a click that arrives too soon after another
    // debounced click, then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttvActivated, "field 'mTtvActivated' and method 'onClick'");
    target.mTtvActivated = Utils.castView(view, R.id.ttvActivated, "field 'mTtvActivated'", TextView.class);
    viewActivated = view;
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
    CustomAiNonActivatedPopup target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvHintContent = null;
    target.mTtvGiveUp = null;
    target.mTtvActivated = null;

    // Removing the listeners drops the anonymous classes' references to the popup.
    viewGiveUp.setOnClickListener(null);
    viewGiveUp = null;
    viewActivated.setOnClickListener(null);
    viewActivated = null;
  }
}
