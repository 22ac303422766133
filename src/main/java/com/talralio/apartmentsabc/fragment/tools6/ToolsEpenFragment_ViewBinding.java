/*
 * Connects ToolsEpenFragment's fields to views under a given root and sends taps on two of those
 * views to its onViewClick. The constructor looks up each required view by id and casts it to the
 * field's type. It keeps the two clickable views so that unbind can detach their listeners before
 * it nulls every bound field. The constructor must run first, and unbind can succeed only once per
 * instance.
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

public class ToolsEpenFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ToolsEpenFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on the device-name row.
   */
  private View mLlDeviceNameView;

  private View mTvDeviceName7View;

  @UiThread
  public ToolsEpenFragment_ViewBinding(final ToolsEpenFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, and the description names both
    // uses so a missing id is reported against each.
    view = Utils.findRequiredView(source, R.id.ll_device_name, "field 'mLlDeviceName' and method 'onViewClick'");
    target.mLlDeviceName = Utils.castView(view, R.id.ll_device_name, "field 'mLlDeviceName'", LinearLayout.class);
    mLlDeviceNameView = view;
    // ButterKnife's debouncing listener suppresses repeated taps that come in quick succession, so
    // a burst of taps reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", LCardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_new_year, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lv_new_year2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_top_function_7, "field 'mLlTopFunction7'", LinearLayout.class);
    // Second click target. It shares onViewClick with the device-name row, so the fragment must
    // tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_device_name_7, "field 'mTvDeviceName7' and method 'onViewClick'");
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_device_name_7, "field 'mTvDeviceName7'", TextView.class);
    mTvDeviceName7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.yc_card_view_gameplay, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsEpenFragment target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed before the views are released because both anonymous listeners capture
    // target and would otherwise keep referring to the fragment.
    mLlDeviceNameView.setOnClickListener(null);
    mLlDeviceNameView = null;
    mTvDeviceName7View.setOnClickListener(null);
    mTvDeviceName7View = null;
  }
}
