/*
 * Lets the user pick a date, a date with time, or a time alone for an editor content item, using
 * five NumberPickers and three mode tabs. initView binds the views, registers on IEventBus and
 * sets every picker to the current time. An "action_get_add_time" event then supplies the
 * EditorContentBean, whose stored values and mode are loaded into the pickers. While the user
 * scrolls, the picker listeners keep the mYear through mMinute fields in step. Finish writes those
 * fields and the mode into the same bean and posts "action_time_finish", so it relies on that
 * event having arrived first. Cancel only posts a cancel code.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.EditorContentBean;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;
import unnamed.DateUtils;

public class EditorAddTimeFragment extends MyFragment {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.tv_yMD)
    TextView mTvYMD;
    @BindView(R.id.tv_y_m_d_h_m)
    TextView mTvYMDHM;
    @BindView(R.id.ymdNumberPickerY)
    NumberPicker mYMDNumberPickerY;
    @BindView(R.id.ymdNumberPickerM)
    NumberPicker mYMDNumberPickerM;
    @BindView(R.id.ymdNumberPickerD)
    NumberPicker mYMDNumberPickerD;
    @BindView(R.id.ymdNumberPickerH)
    NumberPicker mYMDNumberPickerH;
    @BindView(R.id.ymdNumberPickerMin)
    NumberPicker mYMDNumberPickerMin;
    @BindView(R.id.ll_dateY)
    LinearLayout mLlDateY;
    @BindView(R.id.ll_dateM)
    LinearLayout mLlDateM;
    @BindView(R.id.ll_dateD)
    LinearLayout mLlDateD;
    @BindView(R.id.ll_dateH)
    LinearLayout mLlDateH;
    @BindView(R.id.ll_dateMin)
    LinearLayout mLlDateMin;
    @BindView(R.id.tvH_M)
    TextView mTvHM;

    private Unbinder mUnbinder;
    /**
     * Holds one of the three mode codes (YMD, YMDHM, HM) and is copied into the bean on finish. It
     * always changes together with the tab and picker visibility.
     */
    private String mTimeDateType = "EDITOR_ADD_TIME_DATE_YMD";//年月日
    private int mYear = DateUtils.getYear();
    /**
     * One is added to DateUtils.getMonth() so the value fits the month picker's 1..12 range. The
     * same +1 is used everywhere the current month is read.
     */
    private int mMonth = DateUtils.getMonth() + 1;
    private int mDay = DateUtils.getDay();
    private int mHour = DateUtils.getHour();
    private int mMinute = DateUtils.getMinute();
    /**
     * Stays null until an "action_get_add_time" event delivers a bean, and the finish click writes
     * into it.
     */
    private EditorContentBean mContentBean;

    public EditorAddTimeFragment() {
        // Required empty public constructor
    }

    public static EditorAddTimeFragment newInstance() {
        EditorAddTimeFragment fragment = new EditorAddTimeFragment();
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        // Binding has to come before registering and picker setup, because both touch the bound
        // views and an event could otherwise reach null pickers.
        mUnbinder = ButterKnife.bind(this, rootView);
        IEventBus.register(this);
        setSelectViewBG(0);
        yMDNumberPickerY();
        yMDNumberPickerM();
        yMDNumberPickerD();
        yMDNumberPickerH();
        yMDNumberPickerMin();
        // Starts in YMD mode, matching the initial value of mTimeDateType and the tab selected
        // above.
        setDateSelect(0);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_editor_add_time;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    // num 0：YMD 1：YMDHM 2：HM
    private void setDateSelect(int num) {
        // Every row is hidden first and then only the rows for the chosen mode are shown. Any num
        // other than 0, 1 or 2 leaves all five rows hidden.
        mLlDateY.setVisibility(View.GONE);
        mLlDateM.setVisibility(View.GONE);
        mLlDateD.setVisibility(View.GONE);
        mLlDateH.setVisibility(View.GONE);
        mLlDateMin.setVisibility(View.GONE);
        if (num == 0) {
            mLlDateY.setVisibility(View.VISIBLE);
            mLlDateM.setVisibility(View.VISIBLE);
            mLlDateD.setVisibility(View.VISIBLE);
        } else if (num == 1) {
            mLlDateY.setVisibility(View.VISIBLE);
            mLlDateM.setVisibility(View.VISIBLE);
            mLlDateD.setVisibility(View.VISIBLE);
            mLlDateH.setVisibility(View.VISIBLE);
            mLlDateMin.setVisibility(View.VISIBLE);
        } else if (num == 2) {
            mLlDateH.setVisibility(View.VISIBLE);
            mLlDateMin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same mode numbers as setDateSelect but only switches the selected state of the
     * three tabs, so exactly one tab is marked for 0, 1 or 2.
     */
    private void setSelectViewBG(int num) {
        // num 0：YMD 1：YMDHM 2：HM
        mTvYMD.setSelected(false);
        mTvYMDHM.setSelected(false);
        mTvHM.setSelected(false);
        if (num == 0) {
            mTvYMD.setSelected(true);
        } else if (num == 1) {
            mTvYMDHM.setSelected(true);
        } else if (num == 2) {
            mTvHM.setSelected(true);
        }
    }

    /**
     * One handler serves all six clickable ids, and the switch picks the action by view id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.tv_yMD, R.id.tv_y_m_d_h_m, R.id.tvH_M, R.id.tv_current_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                IEventBus.post("action_fuction_id", "EDITOR_ADD_TIME_CANCEL");
                break;
            case R.id.tv_finish://完成
                // All five time values are written whatever the mode. In YMD mode, for example,
                // the bean still gets the picked hour and minute, and the mode code tells them
                // apart.
                mContentBean.setTimeDateType(mTimeDateType);
                mContentBean.setTimeYear(mYear);
                mContentBean.setTimeMonth(mMonth);
                mContentBean.setTimeDay(mDay);
                mContentBean.setTimeHour(mHour);
                mContentBean.setTimeMinute(mMinute);
                IEventBus.post("action_time_finish", mContentBean);
                break;
            case R.id.tv_current_time://恢复当前时间
                // Resets only the values to now, not the mode. The fields and the pickers are both
                // updated so finish sends what is shown.
                mYear = DateUtils.getYear();
                mMonth = DateUtils.getMonth() + 1;
                mDay = DateUtils.getDay();
                mHour = DateUtils.getHour();
                mMinute = DateUtils.getMinute();
                mYMDNumberPickerY.setValue(mYear);
                mYMDNumberPickerM.setValue(mMonth);
                // The day range is set before the day value, so today's day fits. For example, if
                // February left the maximum at 28 and today is the 31st, the maximum first becomes
                // 31 and then 31 can be shown.
                mYMDNumberPickerD.setMaxValue(DateUtils.getDaysInMonth(mYear, mMonth));
                mYMDNumberPickerD.setValue(mDay);
                mYMDNumberPickerH.setValue(mHour);
                mYMDNumberPickerMin.setValue(mMinute);
                break;
            case R.id.tv_yMD:
                setSelectViewBG(0);
                setDateSelect(0);
                mTimeDateType = "EDITOR_ADD_TIME_DATE_YMD";
                break;
            case R.id.tv_y_m_d_h_m:
                setSelectViewBG(1);
                setDateSelect(1);
                mTimeDateType = "EDITOR_ADD_TIME_DATE_YMDHM";
                break;
            case R.id.tvH_M:
                setSelectViewBG(2);
                setDateSelect(2);
                mTimeDateType = "EDITOR_ADD_TIME_DATE_HM";
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is null if initView never ran, so unbind is skipped in that case.
        if (mUnbinder != null)
            mUnbinder.unbind();
        // Unregistering stops event callbacks from reaching a destroyed fragment.
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent messageEvent) {
        Activity activity = mActivity;
        // Drops events that arrive once the host activity is missing, finishing or destroyed,
        // because the handler updates views.
        if (activity != null && !activity.isDestroyed() && !mActivity.isFinishing()) {
            if ("action_get_add_time".equals(messageEvent.getEventCodeStr())) {
                Object message = messageEvent.getMessage();
                if (message instanceof EditorContentBean) {
                    EditorContentBean contentBean = (EditorContentBean) message;
                    updateGetTextWithTag(contentBean);
                }
            }
        }
    }

    private void updateGetTextWithTag(EditorContentBean contentBean) {
        mContentBean = contentBean;
        // An empty time string means the bean has no stored time. In that case every picker is set
        // up again with its range, the current time and its listeners, and the fields take the
        // current time too.
        if (!TextUtils.isEmpty(mContentBean.getTime())) {
            // The fields are set before the pickers so that getDaysInMonth below uses the stored
            // year and month for the day range.
            mYear = mContentBean.getTimeYear();
            mMonth = mContentBean.getTimeMonth();
            mDay = mContentBean.getTimeDay();
            mHour = mContentBean.getTimeHour();
            mMinute = mContentBean.getTimeMinute();
            mYMDNumberPickerY.setValue(mContentBean.getTimeYear());
            mYMDNumberPickerM.setValue(mContentBean.getTimeMonth());
            mYMDNumberPickerD.setMaxValue(DateUtils.getDaysInMonth(mYear, mMonth));
            mYMDNumberPickerD.setValue(mContentBean.getTimeDay());
            mYMDNumberPickerH.setValue(mContentBean.getTimeHour());
            mYMDNumberPickerMin.setValue(mContentBean.getTimeMinute());
        } else {
            mYear = DateUtils.getYear();
            mMonth = DateUtils.getMonth() + 1;
            mDay = DateUtils.getDay();
            mHour = DateUtils.getHour();
            mMinute = DateUtils.getMinute();
            // Running setup again resets each range and value to now and installs new listeners
            // that behave the same as the old ones.
            yMDNumberPickerY();
            yMDNumberPickerM();
            yMDNumberPickerD();
            yMDNumberPickerH();
            yMDNumberPickerMin();
        }

        // If the bean's type matches none of the three codes, the previous mode and mTimeDateType
        // stay as they were.
        if ("EDITOR_ADD_TIME_DATE_YMD".equals(contentBean.getTimeDateType())) {
            setDateSelect(0);
            setSelectViewBG(0);
            mTimeDateType = "EDITOR_ADD_TIME_DATE_YMD";
        } else if ("EDITOR_ADD_TIME_DATE_YMDHM".equals(contentBean.getTimeDateType())) {
            setDateSelect(1);
            setSelectViewBG(1);
            mTimeDateType = "EDITOR_ADD_TIME_DATE_YMDHM";
        } else if ("EDITOR_ADD_TIME_DATE_HM".equals(contentBean.getTimeDateType())) {
            setDateSelect(2);
            setSelectViewBG(2);
            mTimeDateType = "EDITOR_ADD_TIME_DATE_HM";
        }
    }

    private void yMDNumberPickerY() {
        // If the current year is Y, the picker range is 1970 through Y+20.
        mYMDNumberPickerY.setMaxValue(DateUtils.getYear() + 20);//设置最大值
        mYMDNumberPickerY.setMinValue(1970);//设置最小值
        mYMDNumberPickerY.setValue(DateUtils.getYear());
        mYMDNumberPickerY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mYMDNumberPickerY.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A year change affects February's length. Take 29 February in a leap year:
                // switching to a non-leap year sets the maximum to 28, and because mDay 29 is
                // greater than 28 the day falls back to 1.
                mYear = newVal;
                //重新设置最大天数
                mYMDNumberPickerD.setMaxValue(DateUtils.getDaysInMonth(mYear, mMonth));
                // An out-of-range day resets to 1, not to the last day of the month, and mDay is
                // kept in step with the picker.
                if (mDay > DateUtils.getDaysInMonth(mYear, mMonth)) {//如果该月天数小于原先选择天数默认回第一天
                    mYMDNumberPickerD.setValue(1);
                    mDay = 1;
                }
            }
        });
    }

    private void yMDNumberPickerM() {
        mYMDNumberPickerM.setMaxValue(12);
        mYMDNumberPickerM.setMinValue(1);
        mYMDNumberPickerM.setValue(DateUtils.getMonth() + 1);
        mYMDNumberPickerM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("Click on current value");
            }
        });

        mYMDNumberPickerM.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Logger2.debug(String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal));
                // A month change re-bounds the day picker with the current mYear. For example, day
                // 31 and a switch to month 4 (30 days) gives a maximum of 30, and the day becomes
                // 1.
                mMonth = newVal;
                //重新设置最大天数
                mYMDNumberPickerD.setMaxValue(DateUtils.getDaysInMonth(mYear, mMonth));
                if (mDay > DateUtils.getDaysInMonth(mYear, mMonth)) {//如果该月天数小于原先选择天数默认回第一天
                    mYMDNumberPickerD.setValue(1);
                    mDay = 1;
                }
            }
        });
    }

    private void yMDNumberPickerD() {
        DateUtils.getDaysInMonth(DateUtils.getYear(), DateUtils.getMonth());
        // The initial maximum is the length of the current month, so today's day, set just below,
        // always lies in range.
        mYMDNumberPickerD.setMaxValue(DateUtils.getCurrentMonthDays());
        mYMDNumberPickerD.setMinValue(1);
        mYMDNumberPickerD.setValue(DateUtils.getDay());
        mYMDNumberPickerD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mYMDNumberPickerD.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only mDay changes here. The day's valid range is kept by the year and month
                // listeners, which reset the maximum.
                mDay = newVal;
            }
        });
    }

    private void yMDNumberPickerH() {
        // Hours use a 24-hour range of 0 through 23, so no AM/PM state is kept.
        mYMDNumberPickerH.setMaxValue(23);
        mYMDNumberPickerH.setMinValue(0);
        mYMDNumberPickerH.setValue(DateUtils.getHour());
        mYMDNumberPickerH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("Click on current value");
            }
        });

        mYMDNumberPickerH.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Logger2.debug(String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal));
                mHour = newVal;
            }
        });
    }

    private void yMDNumberPickerMin() {
        // Minutes run from 0 through 59, and the value is taken straight from
        // DateUtils.getMinute().
        mYMDNumberPickerMin.setMaxValue(59);
        mYMDNumberPickerMin.setMinValue(0);
        mYMDNumberPickerMin.setValue(DateUtils.getMinute());
        mYMDNumberPickerMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("Click on current value");
            }
        });

        mYMDNumberPickerMin.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Logger2.debug(String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal));
                // mMinute is the value written into the bean on finish, whichever mode is active.
                mMinute = newVal;
            }
        });
    }
}
