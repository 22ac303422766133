// Stand-in for MPAndroidChart's ILineDataSet (com.github.PhilJay:MPAndroidChart 3.x).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    float getCircleRadius();

    /**
     * The library's version takes a circle index.
     */
    int getCircleColor();

    int getFillColor();

    boolean isDrawFilledEnabled();

    boolean isDrawCirclesEnabled();
}
