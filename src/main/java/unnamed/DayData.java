package unnamed;

import org.joda.time.LocalDate;

/** One day cell of the collapsing calendar: its date, whether it is selected, its number and lunar day. */
public class DayData {
    private final LocalDate date;
    private boolean selected;

    public DayData(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() { return date; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /** Today. */
    public boolean isCurrent() { return date.equals(LocalDate.now()); }

    /** Every day can be picked. */
    public boolean isEnabled() { return true; }

    public String getText() {
        return String.valueOf(date.getDayOfMonth());
    }

    /** The lunar day name, e.g. "初五". */
    public String getSubtitle() {
        long[] lunar = LunarCalendar.solarToLunar(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
        return LunarCalendar.lunarDayName((int) lunar[2]);
    }
}
