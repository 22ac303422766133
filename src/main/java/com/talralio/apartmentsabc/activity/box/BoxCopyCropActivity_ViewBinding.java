/*
 * Wires BoxCopyCropActivity's five annotated views through ButterKnife. The constructor looks up
 * each view under the root and stores it in the activity. ll_close and ll_ok also get a
 * DebouncingOnClickListener that forwards to onViewClick and is kept so unbind can detach it.
 * unbind nulls every field, removes the two listeners and refuses a second call.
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
import com.talralio.apartmentsabc.views.cropperirregular.CropIrregularImageView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BoxCopyCropActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private BoxCopyCropActivity target;

  private View viewLlClose;
  private View viewLlOk;

  @UiThread
  public BoxCopyCropActivity_ViewBinding(BoxCopyCropActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxCopyCropActivity_ViewBinding(final BoxCopyCropActivity target, View source) {
    this.target = target;

    View view;
    // These three views are only assigned; they get no listener here.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", HomeHeaderView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'", CropIrregularImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'mLlClose' and method 'onViewClick'");
    target.mLlClose = Utils.castView(view, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
    viewLlClose = view;
    // Clicks pass through this debounce before onViewClick applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'mLlOk' and method 'onViewClick'");
    target.mLlOk = Utils.castView(view, R.id.ll_ok, "field 'mLlOk'", LinearLayout.class);
    viewLlOk = view;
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
    BoxCopyCropActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mTvMessage = null;
    target.mCropImageView = null;
    target.mLlClose = null;
    target.mLlOk = null;

    // Detaching the listeners removes the views' references back to the activity.
    viewLlClose.setOnClickListener(null);
    viewLlClose = null;
    viewLlOk.setOnClickListener(null);
    viewLlOk = null;
  }
}
