/*
 * A bottom popup for picking a year, month and day with three number pickers, starting from
 * today's date. onCreate binds the pickers through ButterKnife, seeds mYear, mMonth and mDay from
 * the calendar, then sets up each picker. The pickers' change listeners keep those three fields in
 * step with what is shown, and the year and month listeners shrink the day range when the month
 * gets shorter. Confirm hands the three fields to the listener with a 1-based month, reset puts
 * everything back to today, and dismiss releases the bindings.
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

import java.util.Calendar;
import java.util.Locale;

import unnamed.Logger2;

public class CustomTimePopup extends BottomPopupView {

    private Unbinder unbinder;

    @BindView(R.id.np_year)
    NumberPicker mNpYear;

    @BindView(R.id.np_month)
    NumberPicker mNpMonth;

    @BindView(R.id.np_date)
    NumberPicker mNpDate;

    /**
     * Selection state read by the confirm button; mMonth is 1-based (1 to 12), unlike
     * Calendar.MONTH.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    public interface OnSelectListener {
        void onSelect(int year, int month, int day);
    }

    /**
     * May be null; confirm then only dismisses.
     */
    private OnSelectListener mListener;

    public CustomTimePopup(@NonNull Context context, OnSelectListener listener) {
        super(context);

        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_time_picker;
    }

    @OnClick({R.id.tv_reset, R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        int index = view.getId();
        // Clicks arrive here from the bound cancel, confirm and reset views.
        switch (index) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_confirm:
                // Reports the values held in the fields, which the picker listeners update on
                // every change.
                if (mListener!=null)
                    mListener.onSelect(mYear, mMonth, mDay);
                dismiss();
                break;

            case R.id.tv_reset:
                Calendar calendar = Calendar.getInstance();
                mYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range the month
                // picker uses.
                mMonth = calendar.get(Calendar.MONTH) + 1;
                mDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Re-running the init methods sets new ranges and values and replaces the change
                // listeners.
                initYearView(mYear);
                initMonthView(mMonth);
                initDateView(mDay);
                break;
        }
    }

    /**
     * 获取当前月份的最后一天
     * @return
     */
    private int getCurrentMonthLastDay() {
        // Works on today's month. After the day is set to 1, rolling the day back by one wraps
        // within the same month to its last day instead of moving to the previous month, so a
        // 30-day month yields 30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 查询某个月份的最后一天
     * @param year
     * @param month
     * @return
     */
    private int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The month argument is 1-based, so 2 becomes Calendar index 1 (February), and rolling
        // back from day 1 gives 28 or 29 depending on the year.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    private void initYearView(int year) {
        // Allowed years run from 1970 up to the given year plus 20.
        mNpYear.setMaxValue(year + 20);
        mNpYear.setMinValue(1970);
        mNpYear.setValue(year);

        mNpYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Logger2.d(String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal));
                mYear = newVal;
                // The day maximum follows the newly chosen year, which matters for February. For
                // example, a kept day of 29 is greater than 28 in a non-leap year, so both the
                // picker and mDay drop to 1.
                mNpDate.setMaxValue(getMonthLastDay(mYear, mMonth));
                if (mDay > getMonthLastDay(mYear, mMonth)) {
                    mNpDate.setValue(1);
                    mDay = 1;
                }
            }
        });
    }

    private void initMonthView(int month) {
        mNpMonth.setMaxValue(12);
        mNpMonth.setMinValue(1);
        mNpMonth.setValue(month);

        mNpMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Logger2.d(String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal));
                mMonth = newVal;
                // Example: with day 31 selected, choosing month 4 sets the maximum to 30, and
                // because 31 > 30 the day resets to 1.
                mNpDate.setMaxValue(getMonthLastDay(mYear, mMonth));
                if (mDay > getMonthLastDay(mYear, mMonth)) {
                    mNpDate.setValue(1);
                    mDay = 1;
                }
            }
        });
    }

    private void initDateView(int day) {
        // The upper bound comes from today's month; the year and month listeners replace it once
        // either of those pickers changes.
        mNpDate.setMaxValue(getCurrentMonthLastDay());
        mNpDate.setMinValue(1);
        mNpDate.setValue(day);

        mNpDate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Logger2.d(String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal));
                mDay = newVal;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 绑定ButtonKnife
        unbinder = ButterKnife.bind(this);

        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        initYearView(mYear);
        initMonthView(mMonth);
        initDateView(mDay);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unbinding nulls the picker fields, so the init methods cannot run after dismiss.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
