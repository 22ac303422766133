/*
 * Connects BoxFileCopyActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching activity field. It also gives the picture and upload views click
 * listeners that forward to onViewClick. unbind reverses this, nulling the activity fields and
 * detaching the listeners, and may be called only once per binding.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BoxFileCopyActivity_ViewBinding implements Unbinder {
  private BoxFileCopyActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View viewIvA4Picture;

  private View viewTvUpload;

  @UiThread
  public BoxFileCopyActivity_ViewBinding(BoxFileCopyActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxFileCopyActivity_ViewBinding(final BoxFileCopyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is given a description of the field, so the error raised for a missing or
    // wrongly typed view can name it.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, R.id.iv_a4_picture, "field 'mIvA4Picture' and method 'onViewClick'");
    target.mIvA4Picture = Utils.castView(view, R.id.iv_a4_picture, "field 'mIvA4Picture'", ImageView.class);
    viewIvA4Picture = view;
    // Clicks reach doClick, which hands the clicked view to onViewClick, where its id picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onViewClick'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    viewTvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mItemVipImg = Utils.findRequiredViewAsType(source, R.id.item_vip_img, "field 'mItemVipImg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxFileCopyActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mIvA4Picture = null;
    target.mTvUpload = null;
    target.mItemVipImg = null;

    viewIvA4Picture.setOnClickListener(null);
    viewIvA4Picture = null;
    viewTvUpload.setOnClickListener(null);
    viewTvUpload = null;
  }
}
