/*
 * Attaches the camera screen's views to an A4CameraActivity and sends clicks on four image buttons
 * to its onClickListener. The constructor finds each required view under a root view, casts it,
 * and stores it in the activity's field. The four clickable views are also kept here, so unbind
 * can take their listeners off again. Binding happens once, and unbind may run once: it clears
 * target first, so a second call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.view.FocusIndicator;

public class A4CameraActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null to mark the binding as cleared.
   */
  private A4CameraActivity target;

  /**
   * The light button, kept only so unbind can detach its listener; the other three View fields do
   * the same for close, import picture and take photo.
   */
  private View view2131363760;

  private View view2131363658;

  private View view2131363742;

  private View view2131363866;

  @UiThread
  public A4CameraActivity_ViewBinding(A4CameraActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A4CameraActivity_ViewBinding(final A4CameraActivity target, View source) {
    this.target = target;

    View view;
    target.mLlTool = Utils.findRequiredView(source, R.id.ll_tool, "field 'mLlTool'");
    // The description names both the field and the click method, so a failed lookup's message says
    // which bindings needed this view.
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'mIvLight' and method 'onClickListener'");
    target.mIvLight = Utils.castView(view, R.id.iv_light, "field 'mIvLight'", ImageView.class);
    view2131363760 = view;
    // Each of the four buttons gets a debouncing listener that calls the same
    // target.onClickListener, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickListener'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131363658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // have no click handler.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mFocusIndicator = Utils.findRequiredViewAsType(source, R.id.focus_indicator, "field 'mFocusIndicator'", FocusIndicator.class);
    target.mLlImportPicture = Utils.findRequiredViewAsType(source, R.id.Llimportpicture, "field 'mLlImportPicture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_import_picture, "field 'mIvImportPicture' and method 'onClickListener'");
    target.mIvImportPicture = Utils.castView(view, R.id.iv_import_picture, "field 'mIvImportPicture'", ImageView.class);
    view2131363742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onClickListener'");
    target.mIvTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
    view2131363866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mLvVerticalTip = Utils.findRequiredViewAsType(source, R.id.id_tv_vertical_tip, "field 'mLvVerticalTip'", LinearLayout.class);
    target.mLvTip = Utils.findRequiredViewAsType(source, R.id.id_iv_vertical_tip, "field 'mLvTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A4CameraActivity target = this.target;
    // Guards against a second unbind, because target and the stored views are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails at the guard above.
    this.target = null;

    target.mLlTool = null;
    target.mIvLight = null;
    target.mIvClose = null;
    target.mSurfaceView = null;
    target.mFocusIndicator = null;
    target.mLlImportPicture = null;
    target.mIvImportPicture = null;
    target.mIvTakePhoto = null;
    target.mLvVerticalTip = null;
    target.mLvTip = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    view2131363760.setOnClickListener(null);
    view2131363760 = null;
    view2131363658.setOnClickListener(null);
    view2131363658 = null;
    view2131363742.setOnClickListener(null);
    view2131363742 = null;
    view2131363866.setOnClickListener(null);
    view2131363866 = null;
  }
}
