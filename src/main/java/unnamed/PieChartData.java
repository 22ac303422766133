package unnamed;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** Chart data of a pie chart (one pie data set). */
public class PieChartData extends BaseChartData<IPieDataSet> {
    public PieChartData(IPieDataSet dataSet) {
        super(dataSet);
    }
}
