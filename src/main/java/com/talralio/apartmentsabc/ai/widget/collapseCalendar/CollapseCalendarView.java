/*
 * Shows a calendar either as a month of week rows or as a single week. A CalendarManager holds the
 * state, active month, today, the selected day and navigation. populateLayout asks the manager for
 * its current unit and fills week rows, drawing them from a small pool and returning surplus rows
 * to it. populateDays styles each cell by weekday column, active-month membership, today and
 * selection. It also wires clicks that may move to another month before selecting the day. A
 * ResizeManager decides touch interception and handling and is updated before each child draw.
 */
package com.talralio.apartmentsabc.ai.widget.collapseCalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.collapseCalendar.manager.CalendarManager;
import com.talralio.apartmentsabc.ai.widget.collapseCalendar.manager.ResizeManager;
import com.talralio.apartmentsabc.ai.widget.collapseCalendar.widget.DayView;
import com.talralio.apartmentsabc.ai.widget.collapseCalendar.widget.WeekView;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.joda.time.LocalDate;
import org.json.JSONObject;

import unnamed.DayData;
import unnamed.Logger2;
import unnamed.MonthData;
import unnamed.WeekData;

/**
 * Widget that provides a very basic calendar view with two modes: week and month.
 * Its main feature is the ability to expand and collapse between week and month mode
 * by touch-dragging.
 */
@SuppressLint({"SimpleDateFormat", "NewApi"})
public class CollapseCalendarView extends LinearLayout implements View.OnClickListener {
    // Used to inflate week rows without attaching them.
    public final LayoutInflater inflater;
    // Holds week rows removed from weeksView, so getView can reuse them before inflating new ones.
    public final ViewPool viewPool = new ViewPool();

    // Read during field initialization; initHeaderLabels uses the first seven entries for the
    // header cells.
    public String[] weekNames = getResources().getStringArray(2130903090);

    // Guards initHeaderLabels, so the header text and colors are set only once.
    public boolean headerInitialized;
    public ResizeManager resizeManager;
    public CalendarManager calendarManager;
    public OnDateSelect dateSelectListener;
    public OnTitleClickListener titleClickListener;
    public ImageView topImageView;
    public ImageView bottomImageView;
    public LinearLayout weeksView;

    public Animation inAnimation;
    public Animation outAnimation;
    public JSONObject arrayData;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // Controls whether each cell's secondary DayView is shown; setShowSubtitle redraws after
    // changing it.
    public boolean showSubtitle = true;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public CollapseCalendarView(final Context context) {

        this(context, null);
        // A view built in code rather than inflated from XML gets no onFinishInflate call from an
        // inflater, so the constructor calls it here to find weeks_view.
        onFinishInflate();
    }

    /**
     * Constructor.
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public CollapseCalendarView(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.collapseCalendarViewStyle);
    }

    /**
     * Constructor.
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle defStyle
     */
    @SuppressLint("NewApi")
    public CollapseCalendarView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        resizeManager = new ResizeManager(this);

        // Adds the calendar layout as children, providing the week_header and weeks_view that
        // later methods look up.
        android.view.View.inflate(context, R.layout.calendar_view_layout, this);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.calendar_header_bg_color));
        topImageView = new ImageView(getContext());
        bottomImageView = new ImageView(getContext());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topImageView.setLayoutParams(lp);
        bottomImageView.setLayoutParams(lp);

        initAnimations();
    }

    /**
     * 预留监听
     */
    public void setTitleClickListener(OnTitleClickListener listener) {
        // Stores the listener that onClick's statistics branch calls.
        this.titleClickListener = listener;
    }

    public void setTitle(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

    }

    /**
     * Obtain or create a WeekView.
     *
     * @return WeekView
     */
    private View getView() {
        // A pooled row is made visible again. A new row is inflated unattached because getWeekView
        // adds it.
        View view = viewPool.obtain();
        if (view == null) {
            view = inflater.inflate(R.layout.calendar_week, this, false);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Remove a WeekView.
     *
     * @param index int
     */
    public final void removeWeekView(final int index) {
        // getChildAt returns null for an index past the end, so this call then does nothing.
        final View weekView = weeksView.getChildAt(index);
        if (weekView != null) {
            weeksView.removeViewAt(index);
            viewPool.recycle(weekView);
        }
    }

    /**
     * Return the WeekView for the given position.
     * <p/>
     * This will ensure that the WeekViews that exist are added and enough of them are available.
     *
     * @param position int
     * @return WeekView
     */
    public final WeekView getWeekView(final int position) {
        // Appends rows until there are position + 1; for example, four rows and position 5 add
        // two. The cast assumes the calendar_week layout's root is a WeekView.
        final int weekViewCount = weeksView.getChildCount();
        final int expectedCount = position + 1;

        // Add any newly required WeekViews
        for (int count = weekViewCount; count < expectedCount; count++) {
            final View weekView = getView();
            weeksView.addView(weekView);
        }
        return (WeekView) weeksView.getChildAt(position);
    }

    @Override
    @SuppressLint("WrongCall")
    public void dispatchDraw(Canvas canvas) {
        // The resize manager is updated on every draw, before the children are drawn.
        resizeManager.onDraw();
        super.dispatchDraw(canvas);
    }

    /**
     * @param manager CalendarManager
     */
    public void setCalendarManager(final CalendarManager manager) {
        // A null manager is ignored. Otherwise the listener first hears the current selection, and
        // then the view is repopulated.
        if (manager != null) {
            calendarManager = manager;
            if (dateSelectListener != null)
                dateSelectListener.onDateSelected(manager.getSelectedDay());
            populateLayout();
        }
    }

    public final void initAnimations() {
        // Both are slide-in animations: inAnimation enters from the left and outAnimation from the
        // right.
        inAnimation = AnimationUtils.makeInAnimation(getContext(), true);
        outAnimation = AnimationUtils.makeInAnimation(getContext(), false);
    }

    // Advances the manager with next() and repopulates only if it moved. The listener is told the
    // selected day either way, and the right-side slide-in plays.
    public void collapse() {
        if (calendarManager.next()) {
            populateLayout();
        }
        if (dateSelectListener != null)
            dateSelectListener.onDateSelected(calendarManager.getSelectedDay());
        setAnimation(outAnimation);
        outAnimation.start();
    }

    public String getHeaderText() {
        return calendarManager.getHeaderText();
    }

    /**
     * @return CalendarManager
     */
    public CalendarManager getManager() {
        return calendarManager;
    }

    /**
     * @return LocalDate
     */
    public LocalDate getSelectedDate() {
        return calendarManager.getSelectedDay();
    }

    /**
     * @return State
     */
    public CalendarManager.State getState() {
        return calendarManager != null ? calendarManager.getState() : null;
    }

    /**
     * @return weeksView
     */
    public LinearLayout getWeeksView() {
        return weeksView;
    }

    /**
     * This method will ensure that the names are populated correctly.
     */
    public final void initHeaderLabels() {
        // Waits for a manager. Columns 5 and 6 get the red color; the others keep the layout's
        // default.
        if (!headerInitialized && getManager() != null) {
            final LinearLayout header = (LinearLayout) findViewById(R.id.week_header);

            for (int day = 0; day < 7; day++) {
                final TextView dayName = (TextView) header.getChildAt(day);
                dayName.setText(weekNames[day]);
                if (day > 4) {
                    dayName.setTextColor(getResources().getColor(R.color.subtitle_red));
                }
            }
            headerInitialized = true;
        }
    }

    /**
     * This method updates the display for the current view with the correct date information.
     */
    public synchronized void populateLayout() {
        // Without a manager, as during inflation before setCalendarManager, nothing is drawn.
        Logger2.d("CollapseCalendarView","populateLayout: mManager = " + (calendarManager != null));

        if (calendarManager != null) {
            initHeaderLabels();

            getHeaderText();

            Logger2.d("CollapseCalendarView","populateLayout: State = " + (calendarManager.getState()));
            // The current unit's type follows the state: MonthData in MONTH, WeekData otherwise.
            if (calendarManager.getState() == CalendarManager.State.MONTH) {
                final MonthData month = (MonthData) calendarManager.getCurrentUnit();

                populateMonth(month);
            } else {
                final WeekData week = (WeekData) calendarManager.getCurrentUnit();

                populateWeek(week);
            }
        }
    }

    /**
     * Populate a row with month data elements.
     *
     * @param month MonthData
     */
    public final void populateMonth(final MonthData month) {
        // Fills one row per week, then removes surplus rows from the end backward so the remaining
        // indexes stay valid. Six rows for a five-week month lose index 5.
        final List<WeekData> weeks = month.getWeeks();
        final int size = weeks.size();
        for (int index = 0; index < size; index++) {
            final WeekData week = weeks.get(index);
            final WeekView weekView = getWeekView(index);
            populateDays(week, weekView);
        }
        final int weekViewCount = weeksView.getChildCount();

        if (size < weekViewCount) {
            for (int index = weekViewCount - 1; index >= size; index--) {
                removeWeekView(index);
            }
        }
    }

    // Week mode uses only row 0; rows from the last down to index 1 go back to the pool.
    public final void populateWeek(final WeekData week) {
        final WeekView weekView = getWeekView(0);
        populateDays(week, weekView);
        final int weekViewCount = weeksView.getChildCount();
        if (weekViewCount > 1) {
            for (int index = weekViewCount - 1; index > 0; index--) {
                removeWeekView(index);
            }
        }
    }

    /**
     * Populate a WeekView based on th data provided.
     *
     * @param dataWeek      WeekData
     * @param dataWeekView  WeekView
     */
    public final void populateDays(final WeekData dataWeek, final WeekView dataWeekView) {
        // Expects seven DayData entries and seven cell layouts per row, each cell holding a
        // primary and a subtitle DayView.
        final List<DayData> days = dataWeek.getDays();

        for (int index = 0; index < 7; index++) {
            final DayData day = days.get(index);
            final LinearLayout layout = (LinearLayout) dataWeekView.getChildAt(index);
            layout.setGravity(Gravity.CENTER);
            final DayView primaryDayView = (DayView) layout.findViewById(R.id.primary_day_view);
            final DayView subTitleLunarView = (DayView) layout.findViewById(R.id.sub_title_lunar_view);
            if (showSubtitle) {
                subTitleLunarView.setVisibility(VISIBLE);
            } else {
                subTitleLunarView.setVisibility(GONE);
            }
            primaryDayView.setText(day.getText());
            subTitleLunarView.setText(day.getSubtitle());

            // Days in the active month, and every day in week mode, get normal colors; other days
            // are dimmed. In both branches, columns 5 and 6 use the weekend color.
            if ((day.getDate().getYear() == calendarManager.getActiveMonth().getYear()

                    && day.getDate().getMonthOfYear() == (calendarManager.getActiveMonth().getMonthOfYear()))
                    || calendarManager.getState() == CalendarManager.State.WEEK
                    ) {

                if (index > 4) {
                    primaryDayView.setTextColor(getResources().getColor(R.color.subtitle_red));
                    subTitleLunarView.setTextColor(getResources().getColor(R.color.subtitle_red));
                } else {
                    primaryDayView.setTextColor(getResources().getColor(R.color.black));
                    subTitleLunarView.setTextColor(getResources().getColor(R.color.black));
                }

            } else {
                if (index > 4) {
                    primaryDayView.setTextColor(getResources().getColor(R.color.light_gray));
                    subTitleLunarView.setTextColor(getResources().getColor(R.color.light_gray));
                } else {
                    primaryDayView.setTextColor(getResources().getColor(R.color.date_of_other_month));
                    subTitleLunarView.setTextColor(getResources().getColor(R.color.date_of_other_month));
                }

            }

            // Selected state comes from the data, and the today checks below force it to true. A
            // day that is today and also selected gets state-list colors and the selected
            // background. Today alone gets the today background, and every other day gets the
            // normal background.
            layout.setSelected(day.isSelected());

            //所选中日期
            if (day.getDate().equals(calendarManager.getToday()) && day.isSelected()) {
                // Within the today-and-selected case, the color list depends on active-month
                // membership and the weekend column.
                if ((day.getDate().getYear() == calendarManager.getActiveMonth().getYear()
                        && day.getDate().getMonthOfYear() == (calendarManager.getActiveMonth().getMonthOfYear()))) {

                    if (index > 4) {
                        primaryDayView.setTextColor(getResources().getColorStateList(R.color.calendar_t_week_selector));
                        subTitleLunarView.setTextColor(getResources().getColorStateList(R.color.calendar_t_week_selector));
                    } else {
                        primaryDayView.setTextColor(getResources().getColorStateList(R.color.calendar_t_sub_selector));
                        subTitleLunarView.setTextColor(getResources().getColorStateList(R.color.calendar_t_sub_selector));
                    }

                } else {
                    if (index > 4) {
                        primaryDayView.setTextColor(getResources().getColorStateList(R.color.calendar_t_other_week_selector));
                        subTitleLunarView.setTextColor(getResources().getColorStateList(R.color.calendar_t_other_week_selector));
                    } else {
                        primaryDayView.setTextColor(getResources().getColorStateList(R.color.calendar_t_other_sub_selector));
                        subTitleLunarView.setTextColor(getResources().getColorStateList(R.color.calendar_t_other_sub_selector));
                    }
                }


                layout.setBackground(getResources().getDrawable(R.drawable.calendar_selected_bg));
                layout.setSelected(true);
            } else if (day.getDate().equals(calendarManager.getToday())) {
                layout.setBackground(getResources().getDrawable(R.drawable.calendar_today_bg));
                layout.setSelected(true);
            } else {
                layout.setBackground(getResources().getDrawable(R.drawable.calendar_normal_bg));
            }


            // Disabled days also lose their click listener below, so a reused row keeps no stale
            // handler.
            primaryDayView.setCurrent(day.isCurrent());
            final boolean enabled = day.isEnabled();
            primaryDayView.setEnabled(enabled);

            // Each cell's listener captures that cell's own final day, so a click selects that
            // cell's date.
            if (enabled) {
                layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        final LocalDate date = day.getDate();


                        // In month mode, a tap on a day outside the active month first moves the
                        // calendar. Years are compared first, then months, so a January day of the
                        // next year seen from an active December calls collapse().
                        if (calendarManager.getState() == CalendarManager.State.MONTH) {
                            if (date.getYear() > calendarManager.getActiveMonth().getYear()) {
                                collapse();

                            } else if (date.getYear() < calendarManager.getActiveMonth().getYear()) {
                                expand();

                            } else {
                                if (date.getMonthOfYear() > calendarManager.getActiveMonth().getMonthOfYear()) {
                                    collapse();

                                } else if (date.getMonthOfYear() < calendarManager.getActiveMonth().getMonthOfYear()) {
                                    expand();
                                }
                            }
                        }


                        // Repopulates and notifies only when the manager accepts the selection.
                        if (calendarManager.selectDay(date)) {

                            populateLayout();
                            if (dateSelectListener != null)
                                dateSelectListener.onDateSelected(date);
                        }
                    }
                });
            } else {
                layout.setOnClickListener(null);
            }
        }
    }

    // Mirror of collapse: moves back with prev(), repopulates only if it moved, always notifies,
    // and plays the left-side slide-in.
    public void expand() {
        if (calendarManager.prev()) {
            populateLayout();
        }
        if (dateSelectListener != null)
            dateSelectListener.onDateSelected(calendarManager.getSelectedDay());
        setAnimation(inAnimation);
        inAnimation.start();
    }

    public void setShowSubtitle(boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
        populateLayout();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a manager is set, since the arrow branches need it.
        if (calendarManager == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.down_arrow:
                collapse();
                break;
            case R.id.up_arrow:
                expand();
                break;
            case R.id.statistics_btn:
                if (titleClickListener != null) {
                    titleClickListener.onStatisticsClick();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the resize manager once the view leaves the window.
        resizeManager.release();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Looks up the week container once the children exist; populateLayout does nothing until a
        // manager is set.
        weeksView = (LinearLayout) findViewById(R.id.weeks_view);
        populateLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The resize manager alone decides interception.
        return resizeManager.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Default handling still runs, but the view returns the resize manager's answer.
        super.onTouchEvent(event);
        return resizeManager.onTouchEvent(event);
    }

    public void setArrayData(JSONObject array) {
        this.arrayData = array;
    }

    /**
     * Listener for date selection.
     */
    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    public interface OnTitleClickListener {
        /**
         * 点击Title
         */
        void onTitleClick(String serect);

        /**
         * 点击统计
         */
        void onStatisticsClick();
    }

    /**
     * Set the listener for date selection.
     *
     * @param listener the implemented OnDateSelect interface
     */
    public void setDateSelectListener(final OnDateSelect listener) {
        dateSelectListener = listener;
    }

    // FIFO store of detached week rows. obtain returns null when the store is empty, which tells
    // getView to inflate a new row.
    public class ViewPool {
        public final Queue<View> views = new LinkedList<View>();

        /**
         * The constructor is private, but the outer class can still call it to build viewPool.
         */
        private ViewPool() {
        }

        /**
         * Recycle a WeekView for reuse.
         *
         * @param view WeekView
         */
        public void recycle(final View view) {
            views.add(view);
        }

        /**
         * Get a WeekView to use, or null if the queue is empty.
         *
         * @return WeekView
         */
        public View obtain() {
            return views.poll();
        }
    }
}
