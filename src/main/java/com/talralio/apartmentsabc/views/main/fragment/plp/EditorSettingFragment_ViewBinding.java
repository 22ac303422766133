/*
 * Connects an EditorSettingFragment to its layout: the constructor looks up each view by id in the
 * given root, stores it in the fragment's field, and gives six of them a click listener that
 * forwards to OnClickViewed. unbind reverses this, clearing the fragment's fields and removing
 * those listeners, and may be called only once.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private EditorSettingFragment target;

  /**
   * Views holding click listeners are kept here because unbind must still reach them after the
   * fragment's own fields are cleared.
   */
  private View viewIvFrame;
  private View viewIvLength;
  private View viewIvBackground;
  private View viewIvOrientation;
  private View viewTvSave;
  private View viewTvPrint;

  @UiThread
  public EditorSettingFragment_ViewBinding(final EditorSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent from the layout,
    // and castView throws likewise if the view is not an ImageView, so a layout mismatch fails
    // when the binding is made.
    view = Utils.findRequiredView(source, R.id.iv_frame, "field 'mIvFrame' and method 'OnClickViewed'");
    target.mIvFrame = Utils.castView(view, R.id.iv_frame, "field 'mIvFrame'", ImageView.class);
    viewIvFrame = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches
    // OnClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_length, "field 'mIvLength' and method 'OnClickViewed'");
    target.mIvLength = Utils.castView(view, R.id.iv_length, "field 'mIvLength'", ImageView.class);
    viewIvLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_background, "field 'mIvBackground' and method 'OnClickViewed'");
    target.mIvBackground = Utils.castView(view, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    viewIvBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewed(v);
      }
    });
    // mIvSrc has no click handler, so it is found and cast in one step and not kept for unbinding.
    target.mIvSrc = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'mIvSrc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_orientation, "field 'mIvOrientation' and method 'OnClickViewed'");
    target.mIvOrientation = Utils.castView(view, R.id.iv_orientation, "field 'mIvOrientation'", ImageView.class);
    viewIvOrientation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewed(v);
      }
    });
    target.mTvFrameDetail = Utils.findRequiredViewAsType(source, R.id.tv_frame_detail, "field 'mTvFrameDetail'", TextView.class);
    target.mTvLengthDetail = Utils.findRequiredViewAsType(source, R.id.tv_length_detail, "field 'mTvLengthDetail'", TextView.class);
    target.mTvBackgroundDetail = Utils.findRequiredViewAsType(source, R.id.tv_background_detail, "field 'mTvBackgroundDetail'", TextView.class);
    target.mTvOrientationDetail = Utils.findRequiredViewAsType(source, R.id.tv_orientation_detail, "field 'mTvOrientationDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'OnClickViewed'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'OnClickViewed'");
    target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
    viewTvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewed(v);
      }
    });
    // The row and divider views are only shown or hidden by the fragment, so they need no
    // listener.
    target.lvPosition = Utils.findRequiredViewAsType(source, R.id.lv_position, "field 'lvPosition'", LinearLayout.class);
    target.ivSplitPosition = Utils.findRequiredViewAsType(source, R.id.iv_split_position, "field 'ivSplitPosition'", ImageView.class);
    target.lvLength = Utils.findRequiredViewAsType(source, R.id.lv_length, "field 'lvLength'", LinearLayout.class);
    target.ivSplitLength = Utils.findRequiredViewAsType(source, R.id.iv_split_length, "field 'ivSplitLength'", ImageView.class);
    target.lvBg = Utils.findRequiredViewAsType(source, R.id.lv_bg, "field 'lvBg'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so its fields can be nulled through it after this.target is
    // cleared.
    EditorSettingFragment target = this.target;
    // A second call finds target null and throws, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFrame = null;
    target.mIvLength = null;
    target.mIvBackground = null;
    target.mIvSrc = null;
    target.mIvOrientation = null;
    target.mTvFrameDetail = null;
    target.mTvLengthDetail = null;
    target.mTvBackgroundDetail = null;
    target.mTvOrientationDetail = null;
    target.mTvSave = null;
    target.mTvPrint = null;
    target.lvPosition = null;
    target.ivSplitPosition = null;
    target.lvLength = null;
    target.ivSplitLength = null;
    target.lvBg = null;
    target.ivBg = null;

    // Removing listeners stops a late click from calling into a fragment whose views are already
    // released.
    viewIvFrame.setOnClickListener(null);
    viewIvFrame = null;
    viewIvLength.setOnClickListener(null);
    viewIvLength = null;
    viewIvBackground.setOnClickListener(null);
    viewIvBackground = null;
    viewIvOrientation.setOnClickListener(null);
    viewIvOrientation = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvPrint.setOnClickListener(null);
    viewTvPrint = null;
  }
}
