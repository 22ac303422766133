/*
 * Connects BoxDeviceMangerActivity's views to its fields and click handler, and later releases
 * them. The two-argument constructor stores 13 required views in the target's fields; two of them,
 * tv_modify_permission and tv_all_unbind, also get click listeners, and four more views get
 * listeners without a target field. Each of the six listeners calls target.onViewClick with the
 * clicked view. The six clickable views are also held in private fields here so unbind can remove
 * their listeners after it clears the target's fields, and unbind throws if it is called a second
 * time.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

/** ButterKnife's binding for BoxDeviceMangerActivity's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class BoxDeviceMangerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it first and uses that null to reject a repeated call.
   */
  private BoxDeviceMangerActivity target;

  /**
   * The R.id.tv_modify_permission view, also stored as mTvModifyPermission, kept here for removing
   * its listener.
   */
  private View view7f0a1ffb;

  /**
   * The R.id.tv_all_unbind view, also stored as mTvAllUnbind, kept here for removing its listener.
   */
  private View view7f0a1c71;

  /**
   * The R.id.tv_allot view; it exists only here, not on the target.
   */
  private View view7f0a1c72;

  /**
   * The R.id.tv_share view; it exists only here, not on the target.
   */
  private View view7f0a220f;

  /**
   * The R.id.tv_configure view; it exists only here, not on the target.
   */
  private View view7f0a1d72;

  /**
   * The R.id.tv_unbind view; it exists only here, not on the target.
   */
  private View view7f0a234f;

  /**
   * Searches the window's decor view, so the activity's content must be set before this binding is
   * created.
   */
  @UiThread
  public BoxDeviceMangerActivity_ViewBinding(BoxDeviceMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view class throws from Utils partway through, leaving the earlier target
   * fields already assigned.
   */
  @UiThread
  public BoxDeviceMangerActivity_ViewBinding(final BoxDeviceMangerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDeviceWifi = Utils.findRequiredViewAsType(source, R.id.tv_device_wifi, "field 'mTvDeviceWifi'", TextView.class);
    target.mTvConfigureNet = Utils.findRequiredViewAsType(source, R.id.tv_configure_net, "field 'mTvConfigureNet'", TextView.class);
    target.mTvBoxNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_box_new_version, "field 'mTvBoxNewVersion'", TextView.class);
    target.mTvBoxFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_box_firmware_version, "field 'mTvBoxFirmwareVersion'", TextView.class);
    // mIsDefaultDevice must be a Switch in the layout, or the class check throws.
    target.mIsDefaultDevice = Utils.findRequiredViewAsType(source, R.id.is_default_device, "field 'mIsDefaultDevice'", Switch.class);
    target.mTvIsManage = Utils.findRequiredViewAsType(source, R.id.tv_is_manage, "field 'mTvIsManage'", TextView.class);
    // findRequiredView returns the plain View, castView checks it is a TextView for the field, and
    // the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_modify_permission, "field 'mTvModifyPermission' and method 'onViewClick'");
    target.mTvModifyPermission = Utils.castView(view, R.id.tv_modify_permission, "field 'mTvModifyPermission'", TextView.class);
    view7f0a1ffb = view;
    // Every listener here forwards to onViewClick, so the activity must tell all six views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_unbind, "field 'mTvAllUnbind' and method 'onViewClick'");
    target.mTvAllUnbind = Utils.castView(view, R.id.tv_all_unbind, "field 'mTvAllUnbind'", TextView.class);
    view7f0a1c71 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The recycler must be a RecyclerView4ScrollView; a plain RecyclerView in the layout fails the
    // class check.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView4ScrollView.class);
    target.mTvPrinterModel = Utils.findRequiredViewAsType(source, R.id.tv_printer_model, "field 'mTvPrinterModel'", TextView.class);
    // Listener-only binding: the view is never stored on the target, only in view7f0a1c72.
    view = Utils.findRequiredView(source, R.id.tv_allot, "method 'onViewClick'");
    view7f0a1c72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClick'");
    view7f0a220f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_configure, "method 'onViewClick'");
    view7f0a1d72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'onViewClick'");
    view7f0a234f = view;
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
    // Reading and nulling target before any clearing makes a second call fail with
    // IllegalStateException.
    BoxDeviceMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 13 target fields the constructor assigned, so the activity no longer holds these
    // views.
    target.mTitleView = null;
    target.mTvDeviceName = null;
    target.mTvUserName = null;
    target.mTvDeviceWifi = null;
    target.mTvConfigureNet = null;
    target.mTvBoxNewVersion = null;
    target.mTvBoxFirmwareVersion = null;
    target.mIsDefaultDevice = null;
    target.mTvIsManage = null;
    target.mTvModifyPermission = null;
    target.mTvAllUnbind = null;
    target.mRecyclerView = null;
    target.mTvPrinterModel = null;

    // Each listener captured target, so removing it stops clicks reaching the activity; the
    // private reference is dropped afterwards.
    view7f0a1ffb.setOnClickListener(null);
    view7f0a1ffb = null;
    view7f0a1c71.setOnClickListener(null);
    view7f0a1c71 = null;
    view7f0a1c72.setOnClickListener(null);
    view7f0a1c72 = null;
    view7f0a220f.setOnClickListener(null);
    view7f0a220f = null;
    view7f0a1d72.setOnClickListener(null);
    view7f0a1d72 = null;
    view7f0a234f.setOnClickListener(null);
    view7f0a234f = null;
  }
}
