/*
 * Connects the camera screen's layout to PC20SubjectCameraActivity. The constructor finds each
 * widget by id under a root view and assigns it to an activity field. It also attaches a debounced
 * listener to five of those widgets, which forwards the clicked view to the activity's
 * onClickListener method. The class's own five view fields exist only so unbind can later detach
 * those listeners. unbind clears all sixteen activity fields, then the listeners, and may be
 * called only once.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.view.SurfaceView;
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
import com.talralio.apartmentsabc.ar.view.FocusIndicator;
import com.talralio.apartmentsabc.utils.NiceImageView;

public class PC20SubjectCameraActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; the guard in unbind relies on that
   * null.
   */
  private PC20SubjectCameraActivity target;

  private View ivCloseView;

  private View ivLightView;

  private View ivImportPictureView;

  private View ivTakePhotoView;

  private View llPictureListView;

  /**
   * Binds against the window decor view, so the content layout must be set first; any missing id
   * makes the lookup throw.
   */
  @UiThread
  public PC20SubjectCameraActivity_ViewBinding(PC20SubjectCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PC20SubjectCameraActivity_ViewBinding(final PC20SubjectCameraActivity target,
      View source) {
    this.target = target;

    View view;
    // mLlTool and vPoint are bound with findRequiredView and no cast, so their activity fields
    // must be declared as plain View.
    target.mLlTool = Utils.findRequiredView(source, R.id.ll_tool, "field 'mLlTool'");
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickListener'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // Each tap runs target.onClickListener with the tapped view. Because this is a
    // DebouncingOnClickListener, a second tap on any debounced view before clicking is re-enabled
    // is ignored, so a quick double tap on the take-photo button fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'mIvLight' and method 'onClickListener'");
    target.mIvLight = Utils.castView(view, R.id.iv_light, "field 'mIvLight'", ImageView.class);
    ivLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    // FocusIndicator and NiceImageView are project view classes; the layout must declare these
    // types, or subclasses of them, at these ids or castView throws.
    target.mFocusIndicator = Utils.findRequiredViewAsType(source, R.id.focus_indicator, "field 'mFocusIndicator'", FocusIndicator.class);
    target.mLlImportPicture = Utils.findRequiredViewAsType(source, R.id.ll_import_picture, "field 'mLlImportPicture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_import_picture, "field 'mIvImportPicture' and method 'onClickListener'");
    target.mIvImportPicture = Utils.castView(view, R.id.iv_import_picture, "field 'mIvImportPicture'", ImageView.class);
    ivImportPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onClickListener'");
    target.mIvTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", NiceImageView.class);
    target.mTvPictureNum = Utils.findRequiredViewAsType(source, R.id.tv_picture_num, "field 'mTvPictureNum'", TextView.class);
    target.mIvShowPicture = Utils.findRequiredViewAsType(source, R.id.iv_show_picture, "field 'mIvShowPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_picture_list, "field 'mLlPictureList' and method 'onClickListener'");
    target.mLlPictureList = Utils.castView(view, R.id.ll_picture_list, "field 'mLlPictureList'", LinearLayout.class);
    llPictureListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mLvScrollPicker = Utils.findRequiredViewAsType(source, R.id.ll_scroll_picker, "field 'mLvScrollPicker'", LinearLayout.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.vPoint = Utils.findRequiredView(source, R.id.v_point, "field 'vPoint'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PC20SubjectCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound activity field is null, so any activity code that reads them after
    // unbinding sees null.
    target.mLlTool = null;
    target.mIvClose = null;
    target.mIvLight = null;
    target.mSurfaceView = null;
    target.mFocusIndicator = null;
    target.mLlImportPicture = null;
    target.mIvImportPicture = null;
    target.mIvTakePhoto = null;
    target.mIvPicture = null;
    target.mTvPictureNum = null;
    target.mIvShowPicture = null;
    target.mLlPictureList = null;
    target.mLvScrollPicker = null;
    target.mTvGrade = null;
    target.vPoint = null;
    target.recyclerView = null;

    // The listeners capture target, so removing them keeps these views from pointing back at the
    // activity. The locally stored views are used because the target's fields were already cleared
    // above.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivLightView.setOnClickListener(null);
    ivLightView = null;
    ivImportPictureView.setOnClickListener(null);
    ivImportPictureView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    llPictureListView.setOnClickListener(null);
    llPictureListView = null;
  }
}
