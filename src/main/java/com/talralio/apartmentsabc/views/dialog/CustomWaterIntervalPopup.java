/*
 * Bottom sheet for picking a water-reminder interval from a fixed list of minute values on a wheel
 * picker. The picker works in indexes into INTERVAL_VALUES, not in minutes. onCreate maps the
 * caller's minutes to an index, the change listener relabels the list as the user scrolls, and
 * confirm maps the chosen index back to minutes for the listener. Views are bound in onCreate and
 * unbound in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * 喝水提醒间隔选择弹框
 */
public class CustomWaterIntervalPopup extends BottomPopupView {

    @BindView(R.id.np_interval)
    NumberPicker mNpInterval;

    /**
     * Only read once in onCreate, to choose the starting index.
     */
    private int mInitInterval;
    private OnIntervalSelectListener mListener;
    private Unbinder unbinder;

    /**
     * Picker index i shows and returns INTERVAL_VALUES[i]. The picker's max is derived from the
     * array length, so onCreate follows any change to this list.
     */
    private static final int[] INTERVAL_VALUES = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120};

    public interface OnIntervalSelectListener {
        void onSelect(int interval);
    }

    public CustomWaterIntervalPopup(@NonNull Context context, int initInterval, OnIntervalSelectListener listener) {
        super(context);
        this.mInitInterval = initInterval;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_popup_custom_water_interval;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Cancel closes without notifying anyone. Confirm reports the current minutes before closing,
     * and if no listener was given it just closes.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mListener != null) {
                    mListener.onSelect(getSelectedInterval());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // 设置 NumberPicker
        // 设置范围（索引 0-11）
        mNpInterval.setMinValue(0);
        // Gives the range 0..11 for the twelve entries. It is set before setValue below so the
        // starting index lies inside it.
        mNpInterval.setMaxValue(INTERVAL_VALUES.length - 1);
        
        // 找到初始值对应的索引
        int initialIndex = findClosestIntervalIndex(mInitInterval);
        mNpInterval.setValue(initialIndex);
        
        // 设置显示名称
        updateDisplayedValues(initialIndex);
        
        // 监听值变化
        mNpInterval.setOnValueChangedListener(new com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(com.shawnlin.numberpicker.NumberPicker picker, int oldVal, int newVal) {
                // 更新显示名称，滚动到的项目加上"分钟"
                updateDisplayedValues(newVal);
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
     * 找到最接近目标值的索引
     */
    private int findClosestIntervalIndex(int target) {
        // Returns the first entry at or above target, not the numerically nearest one. For
        // example, 25 gives index 2 (30), 30 gives index 2, and 0 or any negative value gives
        // index 0.
        for (int i = 0; i < INTERVAL_VALUES.length; i++) {
            if (INTERVAL_VALUES[i] >= target) {
                return i;
            }
        }
        // Targets above the last entry, such as 200, fall back to index 11 (120).
        return INTERVAL_VALUES.length - 1;
    }
    
    /**
     * 获取选中的间隔值
     */
    private int getSelectedInterval() {
        // The picker value is an index: 3 maps to 40 minutes.
        int index = mNpInterval.getValue();
        return INTERVAL_VALUES[index];
    }
    
    /**
     * 更新显示的文本值
     * @param selectedIndex 当前选中的索引，滚动到的项目加上"分钟"
     */
    private void updateDisplayedValues(int selectedIndex) {
        // A new label array is built on every scroll so the minute suffix follows the selection.
        // For example, selectedIndex 2 yields "10", "20", "30分钟", "40", and so on.
        String[] displayedValues = new String[INTERVAL_VALUES.length];
        for (int i = 0; i < INTERVAL_VALUES.length; i++) {
            if (i == selectedIndex) {
                // 选中的项目加上"分钟"
                displayedValues[i] = INTERVAL_VALUES[i] + "分钟";
            } else {
                // 其他项目只显示数字
                displayedValues[i] = String.valueOf(INTERVAL_VALUES[i]);
            }
        }
        mNpInterval.setDisplayedValues(displayedValues);
    }
}
