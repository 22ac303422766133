/*
 * Bottom sheet for a device's water-reminder settings: an on/off switch, a start–end hour period
 * and an interval in minutes. The current values live in this class's fields, seeded by the
 * constructor. Each change updates those fields, refreshes the text and reports all four values
 * through onSettingChanged; a change is either a toggle of the switch or a value confirmed in the
 * nested time-period or interval popup. While the reminder is off, the period and interval rows
 * are dimmed and their clicks do nothing. Views are bound in onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.common.api.FamilyApi;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.NetworkUtils;
import unnamed.PopupBuilder;

/**
 * 喝水提醒配置弹框
 */
public class CustomWaterReminderSettingPopup extends BottomPopupView {

    @BindView(R.id.switch_water_reminder)
    ImageView mSwitchWaterReminder;

    @BindView(R.id.ll_settings_container)
    LinearLayout mLlSettingsContainer;

    @BindView(R.id.tv_time_period_value)
    TextView mTvTimePeriodValue;

    @BindView(R.id.tv_time_period_label)
    TextView mTvTimePeriodLabel;

    @BindView(R.id.iv_time_period_icon)
    ImageView mIvTimePeriodIcon;

    @BindView(R.id.tv_interval_value)
    TextView mTvIntervalValue;

    @BindView(R.id.tv_interval_label)
    TextView mTvIntervalLabel;

    @BindView(R.id.iv_interval_icon)
    ImageView mIvIntervalIcon;

    private Unbinder unbinder;

    /**
     * Device identifier, passed to FamilyApi by saveSettingToServer.
     */
    private String mDeviceSn;
    /**
     * Current switch state. It gates the period and interval rows and is flipped in place by the
     * switch listener.
     */
    private boolean mIsEnabled;
    private int mStartHour;
    private int mEndHour;
    private int mIntervalMinutes;
    /**
     * Every report carries all four values, so the receiver always gets a complete setting rather
     * than a partial update.
     */
    private OnWaterReminderSettingListener mListener;

    public interface OnWaterReminderSettingListener {
        void onSettingChanged(boolean enabled, int startHour, int endHour, int intervalMinutes);
        void onCancel();
    }

    public CustomWaterReminderSettingPopup(@NonNull Context context, String deviceSn, boolean isEnabled,
                                          int startHour, int endHour, int intervalMinutes,
                                          OnWaterReminderSettingListener listener) {
        super(context);
        this.mDeviceSn = deviceSn;
        this.mIsEnabled = isEnabled;
        this.mStartHour = startHour;
        this.mEndHour = endHour;
        this.mIntervalMinutes = intervalMinutes;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_popup_custom_water_reminder_setting;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * The switch is not in this list; it gets its own listener in onCreate.
     */
    @OnClick({R.id.ll_time_period, R.id.ll_interval, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time_period:
                // While the reminder is off, this returns without opening a picker, whatever the
                // row's enabled flag is.
                if (!mIsEnabled) {
                    return;
                }
                showTimePeriodPicker();
                break;
            case R.id.ll_interval:
                if (!mIsEnabled) {
                    return;
                }
                showIntervalPicker();
                break;
            // Cancel notifies before dismissing. Changes made earlier were already reported when
            // they happened and are not undone here.
            case R.id.tv_cancel:
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because updateViews, updateSwitchImage and setSettingsEnabled
        // all use the bound views.
        unbinder = ButterKnife.bind(this);
        
        // 设置时间段和间隔文本
        updateViews();
        
        // 根据开关状态设置图片和UI
        updateSwitchImage(mIsEnabled);
        // The constructor's values are shown, and the rows enabled or disabled to match, before
        // the switch listener is attached.
        setSettingsEnabled(mIsEnabled);
        
        // 设置开关点击事件
        mSwitchWaterReminder.setOnClickListener(v -> {
            // The toggle is reported at once, with the current period and interval unchanged.
            mIsEnabled = !mIsEnabled;
            updateSwitchImage(mIsEnabled);
            setSettingsEnabled(mIsEnabled);
            if (mListener != null) {
                mListener.onSettingChanged(mIsEnabled, mStartHour, mEndHour, mIntervalMinutes);
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 保存配置到服务器
     */
    private void saveSettingToServer() {
        // With no network the method returns and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }

        // Sends whatever the fields hold now, including changes confirmed in the nested pickers.
        FamilyApi api = new FamilyApi(getContext());
        api.saveWaterReminderSetting(
                mDeviceSn,
                mIsEnabled,
                mStartHour,
                mEndHour,
                mIntervalMinutes
        );
    }

    /**
     * 更新开关图片
     */
    private void updateSwitchImage(boolean isEnabled) {
        mSwitchWaterReminder.setImageResource(isEnabled ? R.mipmap.vacuum_task_on : R.mipmap.vacuum_task_off);
    }

    /**
     * 设置定时配置区域可用/禁用状态
     */
    private void setSettingsEnabled(boolean enabled) {
        // In the disabled state, the container and icons drop to 40% opacity and the text turns to
        // lighter greys.
        float alpha = enabled ? 1.0f : 0.4f; // 禁用时透明度为40%
        mLlSettingsContainer.setAlpha(alpha);
        mLlSettingsContainer.setEnabled(enabled);
        
        // 根据启用状态设置文字颜色
        int labelColor = enabled ? Color.parseColor("#FF000000") : Color.parseColor("#FF999999");
        // In both states the value text is lighter than its label.
        int valueColor = enabled ? Color.parseColor("#FF666666") : Color.parseColor("#FFBBBBBB");
        mTvTimePeriodLabel.setTextColor(labelColor);
        mTvTimePeriodValue.setTextColor(valueColor);
        mTvIntervalLabel.setTextColor(labelColor);
        mTvIntervalValue.setTextColor(valueColor);
        
        // 设置图标透明度以反映禁用状态
        mIvTimePeriodIcon.setAlpha(alpha);
        mIvIntervalIcon.setAlpha(alpha);
        
        // 设置时间段和间隔项的可用状态
        findViewById(R.id.ll_time_period).setEnabled(enabled);
        findViewById(R.id.ll_interval).setEnabled(enabled);
    }

    /**
     * 更新视图显示
     */
    private void updateViews() {
        // Hours are zero-padded and minutes are fixed at :00, so 8 and 22 give "08:00-22:00".
        mTvTimePeriodValue.setText(String.format("%02d:00-%02d:00", mStartHour, mEndHour));
        // For example, 30 shows as "30分钟".
        mTvIntervalValue.setText(mIntervalMinutes + "分钟");
    }
    
    /**
     * 显示时间段选择器
     */
    private void showTimePeriodPicker() {
        // Opens a nested popup seeded with the current hours. Its callback runs only when the user
        // confirms there with a start no later than the end.
        CustomWaterTimePeriodPopup timePeriodPopup = new CustomWaterTimePeriodPopup(
                getContext(),
                mStartHour,
                mEndHour,
                (startHour, endHour) -> {
                    // The fields are stored before updateViews and the listener run, so both see
                    // the new hours.
                    mStartHour = startHour;
                    mEndHour = endHour;
                    updateViews();
                    if (mListener != null) {
                        mListener.onSettingChanged(mIsEnabled, mStartHour, mEndHour, mIntervalMinutes);
                    }
                }
        );
        new PopupBuilder.Builder(getContext()).asCustom(timePeriodPopup).show();
    }

    /**
     * 显示间隔选择器
     */
    private void showIntervalPicker() {
        // The interval popup opens at the first list entry not below the current minutes. For
        // example, 25 opens at 30, and 30 is reported only if the user confirms.
        CustomWaterIntervalPopup intervalPopup = new CustomWaterIntervalPopup(
                getContext(),
                mIntervalMinutes,
                interval -> {
                    // Same order as the time-period callback: store the value, refresh the text,
                    // then report all four values.
                    mIntervalMinutes = interval;
                    updateViews();
                    if (mListener != null) {
                        mListener.onSettingChanged(mIsEnabled, mStartHour, mEndHour, mIntervalMinutes);
                    }
                }
        );
        new PopupBuilder.Builder(getContext()).asCustom(intervalPopup).show();
    }
}
