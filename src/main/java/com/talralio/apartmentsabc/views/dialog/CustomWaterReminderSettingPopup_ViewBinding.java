/*
 * Binds CustomWaterReminderSettingPopup's eight view fields and three click targets, and clears
 * them again in unbind. The time-period row, the interval row and the cancel text all go to the
 * popup's single onClick, which tells them apart by view id. The on/off switch is bound only as a
 * field here; the popup sets its click listener itself. The one-argument constructor searches the
 * popup's own view tree.
 */
package com.talralio.apartmentsabc.views.dialog;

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

public class CustomWaterReminderSettingPopup_ViewBinding implements Unbinder {
    private CustomWaterReminderSettingPopup target;

    /**
     * The click targets are kept so unbind can detach their listeners.
     */
    private View timePeriodView;

    private View intervalView;

    private View cancelView;

    @UiThread
    public CustomWaterReminderSettingPopup_ViewBinding(CustomWaterReminderSettingPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomWaterReminderSettingPopup_ViewBinding(final CustomWaterReminderSettingPopup target,
            View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type, so a layout mismatch fails as soon as the popup binds.
        target.mSwitchWaterReminder = Utils.findRequiredViewAsType(source, R.id.switch_water_reminder, "field 'mSwitchWaterReminder'", ImageView.class);
        target.mLlSettingsContainer = Utils.findRequiredViewAsType(source, R.id.ll_settings_container, "field 'mLlSettingsContainer'", LinearLayout.class);
        target.mTvTimePeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_time_period_value, "field 'mTvTimePeriodValue'", TextView.class);
        target.mTvTimePeriodLabel = Utils.findRequiredViewAsType(source, R.id.tv_time_period_label, "field 'mTvTimePeriodLabel'", TextView.class);
        target.mIvTimePeriodIcon = Utils.findRequiredViewAsType(source, R.id.iv_time_period_icon, "field 'mIvTimePeriodIcon'", ImageView.class);
        target.mTvIntervalValue = Utils.findRequiredViewAsType(source, R.id.tv_interval_value, "field 'mTvIntervalValue'", TextView.class);
        target.mTvIntervalLabel = Utils.findRequiredViewAsType(source, R.id.tv_interval_label, "field 'mTvIntervalLabel'", TextView.class);
        target.mIvIntervalIcon = Utils.findRequiredViewAsType(source, R.id.iv_interval_icon, "field 'mIvIntervalIcon'", ImageView.class);
        // Views bound only for clicks just have to exist; their type is not checked.
        view = Utils.findRequiredView(source, R.id.ll_time_period, "method 'onClick'");
        timePeriodView = view;
        // All three listeners forward to the same onClick. The debouncing base class lets one
        // click through and drops repeats until it re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_interval, "method 'onClick'");
        intervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of clearing twice.
        CustomWaterReminderSettingPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the popup's view fields are null, so helpers that use them, such as
        // updateViews or setSettingsEnabled, must not run after dismiss.
        target.mSwitchWaterReminder = null;
        target.mLlSettingsContainer = null;
        target.mTvTimePeriodValue = null;
        target.mTvTimePeriodLabel = null;
        target.mIvTimePeriodIcon = null;
        target.mTvIntervalValue = null;
        target.mTvIntervalLabel = null;
        target.mIvIntervalIcon = null;

        // Removing the listeners means these views no longer hold a reference back to the popup.
        timePeriodView.setOnClickListener(null);
        timePeriodView = null;
        intervalView.setOnClickListener(null);
        intervalView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
