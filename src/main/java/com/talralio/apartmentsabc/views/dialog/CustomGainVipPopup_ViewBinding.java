/*
 * Connects CustomGainVipPopup's four view fields to the views in its layout and routes taps on two
 * views to onKnowClick through debouncing listeners. unbind nulls those fields and detaches the
 * listeners. It works only once: a second call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomGainVipPopup_ViewBinding implements Unbinder {
  private CustomGainVipPopup target;

  private View viewKnowPrimary;

  private View viewKnowSecondary;

  @UiThread
  public CustomGainVipPopup_ViewBinding(CustomGainVipPopup target) {
    // Uses the popup itself as the root view searched for every id.
    this(target, target);
  }

  @UiThread
  public CustomGainVipPopup_ViewBinding(final CustomGainVipPopup target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so layout
    // and field types must stay in step.
    target.mLlActivate3YearsVip = Utils.findRequiredViewAsType(source, R.id.ll_activate_3_years_vip, "field 'mLlActivate3YearsVip'", LinearLayout.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    target.mTvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'mTvOverTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_benefits, "method 'onKnowClick'");
    // Kept so unbind can later remove this listener.
    viewKnowPrimary = view;
    // Both clickable views forward to the same onKnowClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKnowClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onKnowClick'");
    viewKnowSecondary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKnowClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGainVipPopup target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing already-null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlActivate3YearsVip = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mTvOverTime = null;

    // Detaching the listeners stops late taps from reaching the popup after its fields have been
    // nulled.
    viewKnowPrimary.setOnClickListener(null);
    viewKnowPrimary = null;
    viewKnowSecondary.setOnClickListener(null);
    viewKnowSecondary = null;
  }
}
