/*
 * A date picker for a time sticker, with year, month and day number pickers set to today's date.
 * Each picker change runs updateDate. updateDate limits the day to the length of the chosen month
 * and fills in the zero-padded date text and the weekday name. On confirm the dialog closes and
 * passes the year, month and day to the listener.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.view.numpicker.NumberPicker;

import java.util.Calendar;

import unnamed.BaseDialog;

/**
 * @ClassName TimeStickerDialog
 * @Description 带时间印章
 */
public class TimeStickerDialog extends BaseDialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    public NumberPicker monthPicker;
    public NumberPicker yearPicker;
    public NumberPicker dayPicker;
    public TextView weekdayText;
    public TextView dateText;
    /**
     * Shown by the month picker in place of the numbers 1 to 12.
     */
    public String[] monthNames;
    public int year;
    /**
     * Counts from 1, unlike Calendar.MONTH, which counts from 0.
     */
    public int month;
    public int day;

    /**
     * Ordered Monday first, to match the index order in getWeekdayName.
     */
    public String[] weekdayNames;

    public OnTimeStickerDialogListener listener;

    public TimeStickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        monthNames = getContext().getResources().getStringArray(R.array.month_array);
        monthPicker = findViewById(R.id.month_picker);
        yearPicker = findViewById(R.id.year_picker);
        dayPicker = findViewById(R.id.day_picker);
        weekdayText = findViewById(R.id.weekday_text);
        dateText = findViewById(R.id.date_time);

        monthPicker.setDisplayedValues(monthNames);

        findViewById(R.id.tip_cancel).setOnClickListener(this);
        findViewById(R.id.time_picker_sure).setOnClickListener(this);

        dayPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        yearPicker.setOnValueChangedListener(this);

        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to match the picker's 1-to-12 values.
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DATE);

        yearPicker.setValue(year);
        monthPicker.setValue(month);
        dayPicker.setValue(day);

        weekdayNames = getContext().getResources().getStringArray(R.array.weekday_name_array);
    }

    @Override
    public int getLayoutId() {
        return R.layout.time_sticker_dialog_layout;
    }

    public String getWeekdayName(int day) {
        // Turns a Calendar DAY_OF_WEEK value into a Monday-first index. For example,
        // Calendar.SUNDAY maps to index 6 and Calendar.MONDAY to index 0. An unmatched value falls
        // back to the first name.
        int[] weekDayIndex = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
                Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
        for (int i = 0; i < weekDayIndex.length; i++) {
            if (weekDayIndex[i] == day) {
                return weekdayNames[i];
            }
        }
        return weekdayNames[0];
    }

    public void updateDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;

        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the year and month, so the current day cannot spill into the
        // next month. Otherwise, starting from the 31st and moving to a 30-day month would roll
        // over and give the wrong month length.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, year); // 年
        cal.set(Calendar.MONTH, month - 1); // 月，因为Calendar里的月是从0开始的，所以要-1
        int maxDate = cal.getActualMaximum(Calendar.DATE);
        dayPicker.setMaxValue(maxDate);
        // Limits the day to the month's length and moves the day picker to match. For example,
        // picking February 2023 while the day is 31 gives maxDate 28, so day becomes 28.
        if (day > maxDate) {
            dayPicker.setValue(maxDate);
            day = maxDate;
            this.day = maxDate;
        }

        cal.set(Calendar.DATE, day);
        // Pads a single-digit month or day with a 0. For example, 2024, 3, 5 shows as
        // "2024/03/05".
        if (day >= 10 && month >= 10) {
            dateText.setText(String.format("%s/%s/%s", year, month, day));
        } else if (day >= 10 && month < 10) {
            dateText.setText(String.format("%s/0%s/%s", year, month, day));
        } else if (day < 10 && month >= 10) {
            dateText.setText(String.format("%s/%s/0%s", year, month, day));
        } else if (day < 10 && month < 10) {
            dateText.setText(String.format("%s/0%s/0%s", year, month, day));
        }

        final int weekday = cal.get(Calendar.DAY_OF_WEEK);
        weekdayText.setText(getWeekdayName(weekday));

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tip_cancel) {
            dismiss();
        } else if (id == R.id.time_picker_sure) {
            // The listener is called after dismiss, with the values as clamped by the last
            // updateDate.
            dismiss();
            if (listener != null) {
                listener.onTimeStickerDialo(year, month, day);
            }
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the changed field is replaced. updateDate then recomputes the month length and the
        // labels from all three values.
        switch (picker.getId()) {
            case R.id.year_picker:
                year = newVal;
                break;
            case R.id.month_picker:
                month = newVal;
                break;
            case R.id.day_picker:
                day = newVal;
                break;
            default:
                break;
        }
        updateDate(year, month, day);
    }

    public void setOnTimeStickerDialogListener(OnTimeStickerDialogListener listener) {
        this.listener = listener;
    }

    public interface OnTimeStickerDialogListener {
        void onTimeStickerDialo(int year, int month, int day);
    }
}
