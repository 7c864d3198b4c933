// Stand-in for MPAndroidChart's DataSet/BaseDataSet (com.github.mikephil.charting.data) under its machine-made name: a chart's entries; the stand-in draws no chart, so its value styling is not kept.
package r5;

import android.graphics.Typeface;

import java.util.List;

public class e_2<T extends i_2> {
    public e_2(List<T> values, String label) {
    }

    /** setDrawValues */
    public void p0(boolean enabled) {
    }

    /** setValueTextColor */
    public void o0(int color) {
    }

    /** setValueTypeface */
    public void r0(Typeface typeface) {
    }

    /** setValueTextSize */
    public void q0(float size) {
    }
}
