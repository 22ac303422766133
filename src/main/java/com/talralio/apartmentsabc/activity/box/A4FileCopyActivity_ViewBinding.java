/*
 * Attaches A4FileCopyActivity's views and routes clicks from eleven views to its single
 * onViewClick. The constructor looks up each view under a root view. It stores thirteen of them in
 * the activity's fields and gives the eleven clickable ones a debouncing listener. Five of the
 * clickable views have no field in the activity and exist only as listener holders here. unbind
 * nulls the thirteen fields, then detaches all eleven listeners, and throws if it is called again.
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

import com.talralio.apartmentsabc.R;

public class A4FileCopyActivity_ViewBinding implements Unbinder {
  private A4FileCopyActivity target;

  /**
   * Each of the eleven View fields below holds one clickable view, so unbind can remove its
   * listener.
   */
  private View view2131363601;

  private View view2131368569;

  private View view2131367423;

  private View view2131363511;

  private View view2131367529;

  private View view2131367479;

  private View view2131362905;

  private View view2131366571;

  private View view2131366817;

  private View view2131367320;

  private View view2131365718;

  @UiThread
  public A4FileCopyActivity_ViewBinding(A4FileCopyActivity target) {
    // Searches from the decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A4FileCopyActivity_ViewBinding(final A4FileCopyActivity target, View source) {
    this.target = target;

    View view;
    // The header is bound as a TextView, so the layout's head_view must be a TextView or a
    // subclass, or the cast fails.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_a4_picture, "field 'mIvA4Picture' and method 'onViewClick'");
    target.mIvA4Picture = Utils.castView(view, R.id.iv_a4_picture, "field 'mIvA4Picture'", ImageView.class);
    view2131363601 = view;
    // Every click listener here calls the same onViewClick, so that method must dispatch on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only view: it gets a field but no listener.
    target.itemVipImg = Utils.findRequiredViewAsType(source, R.id.item_vip_img, "field 'itemVipImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onViewClick'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    view2131368569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recevery, "field 'mTvRecevery' and method 'onViewClick'");
    target.mTvRecevery = Utils.castView(view, R.id.tv_recevery, "field 'mTvRecevery'", TextView.class);
    view2131367423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLvRecevery = Utils.findRequiredViewAsType(source, R.id.lv_recevery, "field 'mLvRecevery'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'mIvPrint' and method 'onViewClick'");
    target.mIvPrint = Utils.castView(view, R.id.iv_print, "field 'mIvPrint'", ImageView.class);
    view2131363511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLvImgEditor = Utils.findRequiredViewAsType(source, R.id.lv_img_editor, "field 'mLvImgEditor'", LinearLayout.class);
    target.mLvSelectedImg = Utils.findRequiredViewAsType(source, R.id.lv_selected_img, "field 'mLvSelectedImg'", LinearLayout.class);
    target.mIvSelectedImg = Utils.findRequiredViewAsType(source, R.id.iv_selected_img, "field 'mIvSelectedImg'", ImageView.class);
    target.mTvPaperPrintTip = Utils.findRequiredViewAsType(source, R.id.tv_paper_print_tip, "field 'mTvPaperPrintTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_pictrue, "field 'mTvSelectPictrue' and method 'onViewClick'");
    target.mTvSelectPictrue = Utils.castView(view, R.id.tv_select_pictrue, "field 'mTvSelectPictrue'", TextView.class);
    view2131367529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_picture, "field 'tvSavePicture' and method 'onViewClick'");
    // The id is iv_save_picture but the cast is to TextView; the layout element with that id must
    // be a TextView for the cast to succeed.
    target.tvSavePicture = Utils.castView(view, R.id.iv_save_picture, "field 'tvSavePicture'", TextView.class);
    view2131367479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound only for its click: the activity has no field for img_one, so this class holds the
    // only reference it keeps.
    view = Utils.findRequiredView(source, R.id.img_one, "method 'onViewClick'");
    view2131362905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The same click-only binding is used for tv_pic_select, tv_face_unrase, tv_roated and
    // tv_close.
    view = Utils.findRequiredView(source, R.id.tv_pic_select, "method 'onViewClick'");
    view2131366571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_unrase, "method 'onViewClick'");
    view2131366817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roated, "method 'onViewClick'");
    view2131367320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClick'");
    view2131365718 = view;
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
    A4FileCopyActivity target = this.target;
    // Guards against a repeated unbind, since the fields below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the thirteen views with activity fields are cleared here; the five click-only views are
    // released through the listener fields below.
    target.mHeadView = null;
    target.mIvA4Picture = null;
    target.itemVipImg = null;
    target.mTvUpload = null;
    target.mTvRecevery = null;
    target.mLvRecevery = null;
    target.mIvPrint = null;
    target.mLvImgEditor = null;
    target.mLvSelectedImg = null;
    target.mIvSelectedImg = null;
    target.mTvPaperPrintTip = null;
    target.mTvSelectPictrue = null;
    target.tvSavePicture = null;

    // Each listener removal must come before its field is set to null, or it would dereference
    // null.
    view2131363601.setOnClickListener(null);
    view2131363601 = null;
    view2131368569.setOnClickListener(null);
    view2131368569 = null;
    view2131367423.setOnClickListener(null);
    view2131367423 = null;
    view2131363511.setOnClickListener(null);
    view2131363511 = null;
    view2131367529.setOnClickListener(null);
    view2131367529 = null;
    view2131367479.setOnClickListener(null);
    view2131367479 = null;
    view2131362905.setOnClickListener(null);
    view2131362905 = null;
    view2131366571.setOnClickListener(null);
    view2131366571 = null;
    view2131366817.setOnClickListener(null);
    view2131366817 = null;
    view2131367320.setOnClickListener(null);
    view2131367320 = null;
    view2131365718.setOnClickListener(null);
    view2131365718 = null;
  }
}
