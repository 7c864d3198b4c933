// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data.LineDataSet) under its machine-made name.
package r5;

import java.util.List;

public class k_2 extends e_2<i_2> {
    public k_2(List<i_2> values, String label) {
        super(values, label);
    }
}
