// Stand-in for MPAndroidChart's IPieDataSet (com.github.PhilJay:MPAndroidChart 3.x).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();

    float getSelectionShift();
}
