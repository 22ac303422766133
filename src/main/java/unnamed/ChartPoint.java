package unnamed;

import com.github.mikephil.charting.utils.MPPointF;

/** MPAndroidChart's MPPointF under the name the app uses. */
public class ChartPoint extends MPPointF {
    public ChartPoint(float x, float y) {
        super(x, y);
    }
}
