/*
 * Binds the root view and the zoomable image view of OriginalImgActivity, and sends taps on the
 * close icon to onCloseClick. The close icon has no field in the activity, so only this class
 * keeps a reference to it.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class OriginalImgActivity_ViewBinding implements Unbinder {
  private OriginalImgActivity target;

  /**
   * This is the only reference to the close icon, and unbind uses it to remove the listener.
   */
  private View onCloseClickView;

  @UiThread
  public OriginalImgActivity_ViewBinding(OriginalImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalImgActivity_ViewBinding(final OriginalImgActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    target.mImgOriginal = Utils.findRequiredViewAsType(source, R.id.mImgOriginal, "field 'mImgOriginal'", SubsamplingScaleImageView.class);
    // The close icon is only looked up; it is not stored on the activity, and the handler gets no
    // view argument.
    view = Utils.findRequiredView(source, R.id.mImgCloseIcon, "method 'onCloseClick'");
    onCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalImgActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImgOriginal = null;

    onCloseClickView.setOnClickListener(null);
    onCloseClickView = null;
  }
}
