package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's screens. It adds nothing to AppCompatActivity, so subclasses are free
 * to declare their own setup methods.
 */
public class BaseActivity extends AppCompatActivity {
}
