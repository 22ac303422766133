/*
 * Wires the crop activity's three views from its layout and sends clicks on both buttons to
 * onClickListener through debouncing listeners; unbind clears the fields and listeners and may run
 * only once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImageView;

public class CutPictureActivity_ViewBinding implements Unbinder {
  private CutPictureActivity target;

  private View closeView;

  private View sureView;

  @UiThread
  public CutPictureActivity_ViewBinding(CutPictureActivity target) {
    // With only an activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutPictureActivity_ViewBinding(final CutPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw with the quoted field description when the id is missing or the
    // view has the wrong type.
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.mCropImageView, "field 'mCropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvCropClose, "field 'mIvCropClose' and method 'onClickListener'");
    target.mIvCropClose = Utils.castView(view, R.id.mIvCropClose, "field 'mIvCropClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvCropSure, "field 'mIvCropSure' and method 'onClickListener'");
    target.mIvCropSure = Utils.castView(view, R.id.mIvCropSure, "field 'mIvCropSure'", ImageView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CutPictureActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;
    target.mIvCropClose = null;
    target.mIvCropSure = null;

    // Removing the listeners drops the views' references to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
