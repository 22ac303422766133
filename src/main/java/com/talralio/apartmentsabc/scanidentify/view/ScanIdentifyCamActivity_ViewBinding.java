/*
 * Connects ScanIdentifyCamActivity's view fields to the views in its layout and later releases
 * them. The constructor looks up each field's view by id in a root view, and unbind sets the same
 * fields back to null. The activity's own code relies on these fields being filled before any of
 * its view access runs.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.scanidentify.view.wiget.StringScrollPicker;

public class ScanIdentifyCamActivity_ViewBinding implements Unbinder {
  private ScanIdentifyCamActivity target;

  @UiThread
  public ScanIdentifyCamActivity_ViewBinding(ScanIdentifyCamActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanIdentifyCamActivity_ViewBinding(ScanIdentifyCamActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the type does not
    // match.
    target.rl_cam = Utils.findRequiredViewAsType(source, R.id.rl_cam, "field 'rl_cam'", RelativeLayout.class);
    target.ss_picker_scan_identify = Utils.findRequiredViewAsType(source, R.id.ss_picker_scan_identify, "field 'ss_picker_scan_identify'", StringScrollPicker.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_take_photo_scan_identify = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_scan_identify, "field 'iv_take_photo_scan_identify'", ImageView.class);
    target.ll_flash_scan_identify = Utils.findRequiredViewAsType(source, R.id.ll_flash_scan_identify, "field 'll_flash_scan_identify'", LinearLayout.class);
    target.iv_flash_scan_identify = Utils.findRequiredViewAsType(source, R.id.iv_flash_scan_identify, "field 'iv_flash_scan_identify'", ImageView.class);
    target.ll_flash_scan_identifys = Utils.findRequiredViewAsType(source, R.id.ll_flash_scan_identifys, "field 'll_flash_scan_identifys'", LinearLayout.class);
    target.iv_flash_scan_identifys = Utils.findRequiredViewAsType(source, R.id.iv_flash_scan_identifys, "field 'iv_flash_scan_identifys'", ImageView.class);
    target.tv_album_scan_identify = Utils.findRequiredViewAsType(source, R.id.tv_album_scan_identify, "field 'tv_album_scan_identify'", LinearLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.tv_language_select = Utils.findRequiredViewAsType(source, R.id.tv_language_select, "field 'tv_language_select'", TextView.class);
    target.mTvOcrType = Utils.findRequiredViewAsType(source, R.id.mTvOcrType, "field 'mTvOcrType'", TextView.class);
    target.mTvOcrTimes = Utils.findRequiredViewAsType(source, R.id.mTvOcrTimes, "field 'mTvOcrTimes'", TextView.class);
    target.mLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.mLayoutSwitch, "field 'mLayoutSwitch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanIdentifyCamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the null check and throws
    // IllegalStateException.
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.rl_cam = null;
    target.ss_picker_scan_identify = null;
    target.iv_close = null;
    target.iv_take_photo_scan_identify = null;
    target.ll_flash_scan_identify = null;
    target.iv_flash_scan_identify = null;
    target.ll_flash_scan_identifys = null;
    target.iv_flash_scan_identifys = null;
    target.tv_album_scan_identify = null;
    target.mSurfaceView = null;
    target.tv_language_select = null;
    target.mTvOcrType = null;
    target.mTvOcrTimes = null;
    target.mLayoutSwitch = null;
  }
}
