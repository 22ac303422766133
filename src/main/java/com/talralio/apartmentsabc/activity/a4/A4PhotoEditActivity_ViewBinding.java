/*
 * Connects A4PhotoEditActivity to its layout. Views are looked up by id into the activity's
 * fields, and clickable ones get a DebouncingOnClickListener that forwards the clicked view to
 * onAntiShakeClick or onClick. Views with listeners are also kept in this binding's own fields, so
 * unbind can detach them after clearing the activity's fields. unbind works once; a second call
 * throws.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.cut.GPUImageCutView;
import com.talralio.apartmentsabc.views.CustomA4SeekBar;

public class A4PhotoEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  private A4PhotoEditActivity target;

  private View mTvResetView;

  private View mTvCompleteView;

  private View mLlFilterView;

  private View mLlAdjustView;

  private View mImgBrightnessView;

  private View mImgContrastView;

  private View antiShakeView;

  private View clickView1;

  private View clickView2;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set, or the first required lookup throws.
   */
  @UiThread
  public A4PhotoEditActivity_ViewBinding(A4PhotoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a wrong view class throws with the description string
   * in the message. Fields already set on the activity before the failure stay set.
   */
  @UiThread
  public A4PhotoEditActivity_ViewBinding(final A4PhotoEditActivity target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // Reset, complete and the back image go to onAntiShakeClick, while filter, adjust, brightness,
    // contrast, rotate and eraser go to onClick. The listener debounces both paths the same way.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onAntiShakeClick'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    mTvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onAntiShakeClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    mTvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    target.ll_crop = Utils.findRequiredViewAsType(source, R.id.ll_crop, "field 'll_crop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'mLlFilter' and method 'onClick'");
    target.mLlFilter = Utils.castView(view, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
    mLlFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adjust, "field 'mLlAdjust' and method 'onClick'");
    target.mLlAdjust = Utils.castView(view, R.id.ll_adjust, "field 'mLlAdjust'", LinearLayout.class);
    mLlAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image view, recycler view and both seek bars are bound as fields only; this class sets
    // no listeners on them.
    target.mGPUImage = Utils.findRequiredViewAsType(source, R.id.gpuimage, "field 'mGPUImage'", GPUImageCutView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlAdjustContent = Utils.findRequiredViewAsType(source, R.id.ll_adjust_content, "field 'mLlAdjustContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_brightness, "field 'mImgBrightness' and method 'onClick'");
    target.mImgBrightness = Utils.castView(view, R.id.img_brightness, "field 'mImgBrightness'", ImageView.class);
    mImgBrightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contrast, "field 'mImgContrast' and method 'onClick'");
    target.mImgContrast = Utils.castView(view, R.id.img_contrast, "field 'mImgContrast'", ImageView.class);
    mImgContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.brightness_seekbar = Utils.findRequiredViewAsType(source, R.id.brightness_seekbar, "field 'brightness_seekbar'", CustomA4SeekBar.class);
    target.contrast_seekbar = Utils.findRequiredViewAsType(source, R.id.contrast_seekbar, "field 'contrast_seekbar'", CustomA4SeekBar.class);
    // img_back, ll_rotate and ll_eraser have no activity field, so the binding's fields are the
    // only references unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onAntiShakeClick'");
    antiShakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rotate, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eraser, "method 'onClick'");
    clickView2 = view;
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
    A4PhotoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a repeat call throws even if a later step fails.
    this.target = null;

    // Dropping the activity's view fields lets the view tree be collected while the activity
    // object lives on.
    target.llContainer = null;
    target.mTvReset = null;
    target.mTvComplete = null;
    target.ll_crop = null;
    target.mLlFilter = null;
    target.mLlAdjust = null;
    target.mGPUImage = null;
    target.mRecyclerView = null;
    target.mLlAdjustContent = null;
    target.mImgBrightness = null;
    target.mImgContrast = null;
    target.brightness_seekbar = null;
    target.contrast_seekbar = null;

    // Each anonymous listener holds the activity through the captured target. Clearing it keeps
    // the views from calling into the activity, or retaining it, after unbind.
    mTvResetView.setOnClickListener(null);
    mTvResetView = null;
    mTvCompleteView.setOnClickListener(null);
    mTvCompleteView = null;
    mLlFilterView.setOnClickListener(null);
    mLlFilterView = null;
    mLlAdjustView.setOnClickListener(null);
    mLlAdjustView = null;
    mImgBrightnessView.setOnClickListener(null);
    mImgBrightnessView = null;
    mImgContrastView.setOnClickListener(null);
    mImgContrastView = null;
    antiShakeView.setOnClickListener(null);
    antiShakeView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
