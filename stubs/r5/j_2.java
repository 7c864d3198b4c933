// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data.LineData) under its machine-made name: the data sets of one chart.
package r5;

import java.util.List;

public class j_2 {
    private final List<? extends e_2<?>> dataSets;

    public j_2(List<? extends e_2<?>> dataSets) {
        this.dataSets = dataSets;
    }

    /** setValueTextColor, applied to every data set */
    public void r(int color) {
        for (e_2<?> dataSet : dataSets) {
            dataSet.o0(color);
        }
    }
}
