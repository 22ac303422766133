/*
 * Shows a bottom popup that opens a year-month-day wheel picker limited to the 30 days ending
 * today and reports the confirmed date to an OnSelectListener. onCreate binds the views, builds
 * the picker the first time and shows it. The picker's confirm button first pulls the wheel value
 * into mSelectDate through the time-select callback, then hands that date to the listener. The
 * picker's dialog cannot be cancelled, so only its confirm and cancel buttons close it. dismiss
 * releases the view bindings and drops the listener.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.lxj.xpopup.core.BottomPopupView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.Logger2;
import unnamed.TimePickerBuilder;

public class CustomDailyA4PrintSelectTimePopup extends BottomPopupView {
    private Unbinder unbinder;
    private OnSelectListener onSelectListener;
    /**
     * Built on the first onCreate; the null check there makes later onCreate calls reuse the same
     * picker.
     */
    private BasePickerView mTimePicker;

    /**
     * Written only inside the picker's onTimeSelect callback and read by the confirm button.
     */
    Date mSelectDate;

    public CustomDailyA4PrintSelectTimePopup(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_daily_a_4_print_select_time_popup;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        unbinder = ButterKnife.bind(this);

        if (mTimePicker == null) {
            initTimePicker(1);
        }
        mTimePicker.show();
    }

    /**
     * Logs the epoch millis, then formats the date with the yyyy-MM-dd pattern in the default
     * locale and time zone.
     */
    private String getTimeStr(Date date) {
        Logger2.d("choice date millis: " + date.getTime());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = simpleDateFormat.format(date);
        return str;
    }

    /**
     * Builds the date picker shown inside this popup.
     */
    private void initTimePicker(int type) {

        // selectedDate and endDate are both now, so the wheels open on today and cannot go past
        // it.
        Calendar selectedDate = Calendar.getInstance();

        // End range
        Calendar endDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Start range: the last 30 days including today
        startDate.add(Calendar.DATE, -29);

        mTimePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Only stores the date; the listener is told later by the confirm button.
                mSelectDate = date;

            }
        })
                .setDate(selectedDate)//The default selection is the current time
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout takes the place of the picker's own buttons, so
                        // confirm and cancel have to be wired here for the picker to close at all.
                        final TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must run first because it fires onTimeSelect, which
                                // fills mSelectDate before that value is passed on; the picker is
                                // dismissed last.
                                mTimePicker.returnData();
                                onSelectListener.onSelect(mSelectDate);
                                mTimePicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes only the picker and reports nothing to the
                                // listener.
                                mTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setDividerType(4)
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(true)
                .setDividerColor(getResources().getColor(R.color.color_6B78CA))
                .build();

        // Dialog and window tuning is skipped when the picker offers no dialog or the dialog has
        // no window.
        Dialog mDialog = mTimePicker.getDialog();
        if (null != mDialog) {
            // Back-key and outside-touch cancelling are turned off so the picker closes only
            // through its two buttons.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            // The container fills the width, wraps its height and sits at the bottom, with both
            // side margins set to zero.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;

            mTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                // Slides the picker in from the bottom and dims what is behind it by 0.3.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        // The unbinder is taken and nulled before unbind runs, so a second dismiss skips it;
        // unbinding the same bindings twice throws.
        super.dismiss();
        Unbinder unbinder = this.unbinder;
        this.unbinder = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        onSelectListener = null;
    }

    /**
     * Receives the date held in mSelectDate when confirm is tapped.
     */
    public interface OnSelectListener {
        void onSelect(Date date);
    }
}
