// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data.Entry) under its machine-made name: one chart point, which the stand-in draws no chart with.
package r5;

public class i_2 {
    public i_2(float x, float y) {
    }
}
