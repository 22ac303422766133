/*
 * Renders a clock or calendar sticker as a LinearLayout whose child layout is picked by a numeric
 * time type. Types 1000 to 1002 put one formatted date, date-time or time string in tvDay, while
 * other types fill separate day, month, year, weekday, time and AM/PM views. initUI inflates the
 * layout and draws the current system time once, and changeTime later stores a chosen moment in
 * the year-to-second fields and redraws. Format and style setters mirror their values into the
 * TimeStickerInfoEntity held in info, which setInfo loads wholesale before redrawing. getTimeType
 * reads the type from info, so info must be set before changeTime runs.
 */
package com.xiaopo.flying.stickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.model.freePieceImage.TimeStickerInfoEntity;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.common.bean.system.TtfDbEntity;

import java.util.Calendar;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.TtfDbManager;

/**
 * <p>desc:表盘时间
 */

public class TimeNewStickerView extends LinearLayout {
    //表盘日期
    private TextView tvDay, tvYear, tvMonth, tvWeek, tvTime, tvPeriod, tvWeekCN;

    /**
     * Snapshot of the system clock taken in initUI; only that method reads it, so changeTime
     * builds its own Calendar instead.
     */
    private Calendar calendar;
    private int day;
    private int month;
    private int year;
    private int second;

    /**
     * Hour as read in 24-hour form, but initUI can overwrite it with a 12-hour value for type 3 or
     * for the hh formats of types 1001 and 1002, so getHour may return the folded hour.
     */
    private int hour;
    private int min;
    /**
     * Calendar.DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday; getWeek(int) and getWeekCN
     * turn it into a label.
     */
    private int week;

    //样式
    private int textSize = 16;
    /**
     * Holds a Gravity.LEFT, CENTER or RIGHT value that setViewStyle turns into START, centre or
     * END.
     */
    private int textGravity = Gravity.CENTER;
    private boolean textBold;
    /**
     * Horizontal skew passed to Paint.setTextSkewX in setViewStyle; the value -0.5 is singled out
     * there and in initUI for trailing-space handling.
     */
    private float textItalic;
    private boolean textUnderline;
    private boolean isStrikeThruText;
    private String textTypefacePath;
    //字体下载地址
    private String textTypefaceUrl;
    /**
     * Compared with TtfDbEntity ttfId values as strings; empty reads back as "-1", which
     * setViewStyle takes as the default typeface.
     */
    private String textTypefaceId;
    /**
     * setViewStyle adds 1 to this to get the line-spacing multiplier, so 0 means normal spacing.
     */
    private float textLineSpace;
    private float textLetterSpace;
    /**
     * Compared literally with strings such as "yyyy/MM/dd" or "MM-dd" to choose a layout in initUI
     * and setDayContent; it is not parsed as a pattern.
     */
    private String dateFormat = "yyyy-MM-dd";//日期格式
    private String timeFormat = "HH:mm";//时间格式
    /**
     * Weekday labels loaded from resources in initUI; getWeek reads them Monday first, so index 0
     * is Monday and index 6 is Sunday.
     */
    private String[] weeks = null;//星期
    private String[] weeksCN = null;//星期
    /**
     * Backing entity that the format and style setters write through to; it stays null after
     * either AttributeSet constructor until setInfo runs.
     */
    private TimeStickerInfoEntity info;
    /**
     * Null when the inflated layout has no view with that id; changeTime hides the two spacers and
     * clears this background outside LabelActivity and StickerActivity.
     */
    private LinearLayout rootView;
    private Space leftSpace;
    private Space rightSpace;

    /**
     * Copies only the two format strings from info before initUI so the first rendering honours
     * them; style values stay at their defaults until setInfo.
     */
    public TimeNewStickerView(Context context, TimeStickerInfoEntity info) {
        super(context);
        this.info = info;
        dateFormat = info.getDateFormat();
        timeFormat = info.getTimeFormat();
        initUI(context, info.getTimeType());
    }

    /**
     * Redraws with seconds forced to 0.
     */
    public void changeTime(int year, int month, int day, int hour, int min) {
        changeTime(year, month, day, hour, min, 0);
    }

    /**
     * 格式化星期显示
     * 由于系统Calendar取到星期和国内不一样，需要转化下
     *
     * @param week
     * @return
     */
    public String getWeek(int week) {
        // Maps Calendar.DAY_OF_WEEK to a Monday-first index: Monday (2) gives 0, Saturday (7)
        // gives 5 and Sunday (1) gives 6. A value outside 1 to 7 falls through to weeks[0].
        int[] ints = new int[]{2, 3, 4, 5, 6, 7, 1};
        for (int i = 0; i < ints.length; i++) {
            if (ints[i] == week) {
                return weeks[i];
            }
        }
        return weeks[0];
    }

    /**
     * Redraws from the stored fields, for use after the individual setters, which change no views
     * themselves.
     */
    public void changeTime() {
        changeTime(year, month, day, hour, min, second);
    }

    public void changeTime(int year, int month, int day, int hour, int min, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.second = second;

        // Digital types keep their whole text in tvDay, built by setDayContent from the same date
        // and time formats that initUI uses.
        if (getTimeType() == 1000 || getTimeType() == 1001 || getTimeType() == 1002) {
            String dateDesc = setDayContent(year, month, day, hour, min, second);
            tvDay.setText(dateDesc);
            // When the current activity is neither LabelActivity nor StickerActivity, the side
            // spacers are hidden, the root background removed and the full text style applied;
            // inside those two activities only the text changes.
            if (!(ActivityStack.getInstance().currentActivity() instanceof LabelActivity) && !(ActivityStack.getInstance().currentActivity() instanceof StickerActivity)) {
                leftSpace.setVisibility(View.GONE);
                rightSpace.setVisibility(View.GONE);
                rootView.setBackground(null);
                setViewStyle();
            }
        } else {
            //日/年/月/星期时间
            //日
            if (day < 10) {
                tvDay.setText(String.format("0%s", day));
            } else {
                tvDay.setText(String.valueOf(day));
            }
            tvYear.setText(String.format("%s", year));
            //月
            if (month < 10) {
                tvMonth.setText(String.format("0%s", month));
            } else {
                tvMonth.setText(String.format("%s", month));
            }

            // The weekday is recomputed from the given date; Calendar months are 0-based, hence
            // month - 1. The time of day stays at now, which does not change the weekday.
            Calendar hitCalendar = Calendar.getInstance();
            hitCalendar.set(Calendar.YEAR, year);
            hitCalendar.set(Calendar.MONTH, month - 1);
            hitCalendar.set(Calendar.DATE, day);

            this.week = hitCalendar.get(Calendar.DAY_OF_WEEK);
            // Logs the 0-based month, not the value shown on screen.
            Logger2.d(String.format("year = %d, month = %d, day = %d, weekday = %d, hour = %d, min = %d", year, month - 1, day, week, hour, min));
            if (tvWeek != null) {
                //星期
                tvWeek.setText(String.valueOf(getWeek(week)));
            }
            if (tvWeekCN != null) {
                tvWeekCN.setText(String.valueOf(getWeekCN(week)));
            }
            if (tvTime != null) {
                // %02d pads both parts, so hour 9 and minute 5 give "09:05"; the hour is shown as
                // given, in 24-hour form.
                tvTime.setText(String.format("%02d:%02d", hour, min));
            }
            if (tvPeriod != null) {
                // AM/PM comes from the 24-hour hour passed in, 12 and above being PM.
                tvPeriod.setText(hour >= 12 ? "PM" : "AM");
            }
        }

    }

    /**
     * @return 获取星期
     */
    public int getWeek() {
        // Returns the weekday computed by the last initUI or non-digital changeTime, or the value
        // from setWeek.
        return week;
    }

    /**
     * Leaves info null, so getTimeType and anything else that reads info needs setInfo first.
     */
    public TimeNewStickerView(Context context, int timeType, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context, timeType);
    }

    public TimeNewStickerView(Context context, int timeType, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context, timeType);
    }

    /**
     * @param context  上下文
     * @param timeType 样式类型
     */
    private void initUI(Context context, int timeType) {

        int viewId;
        // Types 1 to 9 each pick their own layout; the three digital types share one layout built
        // around a single text view.
        switch (timeType) {
            case 1:
                viewId = R.layout.item_time_new_1;
                break;
            case 2:
                viewId = R.layout.item_time_new_2;
                break;
            case 3:
                viewId = R.layout.item_time_new_3;
                break;
            case 4:
                viewId = R.layout.item_time_new_4;
                break;
            case 5:
                viewId = R.layout.item_time_new_5;
                break;
            case 6:
                viewId = R.layout.item_time_new_6;
                break;
            case 7:
                viewId = R.layout.item_time_new_7;
                break;
            case 8:
                viewId = R.layout.item_time_new_8;
                break;
            case 9:
                viewId = 2131560576;
                break;
            case 1000:
            case 1001:
            case 1002:
                viewId = R.layout.item_time_digital_clock;
                break;
            // Any type not listed above uses this fallback layout.
            default:
                viewId = 2131560575;
                break;
        }
        // Inflating with this as root attaches the layout's views as children of this view, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(viewId, this);

        //表盘 时间
        tvDay = findViewById(R.id.tv_day);
        tvYear = findViewById(R.id.tv_year);
        tvMonth = findViewById(R.id.tv_month);

        // findViewById returns null for ids absent from the chosen layout, so these fields can end
        // up null; the week, time and period views are null-checked before each use.
        try {
            rootView = findViewById(R.id.root_view);
            leftSpace = findViewById(R.id.left_space);
            rightSpace = findViewById(R.id.right_space);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tvWeek = findViewById(R.id.tv_week);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvTime = findViewById(R.id.tv_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvPeriod = findViewById(R.id.tv_period);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvWeekCN = findViewById(R.id.tv_week_cn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获得系统时间
        calendar = Calendar.getInstance();
        //日
        day = calendar.get(Calendar.DATE);
        //月
        month = calendar.get(Calendar.MONTH) + 1;
        //年
        year = calendar.get(Calendar.YEAR);
        //时
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        //分
        min = calendar.get(Calendar.MINUTE);
        //秒
        second = calendar.get(Calendar.SECOND);

        // Both arrays need at least seven entries, since getWeek and getWeekCN read up to index 6.
        weeks = getContext().getResources().getStringArray(R.array.weeks);
        weeksCN = getContext().getResources().getStringArray(R.array.weeksCN);

        //日
        if (timeType == 1000 || timeType == 1001 || timeType == 1002) {
            //数字/日期时间
            String dayTime = "";
            // Month and day are zero-padded to two digits, so 3 becomes "03".
            String monthStr = month < 10 ? String.format("0%s", month) : String.valueOf(month);
            String dayStr = day < 10 ? String.format("0%s", day) : String.valueOf(day);

            if (timeType == 1002) {
                // A 12-hour format folds hours above 12, so 15 becomes 3 and 12 stays 12. This
                // writes back to the hour field, so getHour later sees the folded value.
                if ("hh:mm:ss".equals(getTimeFormat()) || "hh:mm".equals(getTimeFormat())) {
                    if (hour > 12) {
                        hour = hour - 12;
                    }
                }

                // Padding keeps each part two digits wide; after folding, hour 0 still shows "00"
                // and 12 stays "12".
                String hourStr = hour < 10 ? String.format("0%s", hour) : String.valueOf(hour);
                String minStr = min < 10 ? String.format("0%s", min) : String.valueOf(min);
                String secondStr = second < 10 ? String.format("0%s", second) : String.valueOf(second);

                // Format strings are matched exactly; "hh:mm" and any unknown value fall to the
                // last branch and show hour:minute, so hour 15 with minute 5 under "hh:mm" reads
                // "03:05".
                if ("hh:mm:ss".equals(getTimeFormat())) {
                    dayTime = String.format("%s:%s:%s", hourStr, minStr, secondStr);
                } else if ("mm:ss".equals(getTimeFormat())) {
                    dayTime = String.format("%s:%s", minStr, secondStr);
                } else if ("HH:mm:ss".equals(getTimeFormat())) {
                    dayTime = String.format("%s:%s:%s", hourStr, minStr, secondStr);
                } else if ("HH:mm".equals(getTimeFormat())) {
                    dayTime = String.format("%s:%s", hourStr, minStr);
                } else {
                    dayTime = String.format("%s:%s", hourStr, minStr);
                }
                tvDay.setText(dayTime);
            } else if (timeType == 1001) {
                //日期时间
                if ("yyyy/MM/dd".equals(getDateFormat())) {
                    // Unknown date formats end in the year-month-day layout with dashes; the year
                    // is printed unpadded.
                    dayTime = String.format("%s/%s/%s", year, monthStr, dayStr);
                } else if ("yyyy-MM".equals(getDateFormat())) {
                    dayTime = String.format("%s-%s", year, monthStr);
                } else if ("yyyy/MM".equals(getDateFormat())) {
                    dayTime = String.format("%s/%s", year, monthStr);
                } else if ("MM-dd".equals(getDateFormat())) {
                    dayTime = String.format("%s-%s", monthStr, dayStr);
                } else if ("MM/dd".equals(getDateFormat())) {
                    dayTime = String.format("%s/%s", monthStr, dayStr);
                } else if ("MM-dd-yyyy".equals(getDateFormat())) {
                    dayTime = String.format("%s-%s-%s", monthStr, dayStr, year);
                } else if ("dd-MM-yyyy".equals(getDateFormat())) {
                    dayTime = String.format("%s-%s-%s", dayStr, monthStr, year);
                } else {
                    dayTime = String.format("%s-%s-%s", year, monthStr, dayStr);
                }
                // The time part is appended after a space, so month 3, day 7 at 15:05 with "MM-dd"
                // and "HH:mm" reads "03-07 15:05".
                tvDay.setText(dayTime);

                // Same 12-hour fold as type 1002, also written back to the hour field.
                if ("hh:mm:ss".equals(getTimeFormat()) || "hh:mm".equals(getTimeFormat())) {
                    if (hour > 12) {
                        hour = hour - 12;
                    }
                }
                String hourStr = hour < 10 ? String.format("0%s", hour) : String.valueOf(hour);

                String minStr = min < 10 ? String.format("0%s", min) : String.valueOf(min);
                String secondStr = second < 10 ? String.format("0%s", second) : String.valueOf(second);

                if ("hh:mm:ss".equals(getTimeFormat())) {
                    tvDay.append(String.format(" %s:%s:%s", hourStr, minStr, secondStr));
                } else if ("mm:ss".equals(getTimeFormat())) {
                    tvDay.append(String.format(" %s:%s", minStr, secondStr));
                } else if ("HH:mm:ss".equals(getTimeFormat())) {
                    tvDay.append(String.format(" %s:%s:%s", hourStr, minStr, secondStr));
                } else if ("HH:mm".equals(getTimeFormat())) {
                    tvDay.append(String.format(" %s:%s", hourStr, minStr));
                } else {
                    tvDay.append(String.format(" %s:%s", hourStr, minStr));
                }
            } else {
                // Type 1000 shows the date alone.
                if ("yyyy/MM/dd".equals(getDateFormat())) {
                    tvDay.setText(String.format("%s/%s/%s", year, monthStr, dayStr));
                } else if ("yyyy-MM".equals(getDateFormat())) {
                    tvDay.setText(String.format("%s-%s", year, monthStr));
                } else if ("yyyy/MM".equals(getDateFormat())) {
                    tvDay.setText(String.format("%s/%s", year, monthStr));
                } else if ("MM-dd".equals(getDateFormat())) {
                    tvDay.setText(String.format("%s-%s", monthStr, dayStr));
                } else if ("MM/dd".equals(getDateFormat())) {
                    tvDay.setText(String.format("%s/%s", monthStr, dayStr));
                } else if ("MM-dd-yyyy".equals(getDateFormat())) {
                    tvDay.setText(String.format("%s-%s-%s", monthStr, dayStr, year));
                } else if ("dd-MM-yyyy".equals(getDateFormat())) {
                    tvDay.setText(String.format("%s-%s-%s", dayStr, monthStr, year));
                } else {
                    tvDay.setText(String.format("%s-%s-%s", year, monthStr, dayStr));
                }
            }
            // textItalic is still its default 0 here because every constructor calls initUI before
            // any setter, so the first digital text always ends with a space; setViewStyle uses
            // the same -0.5 test.
            if (getTextItalic() != -0.5f) {
                tvDay.append(" ");
            }
        } else {

            // Non-digital types get only the two-digit day in tvDay.
            if (day < 10) {
                tvDay.setText(String.format("0%s", day));
            } else {
                tvDay.setText(String.valueOf(day));
            }
        }

        //年
        tvYear.setText(String.format("%s", year));
        //月
        if (month < 10) {
            tvMonth.setText(String.format("0%s", month));
        } else {
            tvMonth.setText(String.format("%s", month));
        }
        //获得本周的第几天，通过本地时间判断
        week = calendar.get(Calendar.DAY_OF_WEEK);
        if (tvWeek != null) {
            //星期
            tvWeek.setText(String.valueOf(getWeek(week)));
        }
        if (tvWeekCN != null) {
            tvWeekCN.setText(String.valueOf(getWeekCN(week)));
        }

        if (tvTime != null) {
            //小时
            if (timeType == 3 && hour > 12) {
                // Type 3 shows a 12-hour clock in tvTime: hour 15 becomes 3, and the field itself
                // is overwritten.
                hour = hour - 12;
            }
            // Padding is done by hand; hour 9 and minute 5 give "09:05", hour 15 and minute 30
            // give "15:30".
            if (hour < 10) {
                tvTime.setText(String.format("0%s:%s", hour, min));
                if (min < 10) {
                    tvTime.setText(String.format("0%s:0%s", hour, min));
                } else {
                    tvTime.setText(String.format("0%s:%s", hour, min));
                }
            } else {
                //大于10 正常显示
                if (min < 10) {
                    tvTime.setText(String.format("%s:0%s", hour, min));
                } else {
                    tvTime.setText(String.format("%s:%s", hour, min));
                }
            }
        }
        if (tvPeriod != null) {
            // Reads HOUR_OF_DAY from the calendar rather than the hour field, so AM/PM stays right
            // after the type 3 fold: 15:05 shows "03:05" with "PM".
            tvPeriod.setText(calendar.get(Calendar.HOUR_OF_DAY) >= 12 ? "PM" : "AM");
        }
    }

    //星期
    public String getWeekCN(int week) {
        // Same Monday-first mapping as getWeek, over the weeksCN labels.
        int ints[] = new int[]{2, 3, 4, 5, 6, 7, 1};
        for (int i = 0; i < ints.length; i++) {
            if (ints[i] == week) {
                return weeksCN[i];
            }
        }
        return weeksCN[0];
    }

    /**
     * 日期
     */
    private String setDayContent(int year, int month, int day, int hour, int min, int second) {
        // Builds the tvDay text for the digital types without touching views or fields; hour is a
        // parameter here, so the 12-hour fold changes only the local copy. Type 1002 gives the
        // time, 1001 the date, a space and the time, and any other type the date alone.
        String dayStr;
        //日期/时间
        if (day < 10) {
            dayStr = String.format("0%s", day);
        } else {
            dayStr = String.valueOf(day);
        }
        String monthStr;
        //月
        if (month < 10) {
            monthStr = String.format("0%s", month);
        } else {
            monthStr = String.format("%s", month);
        }

        StringBuffer sb = new StringBuffer();
        if (getTimeType() == 1002) {
            //数字时间
            if ("hh:mm:ss".equals(getTimeFormat()) || "hh:mm".equals(getTimeFormat())) {
                // Hours above 12 fold for the hh formats; 0 and 12 are left as they are.
                if (hour > 12) {
                    hour = hour - 12;
                }
            }
            String hourStr = hour < 10 ? String.format("0%s", hour) : String.valueOf(hour);
            String minStr = min < 10 ? String.format("0%s", min) : String.valueOf(min);
            String secondStr = second < 10 ? String.format("0%s", second) : String.valueOf(second);
            //数字时间:时分秒
            if ("hh:mm:ss".equals(getTimeFormat())) {
                sb.append(String.format("%s:%s:%s", hourStr, minStr, secondStr));
            } else if ("mm:ss".equals(getTimeFormat())) {
                sb.append(String.format("%s:%s", minStr, secondStr));
            } else if ("HH:mm:ss".equals(getTimeFormat())) {
                sb.append(String.format("%s:%s:%s", hourStr, minStr, secondStr));
            } else if ("HH:mm".equals(getTimeFormat())) {
                sb.append(String.format("%s:%s", hourStr, minStr));
            } else {
                sb.append(String.format("%s:%s", hourStr, minStr));
            }
        } else if (getTimeType() == 1001) {
            if ("hh:mm:ss".equals(getTimeFormat()) || "hh:mm".equals(getTimeFormat())) {
                if (hour > 12) {
                    hour = hour - 12;
                }
            }
            String hourStr = hour < 10 ? String.format("0%s", hour) : String.valueOf(hour);
            String minStr = min < 10 ? String.format("0%s", min) : String.valueOf(min);
            String secondStr = second < 10 ? String.format("0%s", second) : String.valueOf(second);
            //日期/时间
            if ("yyyy/MM/dd".equals(getDateFormat())) {
                sb.append(String.format("%s/%s/%s", year, monthStr, dayStr));
            } else if ("yyyy-MM".equals(getDateFormat())) {
                sb.append(String.format("%s-%s", year, monthStr));
            } else if ("yyyy/MM".equals(getDateFormat())) {
                sb.append(String.format("%s/%s", year, monthStr));
            } else if ("MM-dd".equals(getDateFormat())) {
                sb.append(String.format("%s-%s", monthStr, dayStr));
            } else if ("MM/dd".equals(getDateFormat())) {
                sb.append(String.format("%s/%s", monthStr, dayStr));
            } else if ("MM-dd-yyyy".equals(getDateFormat())) {
                sb.append(String.format("%s-%s-%s", monthStr, dayStr, year));
            } else if ("dd-MM-yyyy".equals(getDateFormat())) {
                sb.append(String.format("%s-%s-%s", dayStr, monthStr, year));
            } else {
                // This fallback matches "yyyy-MM-dd", the value getDateFormat returns for an empty
                // format.
                sb.append(String.format("%s-%s-%s", year, monthStr, dayStr));
            }
            //日期时间:年月日 时分
            if ("hh:mm:ss".equals(getTimeFormat())) {
                sb.append(String.format(" %s:%s:%s", hourStr, minStr, secondStr));
            } else if ("mm:ss".equals(getTimeFormat())) {
                sb.append(String.format(" %s:%s", minStr, secondStr));
            } else if ("HH:mm:ss".equals(getTimeFormat())) {
                sb.append(String.format(" %s:%s:%s", hourStr, minStr, secondStr));
            } else if ("HH:mm".equals(getTimeFormat())) {
                sb.append(String.format(" %s:%s", hourStr, minStr));
            } else {
                sb.append(String.format(" %s:%s", hourStr, minStr));
            }
        } else {
            //日期:年月日
            if ("yyyy/MM/dd".equals(getDateFormat())) {
                sb.append(String.format("%s/%s/%s", year, monthStr, dayStr));
            } else if ("yyyy-MM".equals(getDateFormat())) {
                sb.append(String.format("%s-%s", year, monthStr));
            } else if ("yyyy/MM".equals(getDateFormat())) {
                sb.append(String.format("%s/%s", year, monthStr));
            } else if ("MM-dd".equals(getDateFormat())) {
                sb.append(String.format("%s-%s", monthStr, dayStr));
            } else if ("MM/dd".equals(getDateFormat())) {
                sb.append(String.format("%s/%s", monthStr, dayStr));
            } else if ("MM-dd-yyyy".equals(getDateFormat())) {
                sb.append(String.format("%s-%s-%s", monthStr, dayStr, year));
            } else if ("dd-MM-yyyy".equals(getDateFormat())) {
                sb.append(String.format("%s-%s-%s", dayStr, monthStr, year));
            } else {
                sb.append(String.format("%s-%s-%s", year, monthStr, dayStr));
            }
        }
        return sb.toString();
    }

    /**
     * Applies the style fields to tvDay and rewrites its text from setDayContent; typeface and the
     * rest sit in separate try blocks, so a failing typeface lookup does not stop gravity, spacing
     * and decoration from being set.
     */
    private void setViewStyle() {
        //fontTypeface
        //设置字体
        try {
            String textTypefaceId = getTextTypefaceId();
            // Id "-1" means the default typeface; any other id is looked up among the stored fonts
            // plus the two entries getTtfData adds, and the first entry whose ttfId string matches
            // is loaded from its local file. No match leaves the current typeface.
            if (!textTypefaceId.equals("-1")) {
                List<TtfDbEntity> ttfData = getTtfData();
                for (int i = 0; i < ttfData.size(); i++) {
                    TtfDbEntity ttfDbEntity = ttfData.get(i);
                    String toString = textTypefaceId;
                    String ttfId = String.valueOf(ttfDbEntity.getTtfId());
                    if (toString.equals(ttfId)) {
                        try {
                            // A file that cannot be loaded leaves the previous typeface in place;
                            // the loop still stops at the match.
                            Typeface typeface = Typeface.createFromFile(ttfDbEntity.getLocalFile_ttf());
                            tvDay.setTypeface(typeface);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            } else {
                tvDay.setTypeface(Typeface.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置对齐方式
        try {
            // Gravity.RIGHT maps to END and CENTER to both centres; LEFT and any other value map
            // to START, each vertically centred.
            switch (getTextGravity()) {
                case Gravity.RIGHT:
                    tvDay.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                case Gravity.CENTER:
                    tvDay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    break;
                case Gravity.LEFT:
                default:
                    tvDay.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    break;
            }
            // The multiplier is textLineSpace + 1 with no extra add, so 0 keeps single spacing and
            // 0.5 gives 1.5 times.
            tvDay.setLineSpacing(0, getTextLineSpace() + 1);
            // TextView letter spacing is measured in ems.
            tvDay.setLetterSpacing(getTextLetterSpace());
            // The int goes to setTextSize(float), which TextView reads as sp.
            tvDay.setTextSize(getTextSize());
            // Bold, skew, underline and strike-through are set on the paint rather than through a
            // typeface style.
            tvDay.getPaint().setFakeBoldText(isTextBold());
            float textItalic = getTextItalic();
            tvDay.getPaint().setTextSkewX(textItalic);
            String dateDesc = setDayContent(year, month, day, hour, min, second);
            // With skew -0.5 the existing text is kept and a space added unless dateDesc already
            // ends with one; otherwise the text is replaced by dateDesc. When called from
            // changeTime, tvDay already holds dateDesc.
            if (textItalic == -0.5f) {
                if (!dateDesc.endsWith(" ")) {
                    tvDay.append(" ");
                }
            } else {
                tvDay.setText(dateDesc);
            }

            tvDay.getPaint().setUnderlineText(isTextUnderline());
            tvDay.getPaint().setStrikeThruText(isStrikeThruText());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDateFormat() {
        // Null or empty falls back to "yyyy-MM-dd", which each date chain also uses as its last
        // branch.
        return TextUtils.isEmpty(dateFormat) ? "yyyy-MM-dd" : dateFormat;
    }

    public int getDay() {
        return day;
    }

    /**
     * May hold a folded 12-hour value after initUI; see the hour field.
     */
    public int getHour() {
        return hour;
    }

    public TimeStickerInfoEntity getInfo() {
        return info;
    }

    public int getMin() {
        return min;
    }

    public int getMonth() {
        return month;
    }

    public int getSecond() {
        return second;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public float getTextItalic() {
        return textItalic;
    }

    public float getTextLetterSpace() {
        return textLetterSpace;
    }

    public float getTextLineSpace() {
        return textLineSpace;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTextTypefaceId() {
        // Null or empty reads as "-1", which setViewStyle treats as the default typeface.
        return TextUtils.isEmpty(textTypefaceId) ? "-1" : textTypefaceId;
    }

    public String getTextTypefacePath() {
        return TextUtils.isEmpty(textTypefacePath) ? "" : textTypefacePath;
    }

    public String getTextTypefaceUrl() {
        return TextUtils.isEmpty(textTypefaceUrl) ? "" : textTypefaceUrl;
    }

    public String getTimeFormat() {
        // Null or empty falls back to "HH:mm", which each time chain also uses as its last branch.
        return TextUtils.isEmpty(timeFormat) ? "HH:mm" : timeFormat;
    }

    public int getTimeType() {
        // Reads the type from info, not from a field, so it needs info to be non-null; setTimeType
        // writes only there.
        return info.getTimeType();
    }

    public List<TtfDbEntity> getTtfData() {
        // Adds to the list queryAll returns: a default-font entry with id -1 at the front and a
        // font-store entry with id -2 at the end, both marked selected, so that list must accept
        // add.
        List<TtfDbEntity> list = TtfDbManager.getInstance().queryAll();
        //添加默认字体项
        TtfDbEntity ttfDbEntity2 = new TtfDbEntity();
        ttfDbEntity2.setTtfId(-1);
        ttfDbEntity2.setName("默认字体");
        ttfDbEntity2.setSelect(true);
        list.add(0, ttfDbEntity2);
        //添加字体商店项
        TtfDbEntity ttfDbEntity3 = new TtfDbEntity();
        ttfDbEntity3.setTtfId(-2);
        ttfDbEntity3.setName("字体商店");
        ttfDbEntity3.setSelect(true);
        list.add(list.size(), ttfDbEntity3);
        Logger2.d("list = " + list);
        return list;
    }

    public int getYear() {
        return year;
    }

    public boolean isStrikeThruText() {
        return isStrikeThruText;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public boolean isTextUnderline() {
        return textUnderline;
    }

    /**
     * Format and style setters write to the field and, when info is set, to the entity too,
     * keeping the two in step; none of them redraws.
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        if (info != null) {
            info.setDateFormat(dateFormat);
        }
    }

    /**
     * Date and time setters change only the field, not info; call changeTime() to show the new
     * value.
     */
    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * Copies each value from the entity through the setters, which write them back to the same
     * entity, then redraws with changeTime() once all fields are in place.
     */
    public void setInfo(TimeStickerInfoEntity info) {
        this.info = info;

        setYear(info.getYear());
        setMonth(info.getMonth());
        setDay(info.getDay());
        setHour(info.getHour());
        setMin(info.getMin());
        setSecond(info.getSecond());
        setDateFormat(info.getDateFormat());
        setTimeFormat(info.getTimeFormat());
        // This sets the type that getTimeType, and so changeTime, reads.
        setTimeType(info.getTimeType());
        setTextSize(info.getTextSize());
        setTextBold(info.isTextBold());
        setTextItalic(info.getTextItalic());
        setTextUnderline(info.isTextUnderline());
        setStrikeThruText(info.isStrikeThruText());
        setTextGravity(info.getTextGravity());
        setTextTypefacePath(info.getTextTypefacePath());
        setTextTypefaceUrl(info.getTextTypefaceUrl());
        setTextTypefaceId(info.getTextTypefaceId());
        setTextLineSpace(info.getTextLineSpace());
        setTextLetterSpace(info.getTextLetterSpace());
        changeTime();
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setStrikeThruText(boolean strikeThruText) {
        isStrikeThruText = strikeThruText;
        if (info != null) {
            info.setStrikeThruText(strikeThruText);
        }
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
        if (info != null) {
            info.setTextBold(textBold);
        }
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        if (info != null) {
            info.setTextGravity(textGravity);
        }
    }

    public void setTextItalic(float textItalic) {
        this.textItalic = textItalic;
        if (info != null) {
            info.setTextItalic(textItalic);
        }
    }

    public void setTextLetterSpace(float textLetterSpace) {
        this.textLetterSpace = textLetterSpace;
        if (info != null) {
            info.setTextLetterSpace(textLetterSpace);
        }
    }

    public void setTextLineSpace(float textLineSpace) {
        this.textLineSpace = textLineSpace;
        if (info != null) {
            info.setTextLineSpace(textLineSpace);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (info != null) {
            info.setTextSize(textSize);
        }
    }

    public void setTextTypefaceId(String textTypefaceId) {
        this.textTypefaceId = textTypefaceId;
        if (info != null) {
            info.setTextTypefaceId(textTypefaceId);
        }
    }

    public void setTextTypefacePath(String textTypefacePath) {
        this.textTypefacePath = textTypefacePath;
        if (info != null) {
            info.setTextTypefacePath(textTypefacePath);
        }
    }

    public void setTextTypefaceUrl(String textTypefaceUrl) {
        this.textTypefaceUrl = textTypefaceUrl;
        if (info != null) {
            info.setTextTypefaceUrl(textTypefaceUrl);
        }
    }

    public void setTextUnderline(boolean textUnderline) {
        this.textUnderline = textUnderline;
        if (info != null) {
            info.setTextUnderline(textUnderline);
        }
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
        if (info != null) {
            info.setTimeFormat(timeFormat);
        }
    }

    /**
     * No field stores the type; it lives only in info, so with info null this does nothing.
     */
    public void setTimeType(int timeType) {
        if (info != null) {
            info.setTimeType(timeType);
        }
    }

    /**
     * Only the field changes; the next non-digital changeTime recomputes week from the date.
     */
    public void setWeek(int week) {
        this.week = week;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
