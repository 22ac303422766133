/*
 * Connects the crop activity's fields to views found in a root view and sends clicks from four
 * views to its `onViewClick`. The constructor fills the fields and attaches debounced listeners,
 * and `unbind` clears both. Each listener view is also stored here, so `unbind` can detach its
 * listener.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.ai.widget.cropper.CropImageView;
import com.baidu.netdisk.R;

public class A4P81CropActivity_ViewBinding implements Unbinder {
  private A4P81CropActivity target;

  private View view7f0a0b1d;

  private View view7f0a0b87;

  private View view7f0a0bc6;

  private View view7f0a0c88;

  @UiThread
  public A4P81CropActivity_ViewBinding(A4P81CropActivity target) {
    // With no root given, lookups are made in the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A4P81CropActivity_ViewBinding(final A4P81CropActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is "required": a missing view fails right away, with a message naming the
    // field.
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'mCropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'mLlClose' and method 'onViewClick'");
    target.mLlClose = Utils.castView(view, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
    view7f0a0b1d = view;
    // The debouncing listener drops clicks that arrive too close together, on top of the
    // `isFastClick` check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'mLlOk' and method 'onViewClick'");
    target.mLlOk = Utils.castView(view, R.id.ll_ok, "field 'mLlOk'", LinearLayout.class);
    view7f0a0b87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvClearMark = Utils.findRequiredViewAsType(source, R.id.tv_clear_mark, "field 'tvClearMark'", TextView.class);
    target.ivClearMark = Utils.findRequiredViewAsType(source, R.id.iv_clear_mark, "field 'ivClearMark'", ImageView.class);
    // The rotate view is kept only for its click listener; no activity field refers to it.
    view = Utils.findRequiredView(source, R.id.tv_rotate_left, "method 'onViewClick'");
    view7f0a0bc6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // `tv_clear_mark` is looked up a second time, because besides filling `tvClearMark` it also
    // needs a click listener.
    view = Utils.findRequiredView(source, R.id.tv_clear_mark, "method 'onViewClick'");
    view7f0a0c88 = view;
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
    A4P81CropActivity target = this.target;
    // A second `unbind` throws, since `target` was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;
    target.mLlClose = null;
    target.rootView = null;
    target.mLlOk = null;
    target.tvClearMark = null;
    target.ivClearMark = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    view7f0a0b1d.setOnClickListener(null);
    view7f0a0b1d = null;
    view7f0a0b87.setOnClickListener(null);
    view7f0a0b87 = null;
    view7f0a0bc6.setOnClickListener(null);
    view7f0a0bc6 = null;
    view7f0a0c88.setOnClickListener(null);
    view7f0a0c88 = null;
  }
}
