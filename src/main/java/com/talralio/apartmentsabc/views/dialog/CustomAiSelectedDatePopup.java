/*
 * A popup lets the user pick a start date and an end date with year, month and day wheels.
 * onCreate sets both dates to today, writes them into the two labels and builds all six wheels.
 * Tapping a label hides the summary row, shows that side's wheels and sets isStart so later steps
 * know which date is being edited. Each wheel listener writes its value straight into the matching
 * field and rebuilds the wheels below it. Confirm checks that start is not after end and writes
 * the label back; a second confirm, or reset, reports to OnSelectListener and dismisses.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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

/**
 * 自定义时间段选择弹窗
 */
public class CustomAiSelectedDatePopup extends PositionPopupView implements View.OnClickListener {
    /**
     * True while the start wheels are being edited, false for the end wheels. The constructor sets
     * it first, then each label tap overwrites it, and the end-month init, the wheel reset and
     * confirm all read it.
     */
    private boolean isStart;  // 是否是开始
    /**
     * The month is 1-based (1 to 12), unlike Calendar.MONTH. onCreate sets these fields to today,
     * and the wheel listeners change them as soon as a wheel stops.
     */
    private int mStartYear, mStartMonth, mStartDay;   //开始时间-年--月--日
    /**
     * The end-date twin of the start fields, kept the same way by the end wheels.
     */
    private int mEndYear, mEndMonth, mEndDay;  //结束时间-年--月--日

    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_top_view)
    LinearLayout mLlTopView;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;   //日期-中--视图
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;   //日期-中--视图
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.ll_show_date)
    LinearLayout mLlShowDate;

    @BindView(R.id.ll_selected_start_date)
    LinearLayout mLlSelectedStartDate;
    @BindView(R.id.wheel_view_start_year)
    WheelView mWheelViewStartYear;
    @BindView(R.id.wheel_view_start_month)
    WheelView mWheelViewStartMonth;
    @BindView(R.id.wheel_view_start_date)
    WheelView mWheelViewStartDate;

    @BindView(R.id.ll_selected_end_date)
    LinearLayout mLlSelectedEndDate;
    @BindView(R.id.wheel_view_end_year)
    WheelView mWheelViewEndYear;
    @BindView(R.id.wheel_view_end_month)
    WheelView mWheelViewEndMonth;
    @BindView(R.id.wheel_view_end_date)
    WheelView mWheelViewEndDate;

    private OnSelectListener mListener;
    private Unbinder unbinder;

    //开始时间
    private List<Integer> mStartYearsList = new ArrayList<>();
    /**
     * The adapters hold these same list objects, not copies, so clearing and refilling a list also
     * changes what its wheel shows. The init methods only append, which is why every rebuild
     * clears the list first.
     */
    private List<Integer> mStartMonthsList = new ArrayList<>();
    private List<Integer> mStartDaysList = new ArrayList<>();
    //结束时间
    private List<Integer> mEndYearsList = new ArrayList<>();
    private List<Integer> mEndMonthsList = new ArrayList<>();
    private List<Integer> mEndDaysList = new ArrayList<>();


    /**
     * The listener may be null; every callback site checks for that before calling it.
     */
    public CustomAiSelectedDatePopup(@NonNull Context context, boolean isStart, OnSelectListener listener) {
        super(context);
        this.isStart = isStart;
        this.mListener = listener;
    }

    // 设置开始年份
    private void initStartYearView(int year) {
        // Inserting at index 0 leaves the list ascending and ending at the given year. For 2024 it
        // holds 1975 through 2024, which is 50 entries.
        for (int i = 0; i < 50; i++) {
            mStartYearsList.add(0, year - i);
        }
        mWheelViewStartYear.setCyclic(false);
        int mIndex = 0;
        for (int i = 0; i < mStartYearsList.size(); i++) {
            // If the stored year is not in the list, the wheel stays on index 0, the oldest year.
            if (mStartYearsList.get(i) == mStartYear) {
                mIndex = i;
                break;
            }
        }


        mWheelViewStartYear.setCurrentItem(mIndex);
        mWheelViewStartYear.setItemsVisibleCount(4);
        // Changing the year can shorten the month and day ranges, so both lists are cleared and
        // rebuilt. Month is rebuilt before day so any clamped month is used when the days are
        // counted.
        mWheelViewStartYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mStartMonthsList.clear();
                mStartDaysList.clear();
                mStartYear = mStartYearsList.get(index);
                initStartMonthView();
                initStartDateView();
            }
        });
        YearWheelAdapter adapterYear = new YearWheelAdapter(mStartYearsList);
        mWheelViewStartYear.setAdapter(adapterYear);
    }

    // 设置月份
    private void initStartMonthView() {
        // With count at 13 the loop yields months 1 to 12. In the current year the list stops at
        // the current month: if today is in March, Calendar.MONTH is 2, count becomes 4 and the
        // months are 1 to 3.
        int count = 13;
        Calendar mCalendar = Calendar.getInstance();
        if (mCalendar.get(Calendar.YEAR) == mStartYear) {
            count = mCalendar.get(Calendar.MONTH) + 2;
        }
        // Pulls a month that lies past the allowed range back to the last month allowed, so the
        // wheel and the field agree.
        if (mStartMonth > count - 1) {
            mStartMonth = count - 1;
        }
        for (int i = 1; i < count; i++) {
            mStartMonthsList.add(i);
        }
        int index = 0;
        for (int i = 0; i < mStartMonthsList.size(); i++) {
            if (mStartMonthsList.get(i) == mStartMonth) {
                index = i;
                break;
            }
        }

        mWheelViewStartMonth.setCyclic(false);
        mWheelViewStartMonth.setCurrentItem(index);
        mWheelViewStartMonth.setItemsVisibleCount(4);
        mWheelViewStartMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mStartDaysList.clear();
                mStartMonth = mStartMonthsList.get(index);
                initStartDateView();
            }
        });


        MonthWheelAdapter adapterMonth = new MonthWheelAdapter(mStartMonthsList);
        mWheelViewStartMonth.setAdapter(adapterMonth);
    }

    /**
     * Sets the given month to its first day, then rolls DATE back by one. Because roll wraps
     * inside the month without touching the month, the result is that month's last day: February
     * 2024 gives 29 and April gives 30.
     */
    private int getMonthLastDay(int year, int month) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);
        time.set(Calendar.DATE, 1);
        time.roll(Calendar.DATE, -1);
        // 获取月份中的最大值
        return time.get(Calendar.DATE);
    }

    // 设置开始日期
    private void initStartDateView() {
        int count;
        Calendar mCalendar = Calendar.getInstance();


        // In the current month of the current year, days stop at today's date. Every other month
        // runs to its last day from getMonthLastDay.
        if (mCalendar.get(Calendar.YEAR) == mStartYear) {
            // 判断当前月份是否在选定月份内
            if (mCalendar.get(Calendar.MONTH) + 1 == mStartMonth) {
                count = mCalendar.get(Calendar.DATE);
            } else {
                count = getMonthLastDay(mStartYear, mStartMonth);
            }
        } else {
            count = getMonthLastDay(mStartYear, mStartMonth);
        }

        // Clamps the day for short months, for example day 31 becomes 30 when April is chosen.
        if (mStartDay > count) {
            mStartDay = count;
        }
        for (int i = 1; i < count + 1; i++) {
            mStartDaysList.add(i);
        }
        mWheelViewStartDate.setCyclic(false);
        // The list always starts at 1, so day N sits at index N-1.
        mWheelViewStartDate.setCurrentItem(mStartDay - 1);
        mWheelViewStartDate.setItemsVisibleCount(4);
        mWheelViewStartDate.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mStartDay = mStartDaysList.get(index);
            }
        });
        DayWheelAdapter adapterDay = new DayWheelAdapter(mStartDaysList);
        mWheelViewStartDate.setAdapter(adapterDay);
    }

    // 设置结束年份
    private void initEndYearView(int year) {
        // Builds the same 50-year range as the start wheel, ending at the end year passed in.
        for (int i = 0; i < 50; i++) {
            mEndYearsList.add(0, year - i);
        }
        mWheelViewEndYear.setCyclic(false);
        int mIndex = 0;
        for (int i = 0; i < mEndYearsList.size(); i++) {
            if (mEndYearsList.get(i) == mEndYear) {
                mIndex = i;
                break;
            }
        }
        mWheelViewEndYear.setCurrentItem(mIndex);
        mWheelViewEndYear.setItemsVisibleCount(4);
        mWheelViewEndYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clears both lists before rebuilding them, for the same reason as the start-year
                // listener.
                mEndMonthsList.clear();
                mEndDaysList.clear();
                mEndYear = mEndYearsList.get(index);
                initEndMonthView();
                initEndDateView();
            }
        });
        CustomAiSelectedDatePopup.YearWheelAdapter adapterYear = new CustomAiSelectedDatePopup.YearWheelAdapter(mEndYearsList);
        mWheelViewEndYear.setAdapter(adapterYear);
    }

    // 设置月份
    private void initEndMonthView() {
        // Uses the same month cut-off rule as the start wheel, applied to the end year.
        int count = 13;
        Calendar mCalendar = Calendar.getInstance();
        if (mCalendar.get(Calendar.YEAR) == mEndYear) {
            count = mCalendar.get(Calendar.MONTH) + 2;
        }
        if (mEndMonth > count - 1) {
            mEndMonth = count - 1;
        }
        for (int i = 1; i < count; i++) {
            mEndMonthsList.add(i);
        }
        int index = 0;
        // The first selected row follows mStartMonth when isStart is set, and mEndMonth otherwise.
        // This choice does not change the value stored in mEndMonth.
        if (isStart) {
            for (int i = 0; i < mEndMonthsList.size(); i++) {
                if (mEndMonthsList.get(i) == mStartMonth) {
                    index = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < mEndMonthsList.size(); i++) {
                if (mEndMonthsList.get(i) == mEndMonth) {
                    index = i;
                    break;
                }
            }
        }

        mWheelViewEndMonth.setCyclic(false);
        mWheelViewEndMonth.setCurrentItem(index);
        mWheelViewEndMonth.setItemsVisibleCount(4);
        mWheelViewEndMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mEndDaysList.clear();
                mEndMonth = mEndMonthsList.get(index);
                initEndDateView();
            }
        });


        MonthWheelAdapter adapterMonth = new MonthWheelAdapter(mEndMonthsList);
        mWheelViewEndMonth.setAdapter(adapterMonth);
    }

    // 设置结束日期
    private void initEndDateView() {
        int count;
        Calendar mCalendar = Calendar.getInstance();

        // Uses the same day-count and clamping rules as initStartDateView, applied to the end
        // fields.
        if (mCalendar.get(Calendar.YEAR) == mEndYear) {
            // 判断当前月份是否在选定月份内
            if (mCalendar.get(Calendar.MONTH) + 1 == mEndMonth) {
                count = mCalendar.get(Calendar.DATE);
            } else {
                count = getMonthLastDay(mEndYear, mEndMonth);
            }
        } else {
            count = getMonthLastDay(mEndYear, mEndMonth);
        }

        if (mEndDay > count) {
            mEndDay = count;
        }
        for (int i = 1; i < count + 1; i++) {
            mEndDaysList.add(i);
        }
        mWheelViewEndDate.setCyclic(false);
        mWheelViewEndDate.setCurrentItem(mEndDay - 1);
        mWheelViewEndDate.setItemsVisibleCount(4);
        mWheelViewEndDate.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mEndDay = mEndDaysList.get(index);
            }
        });
        DayWheelAdapter adapterDay = new DayWheelAdapter(mEndDaysList);
        mWheelViewEndDate.setAdapter(adapterDay);
    }

    // 重置WheelView 内容
    private void onResetViewContent(List<Integer> mYearsList, List<Integer> mMonthList, List<Integer> mDaysList) {

        // Wheel View 设置年份 - 月份 - 日数旧数据
        int currentYearIndex = 0;
        // Only moves the wheels to the stored field values and does not rebuild any lists. The
        // fields and wheels it uses are chosen by isStart, so the caller must set isStart first.
        for (int i = 0; i < mYearsList.size(); i++) {
            int selectedYearDate = isStart ? mStartYear : mEndYear;
            if (mYearsList.get(i) == selectedYearDate) {
                currentYearIndex = i;
                break;
            }
        }
        if (isStart) {
            mWheelViewStartYear.setCurrentItem(currentYearIndex);
        } else {
            mWheelViewEndYear.setCurrentItem(currentYearIndex);
        }
        int currentMonthIndex = 0;
        for (int i = 0; i < mMonthList.size(); i++) {
            int selectedMonthDate = isStart ? mStartMonth : mEndMonth;
            if (mMonthList.get(i) == selectedMonthDate) {
                currentMonthIndex = i;
                break;
            }
        }
        if (isStart) {
            mWheelViewStartMonth.setCurrentItem(currentMonthIndex);
        } else {
            mWheelViewEndMonth.setCurrentItem(currentMonthIndex);
        }


        // Wheel View 设置日期
        if (isStart) {
            // A day needs no search, because the day lists always start at 1.
            mWheelViewStartDate.setCurrentItem(mStartDay - 1);
        } else {
            mWheelViewEndDate.setCurrentItem(mEndDay - 1);
        }
    }

    // 选择年
    public class YearWheelAdapter implements WheelAdapter<String> {
        /**
         * The constructor replaces this empty list with the caller's list, so the adapter reads
         * the shared list directly.
         */
        public List<Integer> items = new ArrayList<>();

        public YearWheelAdapter(List<Integer> items) {
            super();
            this.items = items;
        }

        @Override
        public String getItem(int index) {
            // Returns an empty string when the list is empty instead of indexing into it.
            return (items != null && items.size() > 0) ? String.valueOf(items.get(index)) : "";
        }

        // 获取数据当前索引
        @Override
        public int indexOf(String o) {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (o.equals(String.valueOf(items.get(i)))) {
                        return i;
                    }
                }
            }
            // Returns 0 when nothing matches, the same result as for the first item.
            return 0;
        }

        @Override
        public int getItemsCount() {
            return (items != null) ? items.size() : 0;
        }
    }

    // 选择月
    public class MonthWheelAdapter implements WheelAdapter<String> {
        /**
         * Behaves the same as YearWheelAdapter, over the month list.
         */
        public List<Integer> items = new ArrayList<>();

        public MonthWheelAdapter(List<Integer> items) {
            super();
            this.items = items;
        }

        @Override
        public String getItem(int index) {
            return (items != null && items.size() > 0) ? String.valueOf(items.get(index)) : "";
        }

        // 获取数据当前索引
        @Override
        public int indexOf(String o) {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (o.equals(String.valueOf(items.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getItemsCount() {
            return (items != null) ? items.size() : 0;
        }
    }

    // 选择日
    public class DayWheelAdapter implements WheelAdapter<String> {
        /**
         * Behaves the same as YearWheelAdapter, over the day list.
         */
        public List<Integer> items = new ArrayList<>();

        public DayWheelAdapter(List<Integer> items) {
            super();
            this.items = items;
        }

        @Override
        public String getItem(int index) {
            return (items != null && items.size() > 0) ? String.valueOf(items.get(index)) : "";
        }

        // 获取数据当前索引
        @Override
        public int indexOf(String o) {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (o.equals(String.valueOf(items.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getItemsCount() {
            return (items != null) ? items.size() : 0;
        }
    }


    @Override
    public int getImplLayoutId() {
        // Layout inflated by the popup library; it must contain every view id bound above.
        return R.layout.custom_ai_selected_date_popup;
    }

    @OnClick({R.id.ll_root_view, R.id.ll_top_view, R.id.tv_reset, R.id.tv_sure, R.id.tv_start_date, R.id.tv_end_date})
    @Override
    public void onClick(View view) {
        // One handler serves all six views registered by @OnClick. A tap on ll_root_view dismisses
        // the popup, and ll_top_view has no action.
        switch (view.getId()) {
            case R.id.ll_root_view:
                dismiss();
                break;
            case R.id.ll_top_view:

                break;
            case R.id.tv_reset:
                // While wheels are showing, this button reads "取消". It hides the wheels and shows
                // the summary row again without rewriting the label. The fields keep whatever
                // values the wheels last set.
                if (mLlSelectedStartDate.isShown()) {
                    mLlShowDate.setVisibility(View.VISIBLE);
                    mLlSelectedStartDate.setVisibility(View.GONE);
                    mTvReset.setText("重置");
                } else if (mLlSelectedEndDate.isShown()) {
                    mLlShowDate.setVisibility(View.VISIBLE);
                    mLlSelectedEndDate.setVisibility(View.GONE);
                    mTvReset.setText("重置");
                } else {
                    // With the summary row showing, reset reports isReset as true with two empty
                    // strings, then dismisses.
                    if (mListener != null) {
                        mListener.onSelectClick(true, "", "");
                    }
                    dismiss();
                }

                break;
            case R.id.tv_sure:
                // Confirm has two stages: with wheels showing it applies the chosen date, and with
                // the summary row showing it delivers both labels.
                if (mLlSelectedStartDate.isShown() || mLlSelectedEndDate.isShown()) {
                    /* 当开始年份大于结束年份toast提示 */
                    if (mStartYear > mEndYear) {
                        ToastUtils.showToast(getContext(), "查询结束年份不能小于开始时间", Toast.LENGTH_SHORT);
                        return;
                    }

                    /* 年份相同且开始月份大于结束月份toast提示 */
                    if (mStartYear == mEndYear && mStartMonth > mEndMonth) {
                        ToastUtils.showToast(getContext(), "查询结束月份不能小于开始时间", Toast.LENGTH_SHORT);
                        return;
                    }

                    /* 年份、月份相同且开始日期大于结束日期toast提示 */
                    if (mStartYear == mEndYear && mStartMonth == mEndMonth && mStartDay > mEndDay) {
                        ToastUtils.showToast(getContext(), "查询结束日期不能小于开始时间", Toast.LENGTH_SHORT);
                        return;
                    }


                    if (isStart) {
                        // The ".0" separator pads a single-digit month or day to two digits. For
                        // example 2024, 3, 7 becomes "2024.03.07" and 2024, 11, 25 becomes
                        // "2024.11.25".
                        mTvStartDate.setText(String.format("%d%s%d%s%d", mStartYear, mStartMonth >= 10 ? "." : ".0", mStartMonth, mStartDay >= 10 ? "." : ".0", mStartDay));
                    } else {
                        mTvEndDate.setText(String.format("%d%s%d%s%d", mEndYear, mEndMonth >= 10 ? "." : ".0", mEndMonth, mEndDay >= 10 ? "." : ".0", mEndDay));
                    }

                    mLlShowDate.setVisibility(View.VISIBLE);
                    mLlSelectedStartDate.setVisibility(View.GONE);
                    mLlSelectedEndDate.setVisibility(View.GONE);
                    mTvReset.setText("重置");
                } else {
                    // The listener receives the label texts as shown, in the yyyy.MM.dd form
                    // written above, with isReset false.
                    if (mListener != null) {
                        mListener.onSelectClick(false, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
                    }
                    dismiss();
                }

                break;
            case R.id.tv_start_date:
                // Sets isStart before calling onResetViewContent, because that method picks which
                // fields and wheels to use from the flag.
                isStart = true;
                mTvReset.setText("取消");
                mLlShowDate.setVisibility(View.GONE);
                mLlSelectedStartDate.setVisibility(View.VISIBLE);
                onResetViewContent(mStartYearsList, mStartMonthsList, mStartDaysList);   // 重置WheelView 内容
                break;
            case R.id.tv_end_date:
                // Works like the start-label case, but for the end wheels.
                isStart = false;
                mTvReset.setText("取消");
                mLlShowDate.setVisibility(View.GONE);
                mLlSelectedEndDate.setVisibility(View.VISIBLE);
                onResetViewContent(mEndYearsList, mEndMonthsList, mEndDaysList);  // 重置WheelView 内容
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before any use of a bound view below; otherwise those fields are still
        // null.
        unbinder = ButterKnife.bind(this);

        // Sets the root and top views to the screen width from element 0 of the returned array.
        // The top view is padded down by the status bar height.
        int[] screenSizes = ScreenUtils.getScreenSize(getContext(), true);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());

        mLlRootView.getLayoutParams().width = screenSizes[0];
        mLlTopView.getLayoutParams().width = screenSizes[0];
        mLlTopView.setPadding(0, statusBarHeight, 0, 0);


        // Both dates start as today, with the month converted to 1-based.
        Calendar mCalendar = Calendar.getInstance();   // 获取当前日期
        mStartYear = mCalendar.get(Calendar.YEAR);
        mStartMonth = mCalendar.get(Calendar.MONTH) + 1;
        mStartDay = mCalendar.get(Calendar.DATE);

        mEndYear = mCalendar.get(Calendar.YEAR);
        mEndMonth = mCalendar.get(Calendar.MONTH) + 1;
        mEndDay = mCalendar.get(Calendar.DATE);


        // Writes the labels in the same padded yyyy.MM.dd form used by confirm.
        mTvStartDate.setText(String.format("%d%s%d%s%d", mStartYear, mStartMonth >= 10 ? "." : ".0", mStartMonth, mStartDay >= 10 ? "." : ".0", mStartDay));
        mTvEndDate.setText(String.format("%d%s%d%s%d", mEndYear, mEndMonth >= 10 ? "." : ".0", mEndMonth, mEndDay >= 10 ? "." : ".0", mEndDay));




        // The order matters: month init reads the year field, and day init reads the month, which
        // month init may have clamped. Each year init runs only once, since calling it again would
        // append 50 more years.
        initStartYearView(mStartYear);  //初始化开始年view
        initStartMonthView();           //初始化开始月view
        initStartDateView();            //初始化开始日期view


        initEndYearView(mEndYear);    //初始化结束年view
        initEndMonthView();           //初始化结束月view
        initEndDateView();            //初始化结束日期view

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Releases the ButterKnife bindings made in onCreate; the check covers a popup dismissed
        // before onCreate ran.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        // Adds nothing to the library's behavior.
        super.onShow();
    }

    /**
     * Called once per reset or final confirm, just before the popup dismisses. On reset isReset is
     * true and both strings are empty; otherwise they hold the two label texts.
     */
    public interface OnSelectListener {
        void onSelectClick(boolean isReset, String startDate, String endDate);
    }

}
