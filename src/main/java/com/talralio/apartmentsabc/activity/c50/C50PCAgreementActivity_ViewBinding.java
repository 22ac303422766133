/*
 * Connects the activity's six annotated views to its fields and routes each view's clicks to
 * onViewClick through a debouncing listener. It keeps a reference to each clicked view so that
 * unbind can detach the listener later. The two-argument constructor does the lookups against a
 * given root, and the one-argument form uses the window's decor view. unbind clears the target's
 * fields and the listeners, and it may run only once.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class C50PCAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private C50PCAgreementActivity target;

  /**
   * This field and the five below each keep one clickable view so that unbind can remove its
   * listener after the target's fields are cleared.
   */
  private View view2131362958;

  private View view2131362968;

  private View view2131367436;

  private View view2131367411;

  private View view2131367209;

  private View view2131367158;

  @UiThread
  public C50PCAgreementActivity_ViewBinding(C50PCAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C50PCAgreementActivity_ViewBinding(final C50PCAgreementActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method for the error raised if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'onViewClick'");
    target.mRootView = view;
    view2131362958 = view;
    // The debouncing listener suppresses repeat clicks until the main thread's next message, and
    // onViewClick adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_commitment, "field 'mImgCommitment' and method 'onViewClick'");
    // The cast checks that the found view really is an ImageView before assigning the field.
    target.mImgCommitment = Utils.castView(view, R.id.img_commitment, "field 'mImgCommitment'", ImageView.class);
    view2131362968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClick'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    view2131367436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_camera, "field 'mTvReCamera' and method 'onViewClick'");
    target.mTvReCamera = Utils.castView(view, R.id.tv_re_camera, "field 'mTvReCamera'", TextView.class);
    view2131367411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_steps, "field 'mTvOperationSteps' and method 'onViewClick'");
    target.mTvOperationSteps = Utils.castView(view, R.id.tv_operation_steps, "field 'mTvOperationSteps'", TextView.class);
    view2131367209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClick'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    view2131367158 = view;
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
    C50PCAgreementActivity target = this.target;
    // A second call fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImgCommitment = null;
    target.mTvRefresh = null;
    target.mTvReCamera = null;
    target.mTvOperationSteps = null;
    target.mTvNextStep = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // handlers.
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131362968.setOnClickListener(null);
    view2131362968 = null;
    view2131367436.setOnClickListener(null);
    view2131367436 = null;
    view2131367411.setOnClickListener(null);
    view2131367411 = null;
    view2131367209.setOnClickListener(null);
    view2131367209 = null;
    view2131367158.setOnClickListener(null);
    view2131367158 = null;
  }
}
