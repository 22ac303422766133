/*
 * Center popup that fills a start and end date, either from one of three preset ranges (this week,
 * this month, last month) chosen with radio buttons or by asking the host to supply each date, and
 * reports the outcome to an OnCustomItemClickListener<String>. The constructor seeds the dates and
 * preset, onCreate copies them into the views once ButterKnife has bound them, and every click in
 * onClick rewrites the text views, mFixedTimePosition and mSelRadioButton. The listener's first
 * argument is an action code: 0 reset, 1 confirm with "start,end", 2 start-date request, 3
 * end-date request.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.DateUtil2;
import unnamed.ToastUtils;

public class CustomStudyInfoTimeSelDialog extends CenterPopupView {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDismiss; it is null until the popup is
     * created, hence the check before unbinding.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_sel_start_time)
    TextView mTvSelStartTime;
    @BindView(R.id.tv_sel_end_time)
    TextView mTvSelEndTime;
    @BindView(R.id.tv_this_week)
    RadioButton mTvThisWeek;
    @BindView(R.id.tv_this_month_time)
    RadioButton mTvThisMonthTime;
    @BindView(R.id.tv_last_month_time)
    RadioButton mTvLastMonthTime;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_true)
    TextView mTvTrue;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    private OnCustomItemClickListener<String> mListener;
    /**
     * The preset radio button now checked, or null when none is; onClick compares it with the
     * tapped view to tell a fresh pick from a second tap on the same preset.
     */
    private RadioButton mSelRadioButton;
    private int mFixedTimePosition=0;//0:自定义时间  1:本周  2:本月 3:上个月
    private String mSelectTime;

    /**
     * Seed texts for the date fields, read only in onCreate, so setmStartTime and setmEndTime
     * change the display only if called before the popup is created.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * The preset number picks the radio button that onCreate checks; 0, or any value outside 1 to
     * 3, leaves all unchecked but still shows the given dates.
     */
    public CustomStudyInfoTimeSelDialog(@NonNull Context context,String  startTime,String endTime,int mFixedTimePosition) {
        super(context);
        mStartTime = startTime;
        mEndTime = endTime;
        this.mFixedTimePosition = mFixedTimePosition;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_study_info_time_sel;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must precede every view access below, since the bound fields are null until this call.
        unbinder = ButterKnife.bind(this);

        // An empty or null seed leaves the text the layout gives the field.
        if (!TextUtils.isEmpty(mStartTime))
            mTvSelStartTime.setText("" + mStartTime);

        if (!TextUtils.isEmpty(mEndTime))
            mTvSelEndTime.setText("" + mEndTime);

        // Storing mSelRadioButton as well as checking the button means a first tap on the
        // preselected preset clears it, just as in onClick.
        if (mFixedTimePosition == 1) {
            mTvThisWeek.setChecked(true);
            mSelRadioButton = mTvThisWeek;
            mRadioGroup.check(R.id.tv_this_week);
        }

        if (mFixedTimePosition == 2) {
            mTvThisMonthTime.setChecked(true);
            mSelRadioButton = mTvThisMonthTime;
            mRadioGroup.check(R.id.tv_this_month_time);
        }

        if (mFixedTimePosition == 3) {
            mTvLastMonthTime.setChecked(true);
            mSelRadioButton = mTvLastMonthTime;
            mRadioGroup.check(R.id.tv_last_month_time);
        }

    }

    @Override
    public void onDismiss() {
        // Unbinding nulls every bound view field, so code that runs after dismissal must not use
        // them.
        super.onDismiss();
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.tv_sel_start_time, R.id.tv_sel_end_time, R.id.tv_this_week, R.id.tv_this_month_time, R.id.tv_last_month_time, R.id.tv_reset, R.id.tv_true})
    public void onClick(View view) {
        switch (view.getId()) {
            // No picking happens here: the dialog switches to custom mode, reports code 2 with an
            // empty payload and closes.
            case R.id.tv_sel_start_time://开始时间选择
                mFixedTimePosition = 0;

                if (mListener != null)
                    mListener.onCustomItemClick(2, 0, "");

                dismiss();
                break;
            case R.id.tv_sel_end_time://结束时间选择
                mFixedTimePosition = 0;
                if (mListener != null)
                    mListener.onCustomItemClick(3, 0, "");
                dismiss();
                break;
            // Each preset case toggles: tapping the checked preset unchecks the group and blanks
            // both dates, while tapping another one, or any when none is checked, checks it and
            // fills that range. mFixedTimePosition takes the preset's number in both branches.
            case R.id.tv_this_week://本周
                mFixedTimePosition = 1;
                if (mSelRadioButton != null) {
                    if (mSelRadioButton.getId() == view.getId()) {
                        mRadioGroup.clearCheck();
                        mSelRadioButton = null;
                        mTvSelStartTime.setText("");
                        mTvSelEndTime.setText("");
                    } else {
                        mSelRadioButton = mTvThisWeek;
                        mSelRadioButton.setChecked(true);
                        mRadioGroup.check(R.id.tv_this_week);
                        // Week dates come from two separate helper calls, while the month cases
                        // split a single comma-joined string.
                        mTvSelStartTime.setText("" + DateUtil2.getWeekStartDate(0, "yyyy-MM-dd"));
                        mTvSelEndTime.setText("" + DateUtil2.getWeekEndDate("yyyy-MM-dd"));
                    }
                } else {
                    mSelRadioButton = mTvThisWeek;
                    mSelRadioButton.setChecked(true);
                    mRadioGroup.check(R.id.tv_this_week);
                    mTvSelStartTime.setText("" + DateUtil2.getWeekStartDate(0, "yyyy-MM-dd"));
                    mTvSelEndTime.setText("" + DateUtil2.getWeekEndDate("yyyy-MM-dd"));
                }
                break;
            case R.id.tv_this_month_time://本月
                mFixedTimePosition = 2;
                if (mSelRadioButton != null) {
                    if (mSelRadioButton.getId() == view.getId()) {
                        mRadioGroup.clearCheck();
                        mSelRadioButton = null;
                        mTvSelStartTime.setText("");
                        mTvSelEndTime.setText("");
                    } else {
                        mSelRadioButton = mTvThisMonthTime;
                        mSelRadioButton.setChecked(true);
                        mRadioGroup.check(R.id.tv_this_month_time);
                        // For a result like "a,b" the fields become "a" and "b"; an empty or
                        // comma-less result leaves the previous text in place.
                        mSelectTime = DateUtil2.getThisMonthRange();
                        if (!TextUtils.isEmpty(mSelectTime) && mSelectTime.contains(",")) {
                            mTvSelStartTime.setText("" + mSelectTime.split(",")[0]);
                            mTvSelEndTime.setText("" + mSelectTime.split(",")[1]);
                        }
                    }
                } else {
                    mSelRadioButton = mTvThisMonthTime;
                    mSelRadioButton.setChecked(true);
                    mRadioGroup.check(R.id.tv_this_month_time);
                    mSelectTime = DateUtil2.getThisMonthRange();
                    if (!TextUtils.isEmpty(mSelectTime) && mSelectTime.contains(",")) {
                        mTvSelStartTime.setText("" + mSelectTime.split(",")[0]);
                        mTvSelEndTime.setText("" + mSelectTime.split(",")[1]);
                    }
                }
                break;
            case R.id.tv_last_month_time://上月
                mFixedTimePosition = 3;
                if (mSelRadioButton != null) {
                    if (mSelRadioButton.getId() == view.getId()) {
                        mRadioGroup.clearCheck();
                        mSelRadioButton = null;
                        mTvSelStartTime.setText("");
                        mTvSelEndTime.setText("");
                    } else {
                        mSelRadioButton = mTvLastMonthTime;
                        mSelRadioButton.setChecked(true);
                        mRadioGroup.check(R.id.tv_last_month_time);
                        mSelectTime = DateUtil2.getLastMonthRange();
                        if (!TextUtils.isEmpty(mSelectTime) && mSelectTime.contains(",")) {
                            mTvSelStartTime.setText("" + mSelectTime.split(",")[0]);
                            mTvSelEndTime.setText("" + mSelectTime.split(",")[1]);
                        }
                    }
                } else {
                    mSelRadioButton = mTvLastMonthTime;
                    mSelRadioButton.setChecked(true);
                    mRadioGroup.check(R.id.tv_last_month_time);
                    mSelectTime = DateUtil2.getLastMonthRange();
                    if (!TextUtils.isEmpty(mSelectTime) && mSelectTime.contains(",")) {
                        mTvSelStartTime.setText("" + mSelectTime.split(",")[0]);
                        mTvSelEndTime.setText("" + mSelectTime.split(",")[1]);
                    }
                }
                break;
            // Reset clears the preset and both dates and reports code 0 with preset 0; the dialog
            // closes only when a listener is set, otherwise it stays open with blank fields.
            case R.id.tv_reset://重置按钮
                mFixedTimePosition = 0;
                mRadioGroup.clearCheck();
                mSelRadioButton = null;

                mTvSelStartTime.setText("");
                mTvSelEndTime.setText("");

                if (mListener != null) {
                    mListener.onCustomItemClick(0, mFixedTimePosition, "");
                    dismiss();
                }
                break;
            // Confirm checks the visible text rather than the seed fields, so dates set by a
            // preset or by onCreate both count. With start "a" and end "b" the listener gets code
            // 1, the current preset number and "a,b".
            case R.id.tv_true://确定按钮
                String startTime = mTvSelStartTime.getText().toString();
                String endTime = mTvSelEndTime.getText().toString();

                // A blank field shows a toast and returns, keeping the dialog open.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast("请选择开始时间");
                    return;
                }

                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showToast("请选择结束时间");
                    return;
                }

                // As with reset, the dialog closes on confirm only when a listener is set.
                if (mListener != null) {
                    mListener.onCustomItemClick(1, mFixedTimePosition, String.format("%s,%s", startTime, endTime));
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        mListener = listener;
    }


    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }
}
