/*
 * Binds the activity's seven view fields by id from a root view and clears them again on unbind.
 * findRequiredViewAsType throws when an id is missing or of the wrong type, naming the field in
 * its message.
 */
package com.talralio.apartmentsabc.activity.equipment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class EquipmentUpgradingActivity_ViewBinding implements Unbinder {
  private EquipmentUpgradingActivity target;

  @UiThread
  public EquipmentUpgradingActivity_ViewBinding(EquipmentUpgradingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentUpgradingActivity_ViewBinding(EquipmentUpgradingActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", HomeHeaderView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.mTvProgress, "field 'mTvProgress'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvUpgradeStatus = Utils.findRequiredViewAsType(source, R.id.mTvUpgradeStatus, "field 'mTvUpgradeStatus'", TextView.class);
    target.mTvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.mTvDeviceVersion, "field 'mTvDeviceVersion'", TextView.class);
    target.mTvEquipmentModel = Utils.findRequiredViewAsType(source, R.id.mTvEquipmentModel, "field 'mTvEquipmentModel'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.mTvDeviceName, "field 'mTvDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentUpgradingActivity target = this.target;
    // A second unbind throws, and target is cleared first so this binding keeps no reference to
    // the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvProgress = null;
    target.mProgressBar = null;
    target.mTvUpgradeStatus = null;
    target.mTvDeviceVersion = null;
    target.mTvEquipmentModel = null;
    target.mTvDeviceName = null;
  }
}
