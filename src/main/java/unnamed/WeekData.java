package unnamed;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/** The seven days of the week that starts on the given Monday. */
public class WeekData {
    private final LocalDate from;
    private final List<DayData> days = new ArrayList<>();

    public WeekData(LocalDate anyDay) {
        this.from = anyDay.withDayOfWeek(1);
        for (int i = 0; i < 7; i++) days.add(new DayData(from.plusDays(i)));
    }

    public LocalDate getFrom() { return from; }
    public LocalDate getTo() { return from.plusDays(6); }
    public List<DayData> getDays() { return days; }
}
