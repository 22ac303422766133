/*
 * Connects the white-pixels popup's layout to its fields and click handler. The constructor looks
 * up each required view, stores it in the popup's package-visible fields and routes clicks on the
 * three buttons to onClick through debouncing listeners. unbind reverses this exactly once,
 * clearing the popup's fields and the button listeners, and throws if called again.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.view.cropper.CropImageView;

public class CustomWhitePixelsTipPopup_ViewBinding implements Unbinder {
  private CustomWhitePixelsTipPopup target;

  /**
   * The button views are kept only so unbind can detach their click listeners.
   */
  private View viewTvIgnore;

  private View viewTvAutoCrop;

  private View viewTvCropManual;

  @UiThread
  public CustomWhitePixelsTipPopup_ViewBinding(CustomWhitePixelsTipPopup target) {
    // Searches the popup's own view tree for the bound views.
    this(target, target);
  }

  @UiThread
  public CustomWhitePixelsTipPopup_ViewBinding(final CustomWhitePixelsTipPopup target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is missing from the layout, so every id used here
    // must exist in the popup's layout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mLvVerticalTip = Utils.findRequiredViewAsType(source, R.id.lv_vertical_tip, "field 'mLvVerticalTip'", FrameLayout.class);
    // tv_ignore is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'mTvIgnore' and method 'onClick'");
    target.mTvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
    viewTvIgnore = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // cleared, so quick taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'", CropImageView.class);
    target.mImgOriginalBitmap = Utils.findRequiredViewAsType(source, R.id.imgOriginalBitmap, "field 'mImgOriginalBitmap'", ImageView.class);
    target.mFlCroppedBitmap = Utils.findRequiredViewAsType(source, R.id.fl_cropped_bitmap, "field 'mFlCroppedBitmap'", FrameLayout.class);
    // The two crop buttons get no field, only a click route.
    view = Utils.findRequiredView(source, R.id.tv_auto_crop, "method 'onClick'");
    viewTvAutoCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop_manual, "method 'onClick'");
    viewTvCropManual = view;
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
    CustomWhitePixelsTipPopup target = this.target;
    // Clearing target before anything else makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mLvVerticalTip = null;
    target.mTvIgnore = null;
    target.mCropImageView = null;
    target.mImgOriginalBitmap = null;
    target.mFlCroppedBitmap = null;

    // Removing the listeners stops the button views from keeping the popup reachable.
    viewTvIgnore.setOnClickListener(null);
    viewTvIgnore = null;
    viewTvAutoCrop.setOnClickListener(null);
    viewTvAutoCrop = null;
    viewTvCropManual.setOnClickListener(null);
    viewTvCropManual = null;
  }
}
