/*
 * Wires a VocabularyCardFragment to its inflated layout. The constructor finds fourteen views
 * under the source root and assigns them to the fragment's fields. Two of them, the device-name
 * row and a second device-name text, forward their clicks to the fragment's onViewClick. Those two
 * views are also kept here so unbind can detach their listeners. unbind then nulls every field it
 * set, and a second unbind throws.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.zyp.cardview.YcCardView;

import www.linwg.org.lib.LCardView;

public class VocabularyCardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  private VocabularyCardFragment target;

  /**
   * Holds the view that received a listener, so unbind can remove it later;
   * mTvDeviceName7ClickView does the same.
   */
  private View mLlDeviceNameClickView;

  private View mTvDeviceName7ClickView;

  @UiThread
  public VocabularyCardFragment_ViewBinding(final VocabularyCardFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onViewClick, so a missing id fails with a message
    // pointing at both bindings.
    view = Utils.findRequiredView(source, R.id.ll_device_name, "field 'mLlDeviceName' and method 'onViewClick'");
    target.mLlDeviceName = Utils.castView(view, R.id.ll_device_name, "field 'mLlDeviceName'", LinearLayout.class);
    mLlDeviceNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share onViewClick, so the fragment distinguishes them by the id of
        // v.
        target.onViewClick(v);
      }
    });
    // Found and type-checked in one step; a missing id or wrong type throws IllegalStateException
    // during binding.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    // The declared class must match the layout's view exactly enough to pass the type check;
    // changing the widget in XML needs the matching change here.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", LCardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lvNewYear, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lvNewYear2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_top_function_7, "field 'mLlTopFunction7'", LinearLayout.class);
    // The view variable is reused for this second clickable view; its earlier value is already
    // saved in mLlDeviceNameClickView.
    view = Utils.findRequiredView(source, R.id.tv_device_name_7, "field 'mTvDeviceName7' and method 'onViewClick'");
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_device_name_7, "field 'mTvDeviceName7'", TextView.class);
    mTvDeviceName7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.ycCardView, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VocabularyCardFragment target = this.target;
    // Guards against a repeated unbind, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the old views be collected while the fragment object outlives
    // them.
    target.mLlDeviceName = null;
    target.mTvDeviceName = null;
    target.mFlContainer = null;
    target.mCardView = null;
    target.banner = null;
    target.lvNewYear = null;
    target.lvNewYear2 = null;
    target.mLlTopFunction7 = null;
    target.mTvDeviceName7 = null;
    target.mYcCardView = null;
    target.mImgEdgeLine = null;
    target.mLlContent = null;
    target.mLlFunction = null;
    target.mLlBanner = null;

    // The listeners capture target, so clearing them stops the views from keeping the fragment
    // reachable.
    mLlDeviceNameClickView.setOnClickListener(null);
    mLlDeviceNameClickView = null;
    mTvDeviceName7ClickView.setOnClickListener(null);
    mTvDeviceName7ClickView = null;
  }
}
