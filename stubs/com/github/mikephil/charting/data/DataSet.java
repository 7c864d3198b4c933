// Stand-in for MPAndroidChart's DataSet (not served): a chart's entries; the stand-in draws no chart, so its value styling is not kept.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.List;

public class DataSet<T extends Entry> {
    /**
     * Discards the values and label, unlike MPAndroidChart.
     */
    public DataSet(List<T> values, String label) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTypeface(Typeface typeface) {
    }

    public void setValueTextSize(float size) {
    }
}
