/*
 * Attaches A4CopyCropActivity's header, message, crop view and two buttons, and routes close and
 * OK clicks to its onViewClick. Views are looked up under a root view and cast. The two clickable
 * views are also kept here, so unbind can remove their listeners after it nulls the activity's
 * fields.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImageView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class A4CopyCropActivity_ViewBinding implements Unbinder {
  private A4CopyCropActivity target;

  /**
   * Close and OK views, kept only so unbind can detach their listeners.
   */
  private View view2131364637;

  private View view2131364743;

  @UiThread
  public A4CopyCropActivity_ViewBinding(A4CopyCropActivity target) {
    // Uses the decor view as the search root, so the layout from setLayoutId must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A4CopyCropActivity_ViewBinding(final A4CopyCropActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HomeHeaderView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'", CropImageView.class);
    // Close and OK both call onViewClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'mLlClose' and method 'onViewClick'");
    target.mLlClose = Utils.castView(view, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
    view2131364637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'mLlOk' and method 'onViewClick'");
    target.mLlOk = Utils.castView(view, R.id.ll_ok, "field 'mLlOk'", LinearLayout.class);
    view2131364743 = view;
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
    A4CopyCropActivity target = this.target;
    // A second unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mTvMessage = null;
    target.mCropImageView = null;
    target.mLlClose = null;
    target.mLlOk = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131364637.setOnClickListener(null);
    view2131364637 = null;
    view2131364743.setOnClickListener(null);
    view2131364743 = null;
  }
}
