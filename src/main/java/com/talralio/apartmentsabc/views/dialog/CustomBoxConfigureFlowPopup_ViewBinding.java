/*
 * Connects a step-by-step popup to its layout views and clicks. The constructor finds the hint
 * image, the step markers and the step texts in the source view and stores them in the popup's
 * fields. It also wires the previous-step and next-step views so that a click calls the popup's
 * onClick. unbind reverses all of this and may run only once. All lookups go through ButterKnife's
 * Utils, which throws if a required id is absent.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomBoxConfigureFlowPopup_ViewBinding implements Unbinder {
  private CustomBoxConfigureFlowPopup target;

  /**
   * Kept so that unbind can remove the previous-step click listener after the popup's field has
   * been set to null; mTvNextStepView serves the same purpose for the next-step view.
   */
  private View mTvPreStepView;

  private View mTvNextStepView;

  @UiThread
  public CustomBoxConfigureFlowPopup_ViewBinding(CustomBoxConfigureFlowPopup target) {
    // Passes the popup as its own root view, so the popup's inflated layout must already contain
    // every id looked up below.
    this(target, target);
  }

  @UiThread
  public CustomBoxConfigureFlowPopup_ViewBinding(final CustomBoxConfigureFlowPopup target,
      View source) {
    this.target = target;

    target.mImgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'mImgHint'", ImageView.class);
    target.mViewStepFirst = Utils.findRequiredView(source, R.id.view_step_first, "field 'mViewStepFirst'");
    target.mViewStepSecondLeft = Utils.findRequiredView(source, R.id.view_step_second_left, "field 'mViewStepSecondLeft'");
    target.mViewStepSecondRight = Utils.findRequiredView(source, R.id.view_step_second_right, "field 'mViewStepSecondRight'");
    target.mTvStepSecond = Utils.findRequiredViewAsType(source, R.id.tv_step_second, "field 'mTvStepSecond'", TextView.class);
    target.mViewStepThird = Utils.findRequiredView(source, R.id.view_step_third, "field 'mViewStepThird'");
    target.mTvStepThird = Utils.findRequiredViewAsType(source, R.id.tv_step_third, "field 'mTvStepThird'", TextView.class);
    View view;
    // The view is found once as a plain View and then cast to TextView for the field. The listener
    // goes on that same view, so the field and the click handler share one object.
    view = Utils.findRequiredView(source, R.id.tv_pre_step, "field 'mTvPreStep' and method 'onClick'");
    target.mTvPreStep = Utils.castView(view, R.id.tv_pre_step, "field 'mTvPreStep'", TextView.class);
    mTvPreStepView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the popup's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onClick'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    mTvNextStepView = view;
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
    CustomBoxConfigureFlowPopup target = this.target;
    // target is set to null right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHint = null;
    target.mViewStepFirst = null;
    target.mViewStepSecondLeft = null;
    target.mViewStepSecondRight = null;
    target.mTvStepSecond = null;
    target.mViewStepThird = null;
    target.mTvStepThird = null;
    target.mTvPreStep = null;
    target.mTvNextStep = null;

    // Listeners are detached through the saved views because the popup's fields are already null
    // at this point.
    mTvPreStepView.setOnClickListener(null);
    mTvPreStepView = null;
    mTvNextStepView.setOnClickListener(null);
    mTvNextStepView = null;
  }
}
