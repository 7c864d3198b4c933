// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data.BarEntry) under its machine-made name.
package r5;

public class b_2 extends i_2 {
    public b_2(float x, float y) {
        super(x, y);
    }
}
