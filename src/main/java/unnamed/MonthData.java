/*
 * Lists the weeks that show a month in a calendar. Each week starts on the Monday on or before the
 * 1st and advances one week while the start is not after the month's last day.
 */
package unnamed;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/** The weeks (Monday to Sunday) that cover a month. */
public class MonthData {
    private final LocalDate month;
    private final List<WeekData> weeks = new ArrayList<>();

    public MonthData(LocalDate anyDay) {
        this.month = anyDay.withDayOfMonth(1);
        LocalDate last = month.dayOfMonth().withMaximumValue();
        // If the 1st is a Wednesday, the first week starts two days earlier, in the previous
        // month.
        for (LocalDate d = month.withDayOfWeek(1); !d.isAfter(last); d = d.plusWeeks(1)) weeks.add(new WeekData(d));
    }

    public LocalDate getMonth() { return month; }
    public List<WeekData> getWeeks() { return weeks; }
}
