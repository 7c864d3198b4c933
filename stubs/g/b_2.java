// Stand-in for androidx.appcompat.app.AppCompatActivity under its machine-made name (superclass of 8 activities).
package g;

public class b_2 extends androidx.appcompat.app.AppCompatActivity {
}
