// Stand-in for MPAndroidChart's Entry (not served): one chart point, which the stand-in draws no chart with.
package com.github.mikephil.charting.data;

public class Entry {
    /**
     * Keeps neither x nor y, unlike MPAndroidChart's Entry.
     */
    public Entry(float x, float y) {
    }
}
