/*
 * ButterKnife binding for CropWrongImageItemFragment that finds the crop view in the fragment's
 * root and stores it in mCropImageView, then clears it on unbind. It has only the two-argument
 * constructor, because the caller must supply the fragment's inflated view as the root.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.WrongCrop.WrongCropView;

public class CropWrongImageItemFragment_ViewBinding implements Unbinder {
  private CropWrongImageItemFragment target;

  @UiThread
  public CropWrongImageItemFragment_ViewBinding(CropWrongImageItemFragment target, View source) {
    this.target = target;

    // Fails at bind time if crop_image_view is missing or is not a WrongCropView.
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'mCropImageView'", WrongCropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropWrongImageItemFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;
  }
}
