// Stand-in for MPAndroidChart's LineData (not served): the data sets of one chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
    private final List<? extends DataSet<?>> dataSets;

    public LineData(List<? extends DataSet<?>> dataSets) {
        this.dataSets = dataSets;
    }

    /** Applied to every data set. */
    public void setValueTextColor(int color) {
        // No effect here, since DataSet ignores the color; MPAndroidChart would color every set's
        // values.
        for (DataSet<?> dataSet : dataSets) {
            dataSet.setValueTextColor(color);
        }
    }
}
