package unnamed;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;

/** MPAndroidChart's PercentFormatter (values as "12.5 %") under the name the app uses. */
public class ChartValueFormatter extends PercentFormatter {
    public ChartValueFormatter(PieChart chart) {
        super(chart);
    }
}
