/*
 * Wires up the custom layout of the birthday picker that StatusDetailsActivity builds. Confirm
 * hands the chosen date to the picker's select listener and closes the picker, while cancel only
 * closes it. A radio group switches the lunar mode and resizes the wheel columns. The picker is
 * fetched from the activity at tap time, so it only needs to exist by the time a button is
 * pressed.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.bigkoo.pickerview.listener.CustomListener;

public class TimePickerLayout implements CustomListener {

    final StatusDetailsActivity activity;
    public TimePickerLayout(final StatusDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(final View v) {

        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_confirm);
        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnData passes the current wheel date to the activity's OnTimeSelectListener,
                // which submits the birthday; the picker is then dismissed.
                activity.getTimePicker().returnData();
                activity.getTimePicker().dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getTimePicker().dismiss();
            }
        });

        RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.rg_lunar_calendar);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                try {
                    // Flips the mode on each checked change instead of reading which button is
                    // checked. The mode and the button therefore agree as long as each change
                    // moves between the two options.
                    activity.getTimePicker().setLunarCalendar(!activity.getTimePicker().isLunarCalendar());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The solar option gives the year column weight 0.8 and the other columns 1.0; the
                // other option gives 1.0 and 1.1.
                applyWeights(v, id == R.id.rb_sun_time ? 0.8f : 1.0f, id == R.id.rb_sun_time ? 1.0f : 1.1f);
            }
        });
    }

    private void applyWeights(View v, float wYear, float wOther) {
        // Assumes the first child is the year column and that every child uses LinearLayout
        // params.
        ViewGroup mColumns = (ViewGroup) v.findViewById(R.id.timepicker);

        View vYear = mColumns.getChildAt(0);
        LinearLayout.LayoutParams vYearParams = (LinearLayout.LayoutParams) vYear.getLayoutParams();
        vYearParams.weight = wYear;
        vYear.setLayoutParams(vYearParams);

        for (int i = 1; i < mColumns.getChildCount(); i++) {
            View column = mColumns.getChildAt(i);
            LinearLayout.LayoutParams columnParams = (LinearLayout.LayoutParams) column.getLayoutParams();
            columnParams.weight = wOther;
            column.setLayoutParams(columnParams);
        }
    }

}
