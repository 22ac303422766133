/*
 * Connects the print-layout editor screen to its views. It finds each view by id and stores it in
 * a field of the activity. Views that take taps get a debouncing listener that forwards the tapped
 * view to OnClickViewed. The clickable views are also held in this object's fields so that unbind
 * can later remove each listener. Unbind also nulls each activity field set here. The content view
 * must already be attached to the window when binding runs, since every lookup is required and
 * throws when a view is missing.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * Holds the activity plus every clickable view; non-clickable views are written straight into the
 * activity and not kept here.
 */
public class NewPlpEditorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone, and a second unbind will
   * throw.
   */
  private NewPlpEditorActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131362958;

  private View view2131363610;

  private View view2131368364;

  private View view2131368419;

  private View view2131368420;

  private View view2131365017;

  private View view2131365053;

  private View view2131365101;

  private View view2131364979;

  private View view2131363476;

  @UiThread
  public NewPlpEditorActivity_ViewBinding(NewPlpEditorActivity target) {
    // The lookup root is the window's decor view, so any view in the window can be found, but only
    // after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPlpEditorActivity_ViewBinding(final NewPlpEditorActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from another package's R class; the lookup only needs a view with that
    // id value in the window, and that view must be a RelativeLayout.
    target.mToolbar = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mToolbar'", RelativeLayout.class);
    target.mLlCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'mLlCover'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'OnClickViewed'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    view2131362958 = view;
    // All clickable views here share OnClickViewed, which gets the tapped view as p0. The
    // debouncing base class drops a tap that arrives while another is still being handled, and
    // that block holds across all of these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'mTvDeviceStatus'", TextView.class);
    target.mLvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.lv_device_status, "field 'mLvDeviceStatus'", LinearLayout.class);
    // Lookup and cast are separate steps here: the uncast view is still needed afterwards, to keep
    // it for unbind and to set its listener.
    view = Utils.findRequiredView(source, R.id.iv_add_info, "field 'mIvAddInfo' and method 'OnClickViewed'");
    target.mIvAddInfo = Utils.castView(view, R.id.iv_add_info, "field 'mIvAddInfo'", ImageView.class);
    view2131363610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    target.mLlSettingInfo = Utils.findRequiredViewAsType(source, R.id.ll_setting_info, "field 'mLlSettingInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'OnClickViewed'");
    target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    view2131368364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shift_left, "field 'mTvShiftLeft' and method 'OnClickViewed'");
    target.mTvShiftLeft = Utils.castView(view, R.id.tv_shift_left, "field 'mTvShiftLeft'", TextView.class);
    view2131368419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shift_right, "field 'mTvShiftRight' and method 'OnClickViewed'");
    target.mTvShiftRight = Utils.castView(view, R.id.tv_shift_right, "field 'mTvShiftRight'", TextView.class);
    view2131368420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
    // This id is also taken from another package's R class, and it resolves only if the layout
    // uses the same id value.
    target.mContainer = Utils.findRequiredViewAsType(source, me.devilsen.czxing.R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mContainerFrameLeftImg = Utils.findRequiredViewAsType(source, R.id.container_frame_left_img, "field 'mContainerFrameLeftImg'", LinearLayout.class);
    target.mContainerFrameMiddleImg = Utils.findRequiredViewAsType(source, R.id.container_frame_middle_img, "field 'mContainerFrameMiddleImg'", LinearLayout.class);
    target.mContainerFrameRightImg = Utils.findRequiredViewAsType(source, R.id.container_frame_right_img, "field 'mContainerFrameRightImg'", LinearLayout.class);
    target.mContainerFrame = Utils.findRequiredViewAsType(source, R.id.container_frame, "field 'mContainerFrame'", LinearLayout.class);
    // The continuous and gap options are bound like the other clickable views, so both taps arrive
    // in OnClickViewed and the handler must tell them apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.lv_continuous, "field 'lvContinuous' and method 'OnClickViewed'");
    target.lvContinuous = Utils.castView(view, R.id.lv_continuous, "field 'lvContinuous'", LinearLayout.class);
    view2131365017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_gap, "field 'lvGap' and method 'OnClickViewed'");
    target.lvGap = Utils.castView(view, R.id.lv_gap, "field 'lvGap'", LinearLayout.class);
    view2131365053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    // The vertical scroll view's id is drawn from yet another package's R class; the horizontal
    // one uses the app's own R.
    target.mScrollView = Utils.findRequiredViewAsType(source, com.yc.video.R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.tvPaperSize = Utils.findRequiredViewAsType(source, R.id.tv_paper_size, "field 'tvPaperSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_paper_size, "field 'lvPaperSize' and method 'OnClickViewed'");
    target.lvPaperSize = Utils.castView(view, R.id.lv_paper_size, "field 'lvPaperSize'", LinearLayout.class);
    view2131365101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    target.lvPaperSizeSelect = Utils.findRequiredViewAsType(source, R.id.lv_paper_size_select, "field 'lvPaperSizeSelect'", LinearLayout.class);
    target.ivSelectSize = Utils.findRequiredViewAsType(source, R.id.iv_select_size, "field 'ivSelectSize'", ImageView.class);
    // The paper size row and the help icon are clickable but have no activity field, so only this
    // object keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.ll_paper_size, "method 'OnClickViewed'");
    view2131364979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help1, "method 'OnClickViewed'");
    view2131363476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPlpEditorActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of dereferencing the already nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the field resets, so the object counts as unbound even if a later
    // line throws.
    this.target = null;

    target.mToolbar = null;
    target.mLlCover = null;
    target.mImgClose = null;
    target.mToolbarTitle = null;
    target.mTvDeviceStatus = null;
    target.mLvDeviceStatus = null;
    target.mIvAddInfo = null;
    target.mLlSettingInfo = null;
    target.mTvRemove = null;
    target.mTvShiftLeft = null;
    target.mTvShiftRight = null;
    target.mLlView = null;
    target.mContainer = null;
    target.mContainerFrameLeftImg = null;
    target.mContainerFrameMiddleImg = null;
    target.mContainerFrameRightImg = null;
    target.mContainerFrame = null;
    target.lvContinuous = null;
    target.lvGap = null;
    target.mScrollView = null;
    target.mHorizontalScrollView = null;
    target.tvPaperSize = null;
    target.lvPaperSize = null;
    target.lvPaperSizeSelect = null;
    target.ivSelectSize = null;

    // The listeners are anonymous classes capturing the activity, so removing them from their
    // views stops the views from keeping the activity reachable.
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131363610.setOnClickListener(null);
    view2131363610 = null;
    view2131368364.setOnClickListener(null);
    view2131368364 = null;
    view2131368419.setOnClickListener(null);
    view2131368419 = null;
    view2131368420.setOnClickListener(null);
    view2131368420 = null;
    view2131365017.setOnClickListener(null);
    view2131365017 = null;
    view2131365053.setOnClickListener(null);
    view2131365053 = null;
    view2131365101.setOnClickListener(null);
    view2131365101 = null;
    view2131364979.setOnClickListener(null);
    view2131364979 = null;
    view2131363476.setOnClickListener(null);
    view2131363476 = null;
  }
}
