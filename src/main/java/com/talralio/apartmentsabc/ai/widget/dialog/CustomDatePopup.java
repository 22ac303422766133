package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.DateBean;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ToastUtils;

/**
 * 日期选择弹窗
 */
public class CustomDatePopup extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.ll_show_date)
    LinearLayout mLlShowDate;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.ll_selected_date)
    LinearLayout mLlSelectedDate;
    @BindView(R.id.wheel_view_year)
    WheelView mWheelViewYear;
    @BindView(R.id.wheel_view_month)
    WheelView mWheelViewMonth;
    @BindView(R.id.wheel_view_date)
    WheelView mWheelViewDate;

    /**
     * Receives the result: a two-item list of start and end on final confirm, or an empty list on
     * the reset and cancel paths.
     */
    private OnSelectListener mListener;
    /**
     * Title written into mTvTime in onCreate; the constructor without a timeName keeps this
     * default.
     */
    private String mTimeName = "选择时间";
    /**
     * Working values the wheels edit, with months 1-12 and days from 1. Only one side is edited at
     * a time, picked by isStart.
     */
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;
    private Unbinder unbinder;
    /**
     * True while the wheels edit the start date and false for the end date. Every wheel listener
     * and init method reads it to choose which fields to use.
     */
    private boolean isStart;
    /**
     * Last confirmed start. Cancel restores the working start fields from it, and final confirm
     * sends it.
     */
    private DateBean mStartDateBean;
    private DateBean mEndDateBean;
    /**
     * Incoming dates. onCreate reads index 0 as the start and index 1 as the end, so the list must
     * hold at least two entries.
     */
    private ArrayList<DateBean> mDateBeans;

    public CustomDatePopup(@NonNull Context context, ArrayList<DateBean> dateBeans, OnSelectListener listener) {
        super(context);
        this.mDateBeans = dateBeans;
        this.mListener = listener;
    }

    public CustomDatePopup(@NonNull Context context, ArrayList<DateBean> dateBeans, String timeName, OnSelectListener listener) {
        super(context);
        this.mDateBeans = dateBeans;
        this.mTimeName = timeName;
        this.mListener = listener;
    }


    /**
     * 获取一个月的天数
     * @param year 年
     * @param month 月(1-12)
     */
    private int getMonthLastDay(int year,int month){
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based, so month 1 maps to January (0).
        calendar.set(Calendar.MONTH, month -1);
        calendar.set(Calendar.DATE,1);
        // Rolling DATE back from the 1st wraps to the last day of the same month without moving
        // the month, so month 4 gives 30 and month 2 of a leap year gives 29.
        calendar.roll(Calendar.DATE,-1);
        return calendar.get(Calendar.DATE);
    }


    /**
     * Rebuilds the day wheel for the side being edited. In the current year and month the days
     * stop at today; otherwise they run to the month's last day. For example, if today is the 15th
     * and the current month is chosen, the list is 1..15, while any other 30-day month gives
     * 1..30.
     */
    private void initDateView() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int maxDate;
        if (currentYear == (isStart ? mStartYear : mEndYear)) {
            // 年份相等
            if (currentMonth == (isStart ? mStartMonth : mEndMonth)) {
                // 月份相等
                maxDate = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                // 判断每个月包多少天
                maxDate = getMonthLastDay(isStart ? mStartYear : mEndYear, isStart ? mStartMonth : mEndMonth);
            }
        } else {
            maxDate = getMonthLastDay(isStart ? mStartYear : mEndYear, isStart ? mStartMonth : mEndMonth);

        }
        List<Integer> datesList = new ArrayList<>();
        // Using maxDate + 1 as the bound makes maxDate itself the last entry.
        for (int i = 1; i < maxDate + 1; i++) {
            datesList.add(i);
        }
        mWheelViewDate.setCyclic(false);
        // Day d sits at index d-1 because the list starts at 1. A stored day past the end of the
        // rebuilt list is lowered to the last day offered.
        if (isStart) {
            mStartDay = Math.min(mStartDay, maxDate);
        } else {
            mEndDay = Math.min(mEndDay, maxDate);
        }
        mWheelViewDate.setCurrentItem((isStart ? mStartDay : mEndDay) - 1);
        // Index i maps to day i+1 through the list captured here. Each rebuild installs a new
        // listener with its own list.
        mWheelViewDate.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (isStart) {
                    mStartDay = datesList.get(index);
                } else {
                    mEndDay = datesList.get(index);
                }
            }
        });
        DateAdapter dateAdapter = new DateAdapter(datesList);
        mWheelViewDate.setAdapter(dateAdapter);
    }

    /**
     * Rebuilds the month wheel. In the current year only months up to the current one are offered:
     * current month 5 gives maxMonth 6 and the list 1..5. Any other year gets all twelve.
     */
    private void initMonthView() {

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int maxMonth;
        if (currentYear == (isStart ? mStartYear : mEndYear)) {
            // 年份相等
            maxMonth = currentMonth + 1;
        } else {
            maxMonth = 13;
        }
        List<Integer> monthsList = new ArrayList<>();
        for (int i = 1; i < maxMonth; i++) {
            monthsList.add(i);
        }
        // If the stored month is not in the list, the wheel shows index 0 (January), and the
        // stored month is set to match.
        int currentIndex = 0;
        for (int i = 0; i < monthsList.size(); i++) {
            if (monthsList.get(i) == (isStart ? mStartMonth : mEndMonth)) {
                currentIndex = i;
                break;
            }
        }
        if (isStart) {
            mStartMonth = monthsList.get(currentIndex);
        } else {
            mEndMonth = monthsList.get(currentIndex);
        }
        mWheelViewMonth.setCyclic(false);
        mWheelViewMonth.setCurrentItem(currentIndex);
        // A month change rebuilds only the day wheel; the year stays as it is.
        mWheelViewMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (isStart) {
                    mStartMonth = monthsList.get(index);
                    initDateView();
                } else {
                    mEndMonth = monthsList.get(index);
                    initDateView();
                }
            }
        });
        MonthAdapter monthAdapter = new MonthAdapter(monthsList);
        mWheelViewMonth.setAdapter(monthAdapter);
    }

    /**
     * Offers the 50 years ending with the current one, oldest first. Inserting each value at index
     * 0 while counting down turns Y, Y-1, ... into Y-49 ... Y.
     */
    private void initYearView() {
        List<Integer> yearsList = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int numberYear = 50;// 从今年开始显示多少年
        for (int i = 0; i < numberYear; i++) {
            yearsList.add(0, year - i);
        }

        mWheelViewYear.setCyclic(false);
        // A stored year outside that range puts the wheel on the last entry, the current year. The
        // stored field itself is left unchanged here.
        int currentIndex = yearsList.size() - 1;
        for (int i = 0; i < yearsList.size(); i++) {
            if (yearsList.get(i) == (isStart ? mStartYear : mEndYear)) {
                currentIndex = i;
                break;
            }
        }
        mWheelViewYear.setCurrentItem(currentIndex);
        mWheelViewYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (isStart) {
                    mStartYear = yearsList.get(position);
                    // Months are rebuilt before days, so the month is clamped into the new year's
                    // range before the day count is taken from it.
                    initMonthView();
                    initDateView();
                } else {
                    mEndYear = yearsList.get(position);
                    initMonthView();
                    initDateView();
                }
            }
        });
        YearAdapter yearAdapter = new YearAdapter(yearsList);
        mWheelViewYear.setAdapter(yearAdapter);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.mine_dialog_date;
    }

    /**
     * The two layouts act as modes. When mLlSelectedDate is shown the wheels are open for one
     * side; otherwise the summary is showing.
     */
    @OnClick({R.id.iv_dismiss, R.id.tv_other, R.id.tv_reset, R.id.tv_confirm, R.id.tv_start_date, R.id.tv_end_date})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_reset:
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                // With the wheels open this acts as cancel: the edited side goes back to its
                // confirmed bean and the summary returns. Otherwise both sides and both beans are
                // set to today.
                if (mLlSelectedDate.isShown()) {
                    // 恢复为已确认的时间
                    if (isStart) {
                        mStartYear = mStartDateBean.getYear();
                        mStartMonth = mStartDateBean.getMonth();
                        mStartDay = mStartDateBean.getDay();
                    } else {
                        mEndYear = mEndDateBean.getYear();
                        mEndMonth = mEndDateBean.getMonth();
                        mEndDay = mEndDateBean.getDay();
                    }
                    // 取消
                    mLlShowDate.setVisibility(VISIBLE);
                    mLlSelectedDate.setVisibility(GONE);
                    mTvReset.setText("重置");
                } else {
                    // 重置
                    mStartYear = mEndYear = currentYear;
                    mStartMonth = mEndMonth = currentMonth;
                    mEndDay = currentDay;
                    mStartDay = currentDay;
                    mStartDateBean = new DateBean(mStartYear, mStartMonth, mEndDay);
                    mEndDateBean = new DateBean(mEndYear, mEndMonth, mEndDay);
                }
                // Both branches then refresh the summary texts, report an empty list and dismiss.
                // A "-0" separator pads single-digit parts, so month 3 and day 7 print as -03-07
                // after the year.
                mTvStartDate.setText(String.format("%d%s%d%s%d", mStartYear, mStartMonth < 10 ? "-0" : "-", mStartMonth, mStartDay < 10 ? "-0" : "-", mStartDay));
                mTvEndDate.setText(String.format("%d%s%d%s%d", mEndYear, mEndMonth < 10 ? "-0" : "-", mEndMonth, mEndDay < 10 ? "-0" : "-", mEndDay));
                mDateBeans = new ArrayList<>();
                mListener.onSelectDateClick(mDateBeans);
                dismiss();
                break;
            case R.id.tv_confirm:
                //实现确定功能
                if (mLlSelectedDate.isShown()) {
                    // 选择时间
                    if (mStartYear > mEndYear) {
                        ToastUtils.show("查询结束年份不能小于开始时间");
                        return;
                    } else if (mStartYear == mEndYear) {
                        if (mStartMonth > mEndMonth) {
                            ToastUtils.show("查询结束月份不能小于开始时间");
                            return;
                        } else if (mStartMonth == mEndMonth) {
                            if (mStartDay > mEndDay) {
                                ToastUtils.show("查询结束日期不能小于开始时间");
                                return;
                            }
                        }
                    }

                    // Only the side being edited is committed to its bean; the other side keeps
                    // its last confirmed value.
                    if (isStart) {
                        mStartDateBean = new DateBean(mStartYear, mStartMonth, mStartDay);
                        mTvStartDate.setText(String.format("%d%s%d%s%d", mStartYear, mStartMonth < 10 ? "-0" : "-", mStartMonth, mStartDay < 10 ? "-0" : "-", mStartDay));
                    } else {
                        mEndDateBean = new DateBean(mEndYear, mEndMonth, mEndDay);
                        mTvEndDate.setText(String.format("%d%s%d%s%d", mEndYear, mEndMonth < 10 ? "-0" : "-", mEndMonth, mEndDay < 10 ? "-0" : "-", mEndDay));
                    }
                    mTvReset.setText("重置");
                    mLlShowDate.setVisibility(VISIBLE);
                    mLlSelectedDate.setVisibility(GONE);

                } else {
                    // Summary mode: sends start and then end as a fresh two-item list.
                    if (mListener != null) {
                        mDateBeans = new ArrayList<>();
                        mDateBeans.add(mStartDateBean);
                        mDateBeans.add(mEndDateBean);
                        mListener.onSelectDateClick(mDateBeans);
                    }
                    mTvReset.setText("取消");
                    dismiss();
                }
                break;
            case R.id.tv_start_date:
                // Opens the wheels for the start side. The three init calls rebuild the lists from
                // the start fields in year, month, day order.
                isStart = true;
                mLlShowDate.setVisibility(GONE);
                mLlSelectedDate.setVisibility(VISIBLE);
                // isShown also needs the popup and its parents to be visible, so the label falls
                // back to the reset text when they are not.
                if (mLlSelectedDate.isShown()) {
                    mTvReset.setText("取消");
                } else {
                    mTvReset.setText("重置");
                }
                initYearView();
                initMonthView();
                initDateView();
                break;
            case R.id.tv_end_date:
                // Same as the start case, but the wheels now read and write the end fields.
                isStart = false;
                mLlShowDate.setVisibility(GONE);
                mLlSelectedDate.setVisibility(VISIBLE);
                if (mLlSelectedDate.isShown()) {
                    mTvReset.setText("取消");
                } else {
                    mTvReset.setText("重置");
                }
                initYearView();
                initMonthView();
                initDateView();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding comes first because every later step uses the bound views.
        unbinder = ButterKnife.bind(this);
        mTvTime.setText(mTimeName);
        // New beans are built rather than keeping the caller's objects, so later commits replace
        // only these copies.
        mStartDateBean = new DateBean(mDateBeans.get(0).getYear(), mDateBeans.get(0).getMonth(), mDateBeans.get(0).getDay());
        mEndDateBean = new DateBean(mDateBeans.get(1).getYear(), mDateBeans.get(1).getMonth(), mDateBeans.get(1).getDay());
        mStartYear = mStartDateBean.getYear();
        mStartMonth = mStartDateBean.getMonth();
        mStartDay = mStartDateBean.getDay();
        mEndYear = mEndDateBean.getYear();
        mEndMonth = mEndDateBean.getMonth();
        mEndDay = mEndDateBean.getDay();
        mTvStartDate.setText(String.format("%d%s%d%s%d", mStartYear, mStartMonth < 10 ? "-0" : "-", mStartMonth, mStartDay >= 10 ? "-" : "-0", mStartDay));
        mTvEndDate.setText(String.format("%d%s%d%s%d", mEndYear, mEndMonth < 10 ? "-0" : "-", mEndMonth, mEndDay < 10 ? "-0" : "-", mEndDay));
        initYearView();
        initMonthView();
        initDateView();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears the views and click listeners bound in onCreate; the null check covers a dismiss
        // before onCreate bound anything.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    /**
     * 年份数据源适配器
     */
    public class YearAdapter implements WheelAdapter<String> {

        public List<Integer> items = new ArrayList<>();

        public YearAdapter(List<Integer> items) {
            this.items = items;
        }

        /**
         * Returns the year as text, or an empty string when the list is empty.
         */
        @Override
        public String getItem(int index) {
            if (items != null && items.size() > 0)
                return String.valueOf(items.get(index));
            return "";
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int indexOf(String o) {
            // Matches by string form and returns 0 both for the first item and when nothing
            // matches.
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (o.equals(String.valueOf(items.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * 月份数据源适配器
     */
    public class MonthAdapter implements WheelAdapter<String> {

        public List<Integer> items = new ArrayList<>();

        public MonthAdapter(List<Integer> items) {
            this.items = items;
        }

        @Override
        public String getItem(int index) {
            // Returns the month number 1-12 as text, with no padding.
            if (items != null && items.size() > 0)
                return String.valueOf(items.get(index));
            return "";
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int indexOf(String o) {
            // Same lookup as the year adapter: string match, and 0 when no item matches.
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (o.equals(String.valueOf(items.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * 日期数据源适配器
     */
    public class DateAdapter implements WheelAdapter<String> {

        public List<Integer> items = new ArrayList<>();

        public DateAdapter(List<Integer> items) {
            this.items = items;
        }

        @Override
        public String getItem(int index) {
            // Returns the day number as text; the list runs from 1 up to the limit set in
            // initDateView.
            if (items != null && items.size() > 0)
                return String.valueOf(items.get(index));
            return "";
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int indexOf(String o) {
            // String match over the days, returning 0 when there is no match.
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (o.equals(String.valueOf(items.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * Called from the reset, cancel and final confirm paths.
     */
    public interface OnSelectListener {
        void onSelectDateClick(ArrayList<DateBean> dateBeans);
    }
}
