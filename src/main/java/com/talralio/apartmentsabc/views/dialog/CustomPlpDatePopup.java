/*
 * Full-width popup for choosing a start date and an end date on year, month and day wheels and
 * reporting the result to a listener. onCreate sets both dates to today, fills the two date labels
 * and builds the wheels. Tapping a label switches which date the wheels edit; initYearView,
 * initMonthView and initDateView run in that order because each list depends on the year and month
 * already chosen. Wheel changes write straight into the start or end fields through the static
 * helpers. The second button first confirms the wheels after checking that start is not after end;
 * with the labels showing, it sends both labels plus the end date as a timestamp ending 23:59:59.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.PositionPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ToastUtils;

public class CustomPlpDatePopup extends PositionPopupView implements View.OnClickListener {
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
    @BindView(R.id.rl_root_view)
    RelativeLayout mRlRootView;
    @BindView(R.id.ll_show_date)
    LinearLayout mLlShowDate;
    private Unbinder unbinder;
    private OnSelectListener mListener;
    /**
     * Months are held 1-based, as displayed, while Calendar months are 0-based, so each read from
     * Calendar adds 1.
     */
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;
    private int mEndHour;
    private int mEndMin;
    private int mEndSecond;
    /**
     * isStart picks which set of fields the wheels read and write; the constructor sets it, and
     * tapping either date label changes it.
     */
    private boolean isStart;

    public CustomPlpDatePopup(@NonNull Context context, boolean isStart, OnSelectListener listener) {
        super(context);
        this.isStart = isStart;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560527;
    }

    @Override
    public int getMaxWidth() {
        // Returning the app width makes the popup as wide as the app window.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        // Top padding equal to the status bar height moves the content below the status bar.
        mRlRootView.setPadding(0, statusBarHeight, 0, 0);
        Calendar calendar = Calendar.getInstance();
        mStartYear = calendar.get(Calendar.YEAR);
        mStartMonth = calendar.get(Calendar.MONTH) + 1;
        mStartDay = calendar.get(Calendar.DAY_OF_MONTH);

        mEndYear = calendar.get(Calendar.YEAR);
        mEndMonth = calendar.get(Calendar.MONTH) + 1;
        mEndDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Months and days below 10 get a "/0" separator instead of "/", so month 3 and day 7 of
        // year Y render as Y/03/07.
        mTvStartDate.setText(String.format("%d%s%d%s%d", mStartYear, mStartMonth >= 10 ? "/" : "/0", mStartMonth, mStartDay >= 10 ? "/" : "/0", mStartDay));
        mTvEndDate.setText(String.format("%d%s%d%s%d", mEndYear, mEndMonth >= 10 ? "/" : "/0", mEndMonth, mEndDay >= 10 ? "/" : "/0", mEndDay));
        // The wheels first edit the date chosen by the constructor's isStart, with years ending at
        // today's year.
        initYearView(mEndYear);
        initMonthView();
        initDateView();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Releasing the bindings here drops the popup's references to its bound views once it has
        // closed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * The last selectable day is today's day of the month when the edited date is in the current
     * year and month, so no later day can be picked. Otherwise it is the length of the edited
     * month, for example 29 for month 2 of a leap year.
     */
    private void initDateView() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int maxDate = 31;

        if (year == (isStart ? mStartYear : mEndYear)) {
            if (month == (isStart ? mStartMonth : mEndMonth)) {
                maxDate = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                maxDate = getMonthLastDay((isStart ? mStartYear : mEndYear), (isStart ? mStartMonth : mEndMonth));
            }
        } else {
            maxDate = getMonthLastDay((isStart ? mStartYear : mEndYear), (isStart ? mStartMonth : mEndMonth));
        }
        // datesList holds 1 through maxDate, so wheel index i stands for day i + 1.
        List<Integer> datesList = new ArrayList<>();
        int i = 1;
        while (i < maxDate + 1) {
            datesList.add(i++);
        }
        mWheelViewDate.setCyclic(false);
        // A stored day beyond the new range is clamped. For example, day 31 becomes 30 after
        // moving to a 30-day month, and the wheel then selects index 29.
        if (isStart) {
            mStartDay = Math.min(mStartDay, maxDate);
        } else {
            mEndDay = Math.min(mEndDay, maxDate);
        }
        mWheelViewDate.setCurrentItem((isStart ? mStartDay : mEndDay) - 1);
        // The listener captures this call's datesList, the same list handed to the adapter below,
        // so the index it receives maps to the day shown.
        mWheelViewDate.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (getIsStart(CustomPlpDatePopup.this)) {
                    setStartDay(CustomPlpDatePopup.this, datesList.get(index));
                } else {
                    setEndDay(CustomPlpDatePopup.this, datesList.get(index));
                }
            }
        });
        DateWheelAdapter dateWheelAdapter = new DateWheelAdapter(datesList);
        mWheelViewDate.setAdapter(dateWheelAdapter);
    }

    /**
     * In the current year the list stops at the current month: Calendar.MONTH is 0-based, so in
     * month 5 it returns 4, maxMonth becomes 6 and the loop adds 1 to 5. Any other year offers 1
     * to 12.
     */
    private void initMonthView() {
        Calendar calendar = Calendar.getInstance();
        int maxMonth = 1;
        if (calendar.get(Calendar.YEAR) == (isStart ? mStartYear : mEndYear)) {
            maxMonth = calendar.get(Calendar.MONTH) + 2;
        } else {
            maxMonth = 13;
        }
        List<Integer> monthsList = new ArrayList<>();
        int i = 1;
        while (i < maxMonth) {
            monthsList.add(i++);
        }
        // If the stored month is not in the list, the wheel shows the last month and the stored
        // month field is set to it.
        int currentIndex = monthsList.size() - 1;
        for (int j = 0; j < monthsList.size(); j++) {
            if (monthsList.get(j) == (isStart ? mStartMonth : mEndMonth)) {
                currentIndex = j;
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
        // A month change rebuilds the day wheel, since the month's length and the current-month
        // cap decide the last day.
        mWheelViewMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (getIsStart(CustomPlpDatePopup.this)) {
                    setStartMonth(CustomPlpDatePopup.this, monthsList.get(index));
                    refreshDateView(CustomPlpDatePopup.this);
                } else {
                    setEndMonth(CustomPlpDatePopup.this, monthsList.get(index));
                    refreshDateView(CustomPlpDatePopup.this);
                }
            }
        });
        MonthWheelAdapter monthWheelAdapter = new MonthWheelAdapter(monthsList);
        mWheelViewMonth.setAdapter(monthWheelAdapter);
    }

    /**
     * The range ends at the argument, which is the newest year offered.
     */
    private void initYearView(int currentYear) {
        List<Integer> yearsList = new ArrayList<>();
        // 50 years ending with currentYear, in ascending order
        for (int i = 0; i < 50; i++) {
            yearsList.add(0, currentYear - i);
        }
        mWheelViewYear.setCyclic(false);
        // If the edited year is outside the 50-year range, the selection falls back to index 0,
        // the oldest year offered.
        int currentIndex = 0;
        for (int i = 0; i < yearsList.size(); i++) {
            if (yearsList.get(i) == (isStart ? mStartYear : mEndYear)) {
                currentIndex = i;
                break;
            }
        }
        mWheelViewYear.setCurrentItem(currentIndex);
        // A year change refreshes months before days because initDateView reads the month that
        // initMonthView may have just clamped. For example, moving from month 12 of a past year to
        // the current year first pulls the month back to the current one.
        mWheelViewYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (getIsStart(CustomPlpDatePopup.this)) {
                    setStartYear(CustomPlpDatePopup.this, yearsList.get(index));
                    refreshMonthView(CustomPlpDatePopup.this);
                    refreshDateView(CustomPlpDatePopup.this);
                } else {
                    setEndYear(CustomPlpDatePopup.this, yearsList.get(index));
                    refreshMonthView(CustomPlpDatePopup.this);
                    refreshDateView(CustomPlpDatePopup.this);
                }
            }
        });
        YearWheelAdapter yearWheelAdapter = new YearWheelAdapter(yearsList);
        mWheelViewYear.setAdapter(yearWheelAdapter);
    }

    /**
     * Unlike add, roll does not carry into the month field, so stepping back from day 1 lands on
     * the same month's last day; month 2 of a leap year gives 29.
     */
    private int getMonthLastDay(int year, int month) {
        // 创建日历引用对象
        Calendar c = Calendar.getInstance();
        // 设置日历时间
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);// Java月份从0开始算
        c.set(Calendar.DATE, 1);// 设置日历中月份的第一天
        // 从第一天回滚一天，就是当月最后一天
        c.roll(Calendar.DATE, -1);
        // 得到月份的最后一天
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        return dayOfMonth;
    }

    @Override
    @OnClick({R.id.rl_root_view, R.id.tv_method_first, R.id.tv_method_second, R.id.tv_start_date, R.id.tv_end_date})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the root view closes the popup without reporting anything.
            case R.id.rl_root_view:
                dismiss();
                break;
            case R.id.tv_method_first:
                // The first button reports isReset as true with empty date strings, then closes.
                if (mListener != null) {
                    mListener.onSelectClick(true, "", "", "");
                }
                dismiss();
                break;
            case R.id.tv_start_date:
                // Editing the start date caps its years at the current end year, so the start
                // wheel offers no year later than the end.
                isStart = true;
                mLlShowDate.setVisibility(View.GONE);
                mLlSelectedDate.setVisibility(View.VISIBLE);
                initYearView(mEndYear);
                initMonthView();
                initDateView();
                break;
            case R.id.tv_end_date:
                isStart = false;
                mLlShowDate.setVisibility(View.GONE);
                mLlSelectedDate.setVisibility(View.VISIBLE);
                // The end date's years end at the current calendar year.
                initYearView(Calendar.getInstance().get(Calendar.YEAR));
                initMonthView();
                initDateView();
                break;
            case R.id.tv_method_second:
                // isShown tells the two stages apart: with the wheels visible the button confirms
                // the edited date, and otherwise it submits both dates.
                if (mLlSelectedDate.isShown()) {
                    // Dates are compared by year, then month, then day. A start after the end
                    // shows a toast and returns with the wheels still open and no label changed.
                    if (mStartYear > mEndYear) {
                        ToastUtils.show(getContext(), "查询结束年份不能小于开始时间", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (mStartYear == mEndYear) {
                        if (mStartMonth > mEndMonth) {
                            ToastUtils.show(getContext(), "查询结束月份不能小于开始时间", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (mStartMonth == mEndMonth) {
                            if (mStartDay > mEndDay) {
                                ToastUtils.show(getContext(), "查询结束日期不能小于开始时间", Toast.LENGTH_SHORT);
                                return;
                            }
                        }
                    }
                    // Only the label of the edited date is rewritten, in the same zero-padded
                    // slash format as in onCreate.
                    if (isStart) {
                        mTvStartDate.setText(String.format("%d%s%d%s%d", mStartYear, mStartMonth >= 10 ? "/" : "/0", mStartMonth, mStartDay >= 10 ? "/" : "/0", mStartDay));
                    } else {
                        mTvEndDate.setText(String.format("%d%s%d%s%d", mEndYear, mEndMonth >= 10 ? "/" : "/0", mEndMonth, mEndDay >= 10 ? "/" : "/0", mEndDay));
                    }
                    mLlShowDate.setVisibility(View.VISIBLE);
                    mLlSelectedDate.setVisibility(View.GONE);
                } else {
                    if (mListener != null) {
                        // The end fields are formatted with "-" separators and a fixed 23:59:59
                        // time, so month 3, day 7 of year Y gives Y-03-07 23:59:59.
                        String text = String.format("%d%s%d%s%d %s:%s:%s", mEndYear, mEndMonth >= 10 ? "-" : "-0", mEndMonth, mEndDay >= 10 ? "-" : "-0", mEndDay, "23", "59", "59");
                        // isReset is false here, and startDate and endDate are the label texts in
                        // slash format.
                        mListener.onSelectClick(false, mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), text);
                    }
                    dismiss();
                }
                break;
        }
    }

    /**
     * These static helpers let the anonymous wheel listeners reach the popup's private fields and
     * init methods through the instance they are passed.
     */
    public static void refreshDateView(CustomPlpDatePopup mPop) {
        mPop.initDateView();
    }

    public static void refreshMonthView(CustomPlpDatePopup mPop) {
        mPop.initMonthView();
    }

    public static void setStartYear(CustomPlpDatePopup mPop, int year) {
        mPop.mStartYear = year;
    }

    public static boolean getIsStart(CustomPlpDatePopup pop) {
        return pop.isStart;
    }

    public static void setStartDay(CustomPlpDatePopup mPop, int day) {
        mPop.mStartDay = day;
    }

    public static void setEndDay(CustomPlpDatePopup mPop, int day) {
        mPop.mEndDay = day;
    }

    public static void setStartMonth(CustomPlpDatePopup mPop, int month) {
        mPop.mStartMonth = month;
    }

    public static void setEndMonth(CustomPlpDatePopup mPop, int month) {
        mPop.mEndMonth = month;
    }

    public static void setEndYear(CustomPlpDatePopup mPop, int year) {
        mPop.mEndYear = year;
    }

    public interface OnSelectListener {
        void onSelectClick(boolean isReset, String startDate, String endDate, String finalDate);
    }

    /**
     * Each adapter keeps the list it is given rather than a copy, so its items match the list the
     * wheel listener indexes. getItem shows the number as text, and indexOf returns 0 when no item
     * matches.
     */
    public class YearWheelAdapter implements WheelAdapter<String> {
        public List<Integer> years = new ArrayList<>();

        public YearWheelAdapter(List<Integer> current) {
            years = current;
        }

        @Override
        public String getItem(int index) {
            if (years != null && years.size() > 0) {
                return String.valueOf(years.get(index));
            }
            return "";
        }

        @Override
        public int indexOf(String o) {
            if (years != null && years.size() > 0) {
                for (int i = 0; i < years.size(); i++) {
                    if (o.equals(String.valueOf(years.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getItemsCount() {
            return years != null ? years.size() : 0;
        }
    }

    /**
     * Works like YearWheelAdapter, over the month list built in initMonthView.
     */
    public class MonthWheelAdapter implements WheelAdapter<String> {
        public List<Integer> months = new ArrayList<>();

        public MonthWheelAdapter(List<Integer> current) {
            months = current;
        }

        @Override
        public String getItem(int index) {
            if (months != null && months.size() > 0) {
                return String.valueOf(months.get(index));
            }
            return "";
        }

        @Override
        public int indexOf(String o) {
            if (months != null && months.size() > 0) {
                for (int i = 0; i < months.size(); i++) {
                    if (o.equals(String.valueOf(months.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getItemsCount() {
            return months != null ? months.size() : 0;
        }
    }

    /**
     * Works like YearWheelAdapter, over the day list built in initDateView.
     */
    public class DateWheelAdapter implements WheelAdapter<String> {
        public List<Integer> dates = new ArrayList<>();

        public DateWheelAdapter(List<Integer> current) {
            dates = current;
        }

        @Override
        public String getItem(int index) {
            if (dates != null && dates.size() > 0) {
                return String.valueOf(dates.get(index));
            }
            return "";
        }

        @Override
        public int indexOf(String o) {
            if (dates != null && dates.size() > 0) {
                for (int i = 0; i < dates.size(); i++) {
                    if (o.equals(String.valueOf(dates.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getItemsCount() {
            return dates != null ? dates.size() : 0;
        }
    }
}
