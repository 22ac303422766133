/*
 * Binds the CustomDeviceInfoPopup's views to its fields and sends clicks on five buttons to its
 * onClick method, then undoes both in unbind. The constructor looks up every view by id under
 * source. Fourteen views go into target fields. The five buttons get a debouncing listener and are
 * kept only in view1 to view5, so that unbind can reach them again. The constructor has to run
 * first, and unbind may run just once, because the target reference also records whether the
 * bindings are still in place.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomDeviceInfoPopup_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind; a null value is what makes a second
   * unbind throw.
   */
  private CustomDeviceInfoPopup target;

  /**
   * view1 to view5 hold btn_device_config, btn_paper_width, btn_paper_offback, btn_paper_shut and
   * btn_charge_log, in that order; the popup has no fields for these buttons.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public CustomDeviceInfoPopup_ViewBinding(CustomDeviceInfoPopup target) {
    // Uses the popup itself as the root to search, so its layout must already be inflated, or the
    // first lookup throws.
    this(target, target);
  }

  @UiThread
  public CustomDeviceInfoPopup_ViewBinding(final CustomDeviceInfoPopup target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the exception raised when the id is missing under
    // source or the view is not of the given class.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.tv_paper_width = Utils.findRequiredViewAsType(source, R.id.tv_paper_width, "field 'tv_paper_width'", TextView.class);
    target.mImgWidth = Utils.findRequiredViewAsType(source, R.id.iv_width, "field 'mImgWidth'", ImageView.class);
    target.tv_offback_width = Utils.findRequiredViewAsType(source, R.id.tv_offback_width, "field 'tv_offback_width'", TextView.class);
    target.tv_off_time = Utils.findRequiredViewAsType(source, R.id.tv_off_time, "field 'tv_off_time'", TextView.class);
    target.tv_dev_battery = Utils.findRequiredViewAsType(source, R.id.tv_dev_battery, "field 'tv_dev_battery'", TextView.class);
    target.rlWifiStatus = Utils.findRequiredViewAsType(source, R.id.rl_wifi_status, "field 'rlWifiStatus'", RelativeLayout.class);
    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
    target.rlWifiUser = Utils.findRequiredViewAsType(source, R.id.rl_wifi_user, "field 'rlWifiUser'", RelativeLayout.class);
    target.tvWifiUser = Utils.findRequiredViewAsType(source, R.id.tv_wifi_user, "field 'tvWifiUser'", TextView.class);
    target.tvShutTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_shut_time_hint, "field 'tvShutTimeHint'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.recording_mode, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbLeft = Utils.findRequiredViewAsType(source, R.id.voice_left, "field 'mRbLeft'", RadioButton.class);
    target.mRbRight = Utils.findRequiredViewAsType(source, R.id.voice_right, "field 'mRbRight'", RadioButton.class);
    // Buttons that only need a listener are fetched as plain View, with no cast.
    view = Utils.findRequiredView(source, R.id.btn_device_config, "method 'onClick'");
    view1 = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons call the same onClick with the clicked view, so the popup has to tell
        // them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_paper_width, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_paper_offback, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_paper_shut, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_log, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDeviceInfoPopup target = this.target;
    // The target is cleared before anything else, so a repeated call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceName = null;
    target.tv_paper_width = null;
    target.mImgWidth = null;
    target.tv_offback_width = null;
    target.tv_off_time = null;
    target.tv_dev_battery = null;
    target.rlWifiStatus = null;
    target.tvWifiStatus = null;
    target.rlWifiUser = null;
    target.tvWifiUser = null;
    target.tvShutTimeHint = null;
    target.mRadioGroup = null;
    target.mRbLeft = null;
    target.mRbRight = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the popup and would otherwise stay attached to the view.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
