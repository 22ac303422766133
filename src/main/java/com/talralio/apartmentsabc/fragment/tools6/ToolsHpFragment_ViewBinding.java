/*
 * Connects ToolsHpFragment's fields to views in its inflated layout and routes six debounced
 * clicks to the fragment's single onViewClick(View) handler. The constructor fills the fields and
 * attaches the listeners. unbind later reverses both steps and must be called only once per
 * binding. Three of the clickable views are also exposed as fields; the other three get only a
 * listener.
 */
package com.talralio.apartmentsabc.fragment.tools6;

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
import com.zyp.cardview.YcCardView;

/**
 * Holds the target and one reference per clickable view, so unbind can detach exactly the
 * listeners it attached.
 */
public class ToolsHpFragment_ViewBinding implements Unbinder {
  private ToolsHpFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same view is also stored in the
   * target's mTvDeviceName field.
   */
  private View deviceNameClickView;

  private View deviceName7ClickView;

  private View learnClickView;

  /**
   * clickView1 to clickView3 hold ll_document, ll_photo and ll_scanner_copy, which have no field
   * on the fragment, so these references are the only way to reach them at unbind.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  /**
   * Each lookup is a required one: a missing id or a view of the wrong class makes the helper
   * throw, naming the field or method in the message. The method therefore fails as soon as the
   * layout and the fragment disagree.
   */
  @UiThread
  public ToolsHpFragment_ViewBinding(final ToolsHpFragment target, View source) {
    this.target = target;

    View view;
    target.mLlDeviceName = Utils.findRequiredViewAsType(source, R.id.ll_device_name, "field 'mLlDeviceName'", LinearLayout.class);
    target.mTvPrintDetail = Utils.findRequiredViewAsType(source, R.id.tv_print_detail, "field 'mTvPrintDetail'", TextView.class);
    // Found untyped first because the same view serves both the field and the click listener;
    // castView then checks it against TextView.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName' and method 'onViewClick'");
    target.mTvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    deviceNameClickView = view;
    // Debouncing drops a second click that comes before the first has been processed, so
    // onViewClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mRvSmallTools = Utils.findRequiredViewAsType(source, R.id.rv_small_tools, "field 'mRvSmallTools'", RecyclerView.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_newyear, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lv_newyear_2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_top_function7, "field 'mLlTopFunction7'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_device_name7, "field 'mTvDeviceName7' and method 'onViewClick'");
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_device_name7, "field 'mTvDeviceName7'", TextView.class);
    deviceName7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.ycCardView, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_learn, "field 'mImgLearn' and method 'onViewClick'");
    target.mImgLearn = Utils.castView(view, R.id.img_learn, "field 'mImgLearn'", ImageView.class);
    learnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Only a listener is bound here, so the description mentions just the method; onViewClick must
    // tell this view apart by its id.
    view = Utils.findRequiredView(source, R.id.ll_document, "method 'onViewClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scanner_copy, "method 'onViewClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Nulls the fragment's fields, then removes each click listener, so the views no longer hold a
   * path back to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    ToolsHpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a second call fails at the check above
    // instead of touching views that were already released.
    this.target = null;

    target.mLlDeviceName = null;
    target.mTvPrintDetail = null;
    target.mTvDeviceName = null;
    target.mRvSmallTools = null;
    target.lvNewYear = null;
    target.lvNewYear2 = null;
    target.mLlTopFunction7 = null;
    target.mTvDeviceName7 = null;
    target.mYcCardView = null;
    target.mImgEdgeLine = null;
    target.mLlContent = null;
    target.mLlContainer = null;
    target.mImgLearn = null;

    deviceNameClickView.setOnClickListener(null);
    deviceNameClickView = null;
    deviceName7ClickView.setOnClickListener(null);
    deviceName7ClickView = null;
    learnClickView.setOnClickListener(null);
    learnClickView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
