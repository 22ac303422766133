/*
 * Centered dialog for choosing a date range to print, which starts out as the seven days ending
 * today. Each date is kept twice: as a yyyy-MM-dd string for the listener and as month-day text on
 * screen. Tapping a date only tells the listener which end to change (1 for start, 2 for end); the
 * caller then writes the chosen date back through setDate. Print checks that the range is in order
 * before handing both strings to the listener. Cancel posts an event bus message. Both buttons
 * close the dialog.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.bigkoo.pickerview.view.BasePickerView;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.Logger2;
import unnamed.ToastUtils;

public class CustomDailyA4PrintPopup extends CenterPopupView {

    @BindView(R.id.tv_print_start_date)
    TextView tvPrintStartDate;
    @BindView(R.id.tv_print_end_date)
    TextView tvPrintEndDate;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    /**
     * Null when built with the one-argument constructor until setOnSelectListener runs. Until then
     * the date taps do nothing, and print only closes the dialog.
     */
    private OnSelectListener onSelectListener;
    private BasePickerView mTimePicker;
    /**
     * Start and end as yyyy-MM-dd strings; print validates and sends these, not the displayed
     * text.
     */
    private String mStartTime;
    private String mEndTime;
    private Unbinder unbinder;


    public CustomDailyA4PrintPopup(@NonNull Context context) {
        super(context);
    }

    public CustomDailyA4PrintPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        this.onSelectListener = listener;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_daily_a4_print;
    }


    @Override
    public int getMaxWidth() {
        // Width is capped at the value returned by XPopupUtils.getAppWidth.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        Calendar calendar = Calendar.getInstance();
        Date endDateTime = calendar.getTime(); // 默认当前时间为结束时间
        // Going back six days from today gives a seven-day inclusive range: an end on day 10 gives
        // a start on day 4. Calendar carries across month and year boundaries.
        calendar.add(Calendar.DATE, -6);
        Date startDateTime = calendar.getTime();

        mStartTime = getTimeStr(startDateTime);
        mEndTime = getTimeStr(endDateTime);

        // The displayed text drops the year; the yyyy-MM-dd strings above keep it for the range
        // check.
        String formatStartTime = getTime(startDateTime);
        String formatEndTime = getTime(endDateTime);

        tvPrintStartDate.setText(formatStartTime);
        tvPrintEndDate.setText(formatEndTime);
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Logger2.d("choice date millis: " + date.getTime());
        // A new formatter is built on each call and uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(date);
    }

    private String getTimeStr(Date date) {//可根据需要自行截取数据显示
        Logger2.d("choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.tv_print_start_date, R.id.tv_print_end_date, R.id.tv_cancel, R.id.tv_print})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_print_start_date:
                if (onSelectListener != null) {
                    // Only reports which end was tapped; the dialog stays open until the caller
                    // calls setDate.
                    onSelectListener.onSelect(1);
                }
                break;
            case R.id.tv_print_end_date:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(2);
                }
                break;
            case R.id.tv_cancel:
                // Cancel broadcasts this event before closing, even though no range was chosen.
                IEventBus.post(new EventBusEntity("EVENT_GET_SYSTEM_PRINT_FILE_4_DAILY"));
                dismiss();
                break;
            case R.id.tv_print:
                // Without a listener, or with either date empty, the range is not checked and the
                // dialog just closes.
                if (onSelectListener != null && !TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date1 = sdf.parse(mStartTime);
                        Date date2 = sdf.parse(mEndTime);
                        // before is strict, so equal dates pass. A start on day 5 with an end on
                        // day 3 is rejected; a start and end both on day 5 is accepted.
                        boolean isBefore = date2.before(date1);// 要保证结束时间大于开始时间
                        if (isBefore) {
                            ToastUtils.show("结束日期不能小于开始日期");
                            // Returning here skips dismiss, so the dialog stays open for the range
                            // to be corrected.
                            return;
                        }
                        onSelectListener.onSelect(mStartTime, mEndTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 重设时间
     */
    public void setDate(int target, Date date) {
        // target 1 updates the start and 2 the end, matching the codes sent by onSelect(int); any
        // other value changes nothing. Needs the text views bound by onCreate.
        if (target == 1) {
            mStartTime = getTimeStr(date);
            String formatStartTime = getTime(date);
            tvPrintStartDate.setText(formatStartTime);
        }
        if (target == 2) {
            mEndTime = getTimeStr(date);
            String formatStartTime = getTime(date);
            tvPrintEndDate.setText(formatStartTime);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * One method asks the caller for a date for end 1 or 2; the other receives the validated range
     * as yyyy-MM-dd strings.
     */
    public interface OnSelectListener {
        void onSelect(int target);

        void onSelect(String startTime, String endTime);
    }
}
