/*
 * Exposes MPAndroidChart's ChartData constructors under the app's name, taking the data sets
 * either as varargs or as a list.
 */
package unnamed;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** MPAndroidChart's ChartData under the name the app uses. */
public class BaseChartData<T extends IDataSet<? extends Entry>> extends ChartData<T> {
    /**
     * The generic varargs array is only passed to super.
     */
    @SafeVarargs
    public BaseChartData(T... dataSets) {
        super(dataSets);
    }

    public BaseChartData(List<T> dataSets) {
        super(dataSets);
    }
}
