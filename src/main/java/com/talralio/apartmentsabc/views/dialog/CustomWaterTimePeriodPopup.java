/*
 * Bottom sheet with two hour pickers for the start and end of the reminder period. onCreate binds
 * the pickers and sets them to the caller's hours. On confirm, both values are read. A start later
 * than the end is rejected with a toast and the sheet stays open; otherwise the pair is reported
 * and the sheet closes. Equal hours are accepted.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * 时间段选择弹框
 */
public class CustomWaterTimePeriodPopup extends BottomPopupView {

    @BindView(R.id.np_start_hour)
    NumberPicker mNpStartHour;

    @BindView(R.id.np_end_hour)
    NumberPicker mNpEndHour;

    /**
     * Only used to seed the pickers in onCreate.
     */
    private int mInitStartHour;
    private int mInitEndHour;
    private OnTimePeriodSelectListener mListener;
    private Unbinder unbinder;

    public interface OnTimePeriodSelectListener {
        void onSelect(int startHour, int endHour);
    }

    public CustomWaterTimePeriodPopup(@NonNull Context context, int initStartHour, int initEndHour, OnTimePeriodSelectListener listener) {
        super(context);
        this.mInitStartHour = initStartHour;
        this.mInitEndHour = initEndHour;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_popup_custom_water_time_period;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Validation runs only when a listener is set; without one, confirm simply
                // dismisses.
                if (mListener != null) {
                    int startHourValue = mNpStartHour.getValue();
                    int endHourValue = mNpEndHour.getValue();
                    // For example, start 22 and end 8 is rejected, while start 8 and end 8 passes.
                    if (startHourValue > endHourValue) {
                        Toast.makeText(getContext(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                        // Returning here skips dismiss, so the user can correct the hours in the
                        // same sheet.
                        return;
                    }
                    mListener.onSelect(startHourValue, endHourValue);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The pickers must be bound before their values are set below.
        unbinder = ButterKnife.bind(this);
        // 设置 NumberPicker 初始值
        mNpStartHour.setValue(mInitStartHour);
        mNpEndHour.setValue(mInitEndHour);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null only if onCreate never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
