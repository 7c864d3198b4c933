// Stand-in for MPAndroidChart's DataSet/BaseDataSet (com.github.mikephil.charting.data) under its machine-made name: entries plus value styling.
package r5;

import android.graphics.Typeface;

import java.util.List;

public class e_2<T extends i_2> {
    private final List<T> values;
    private final String label;
    private boolean drawValues = true;
    private int valueTextColor;
    private Typeface valueTypeface;
    private float valueTextSize;

    public e_2(List<T> values, String label) {
        this.values = values;
        this.label = label;
    }

    /** setDrawValues */
    public void p0(boolean enabled) {
        drawValues = enabled;
    }

    /** setValueTextColor */
    public void o0(int color) {
        valueTextColor = color;
    }

    /** setValueTypeface */
    public void r0(Typeface typeface) {
        valueTypeface = typeface;
    }

    /** setValueTextSize */
    public void q0(float size) {
        valueTextSize = size;
    }
}
