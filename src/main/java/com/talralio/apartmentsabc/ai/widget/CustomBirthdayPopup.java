/*
 * Bottom sheet with a collapsible calendar for choosing a birthday, returned either as a solar
 * date or as a lunar day name. onCreate binds the views, sets up the calendar range and listeners,
 * and wires four click targets to onClick. Both calendar listeners write the chosen date into
 * mSelectedDate as an ISO yyyy-MM-dd string. OK converts that string with getChinaDate according
 * to the lunar toggle, reports it with code 0 and dismisses. The toggle's state is stored as the
 * selected flag of mTvIsLunar.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.collapseCalendar.CollapseCalendarView;
import com.talralio.apartmentsabc.ai.widget.collapseCalendar.manager.CalendarManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import org.joda.time.LocalDate;

import unnamed.Logger2;
import unnamed.LunarCalendar;

public class CustomBirthdayPopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Indexed by lunar month number 1 to 12; entry 0 is empty.
     */
    private static final String[] nStr1 = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    private OnSelectListener mListener;
    /**
     * Last date chosen, in LocalDate's yyyy-MM-dd form. getChinaDate and the title update split it
     * on "-", so they depend on that format.
     */
    private String mSelectedDate;
    private Unbinder unbinder;
    @BindView(R.id.calendarView)
    CollapseCalendarView mCalendarView;
    @BindView(R.id.tv_isLunar)
    TextView mTvIsLunar;
    @BindView(R.id.tv_selection_title)
    TextView mTvSelectionTitle;
    private BaseActivity mActivity;

    public CustomBirthdayPopup(@NonNull BaseActivity context, OnSelectListener onSelectListener) {
        super(context);
        this.mActivity = context;
        this.mListener = onSelectListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_custom_birthday;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The loading indicator shown here is hidden again at the end of initCalendarManager.
        mActivity.showLoading(false);
        // The popup opens in lunar mode.
        mTvIsLunar.setSelected(true);
        initCalendarManager();
        findViewById(R.id.btn_expand_calendar).setOnClickListener(this);
        findViewById(R.id.btn_collapse_calendar).setOnClickListener(this);
        findViewById(R.id.tv_isLunar).setOnClickListener(this);
        findViewById(R.id.tv_btn_ok).setOnClickListener(this);
    }

    private void initCalendarManager() {
        // The allowed range runs from today's month and day in year 100 up to today, so future
        // dates cannot be picked. The calendar opens on the current month.
        CalendarManager manager = new CalendarManager(LocalDate.now()
                , CalendarManager.State.MONTH
                , LocalDate.now().withYear(100)
                , LocalDate.now().plusYears(0));

        mCalendarView.setCalendarManager(manager);

        manager.setMonthChangeListener(new CalendarManager.OnMonthChangeListener() {
            @Override
            public void monthChange(int year, int month, LocalDate mSelected) {
                Logger2.d("setMonthChangeListener: year = " + year + ", month = " + month + ", mSelected = " + mSelected.toString());

                // Moving to another month also updates the selection, so mSelectedDate follows
                // whatever date the manager reports as selected.
                mSelectedDate = mSelected.toString();
            }
        });

        mCalendarView.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                Logger2.d("setDateSelectListener: date = " + date.toString());
                mSelectedDate = date.toString();
                try {
                    String[] dateStr = mSelectedDate.split("-");
                    // For example, "2021-03-07" splits into three parts and sets the title to
                    // "2021年03月".
                    mTvSelectionTitle.setText(dateStr[0] + "年" + dateStr[1] + "月");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mActivity.disLoading();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_expand_calendar:
                try {
                    mCalendarView.expand();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_collapse_calendar:
                try {
                    mCalendarView.collapse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_isLunar:
                mActivity.showLoading(false);
                // The calendar receives the state the toggle is about to take, and then the toggle
                // flips. After each tap, subtitles are therefore shown exactly when lunar mode is
                // on.
                mCalendarView.setShowSubtitle(!mTvIsLunar.isSelected());
                mTvIsLunar.setSelected(!mTvIsLunar.isSelected());
                mActivity.disLoading();
                break;
            case R.id.tv_btn_ok:
                if (mListener != null) {
                    // The int argument is always 0 here; the result itself is the string from
                    // getChinaDate.
                    mListener.onSelect(0, getChinaDate());
                }
                dismiss();
                break;
        }
    }

    public String getChinaDate() {
        String middleDate;
        // In lunar mode the solar date is converted with LunarCalendar.solarToLunar, whose result
        // is read with index 1 as the month and index 2 as the day. In solar mode the stored
        // string is returned unchanged.
        if (mTvIsLunar.isSelected()) {
            String[] dateStr = mSelectedDate.split("-");
            long[] lunar = LunarCalendar.solarToLunar(Integer.valueOf(dateStr[0]), Integer.valueOf(dateStr[1]), Integer.valueOf(dateStr[2]));
            String month = LunarCalendar.lunarDayName((int) lunar[2]);
            // On the first day of a lunar month, the lunar month name is returned instead, e.g.
            // lunar month 2 gives "二月".
            if (lunar[2] == 1) {
                middleDate = nStr1[(int) lunar[1]] + "月";
            } else {
                middleDate = month;
            }
        } else {
            middleDate = mSelectedDate;
        }
        return middleDate;
    }
}
