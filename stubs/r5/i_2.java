// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data.Entry) under its machine-made name: one chart point.
package r5;

public class i_2 {
    private final float x;
    private final float y;

    public i_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
