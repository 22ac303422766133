/*
 * Looks up the activity's views by resource id, stores six of them in its fields, and wires six
 * clickable views to onAntiShakeClick through DebouncingOnClickListener. As a result, taps pass
 * that listener's debounce before the activity's own fast-click check. unbind reverses this: it
 * nulls the activity's view fields and removes the click listeners. A second call throws.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.view.cropper.CropImageView;

public class A4PhotoRotateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks the bindings as cleared.
   */
  private A4PhotoRotateActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131366622;

  private View view2131364562;

  private View view2131364252;

  private View view2131362942;

  private View view2131364133;

  private View view2131364058;

  @UiThread
  public A4PhotoRotateActivity_ViewBinding(A4PhotoRotateActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A4PhotoRotateActivity_ViewBinding(final A4PhotoRotateActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, and the quoted description names the field
    // in the error.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // This one view is both stored in the activity's field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onAntiShakeClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view2131366622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    target.ll_crop = Utils.findRequiredViewAsType(source, R.id.ll_crop, "field 'll_crop'", LinearLayout.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.lv_vertical_flip, "field 'mlvVerticalFlip' and method 'onAntiShakeClick'");
    target.mlvVerticalFlip = Utils.castView(view, R.id.lv_vertical_flip, "field 'mlvVerticalFlip'", LinearLayout.class);
    view2131364562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_horizontal_flip, "field 'mlvHorizontalFlip' and method 'onAntiShakeClick'");
    target.mlvHorizontalFlip = Utils.castView(view, R.id.lv_horizontal_flip, "field 'mlvHorizontalFlip'", LinearLayout.class);
    view2131364252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    // The back and rotate views are wired for clicks only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onAntiShakeClick'");
    view2131362942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_rotate_right, "method 'onAntiShakeClick'");
    view2131364133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_rotate_left, "method 'onAntiShakeClick'");
    view2131364058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A4PhotoRotateActivity target = this.target;
    // Unbinding twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why the activity's own cleanup runs
    // before unbinding and its lifecycle code checks for null.
    target.llContainer = null;
    target.mTvComplete = null;
    target.ll_crop = null;
    target.cropImageView = null;
    target.mlvVerticalFlip = null;
    target.mlvHorizontalFlip = null;

    view2131366622.setOnClickListener(null);
    view2131366622 = null;
    view2131364562.setOnClickListener(null);
    view2131364562 = null;
    view2131364252.setOnClickListener(null);
    view2131364252 = null;
    view2131362942.setOnClickListener(null);
    view2131362942 = null;
    view2131364133.setOnClickListener(null);
    view2131364133 = null;
    view2131364058.setOnClickListener(null);
    view2131364058 = null;
  }
}
