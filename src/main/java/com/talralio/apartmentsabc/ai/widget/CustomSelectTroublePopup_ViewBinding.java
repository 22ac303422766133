/*
 * Binds the trouble popup's four level labels and its cancel view. Each label is stored in the
 * popup's field, and every tap goes to the popup's onClick through a debouncing listener. Each
 * view is also kept here so unbind can detach its listener. unbind works once: it clears the
 * target, nulls the four label fields and then removes all five listeners, and a second call
 * throws.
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

public class CustomSelectTroublePopup_ViewBinding implements Unbinder {
  private CustomSelectTroublePopup target;

  private View viewTroubleLittle;

  private View viewTroubleMedium;

  private View viewTroubleVery;

  private View viewTroubleAll;

  private View viewCancel;

  @UiThread
  public CustomSelectTroublePopup_ViewBinding(CustomSelectTroublePopup target) {
    // Uses the popup itself as the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomSelectTroublePopup_ViewBinding(final CustomSelectTroublePopup target, View source) {
    this.target = target;

    View view;
    // Each label is found once and used twice, as the field and as the click source, so its id
    // must exist and be a TextView or binding fails.
    view = Utils.findRequiredView(source, R.id.mTvTroubleLittle, "field 'mTvTroubleLittle' and method 'onClick'");
    target.mTvTroubleLittle = Utils.castView(view, R.id.mTvTroubleLittle, "field 'mTvTroubleLittle'", TextView.class);
    viewTroubleLittle = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTroubleMedium, "field 'mTvTroubleMedium' and method 'onClick'");
    target.mTvTroubleMedium = Utils.castView(view, R.id.mTvTroubleMedium, "field 'mTvTroubleMedium'", TextView.class);
    viewTroubleMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTroubleVery, "field 'mTvTroubleVery' and method 'onClick'");
    target.mTvTroubleVery = Utils.castView(view, R.id.mTvTroubleVery, "field 'mTvTroubleVery'", TextView.class);
    viewTroubleVery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTroubleAll, "field 'mTvTroubleAll' and method 'onClick'");
    target.mTvTroubleAll = Utils.castView(view, R.id.mTvTroubleAll, "field 'mTvTroubleAll'", TextView.class);
    viewTroubleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel has no field in the popup, only a click handler, so it is neither cast nor assigned.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
    viewCancel = view;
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
    CustomSelectTroublePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind fails fast at the check
    // above.
    this.target = null;

    target.mTvTroubleLittle = null;
    target.mTvTroubleMedium = null;
    target.mTvTroubleVery = null;
    target.mTvTroubleAll = null;

    // Listeners are removed through the views kept here, because the popup's fields are already
    // null by this point and cancel never had a field.
    viewTroubleLittle.setOnClickListener(null);
    viewTroubleLittle = null;
    viewTroubleMedium.setOnClickListener(null);
    viewTroubleMedium = null;
    viewTroubleVery.setOnClickListener(null);
    viewTroubleVery = null;
    viewTroubleAll.setOnClickListener(null);
    viewTroubleAll = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
