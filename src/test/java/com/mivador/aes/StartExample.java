/*
 * Walks the app from its launcher intent through up to five screens. For each activity the app
 * starts, it builds the activity, lets the looper and worker threads settle, prints the visible
 * texts and saves a PNG of the screen, and then follows the next started intent. It relies on
 * AppTestSupport for the backend and the looper helper.
 */
package com.mivador.aes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: the host's part only. It opens the app from its launcher intent, runs the
 * looper, follows each activity the app starts, and prints each screen with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // It stops after five screens, or sooner once no new activity was started, because
        // getNextStartedActivity then returns null.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // The condition already holds, so each call runs the main looper exactly once. The 1.5
            // s sleep between the two calls lets the background calls answer, and the second pass
            // delivers what they posted.
            waitFor(() -> true);
            Thread.sleep(1500);
            waitFor(() -> true);
            show(activity, screen);
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void show(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        // With no real window, the decor view is measured and laid out at a fixed 480×800 so that
        // both the text walk and the drawing see positioned views.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if there is no target folder there, the
        // FileOutputStream throws and the run fails.
        File file = new File("target/screen-" + index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // An INVISIBLE or GONE view ends the walk for its whole subtree, so hidden children are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is added as " [text]", so two labels print as SCREEN
            // HomeActivity: [Inicio] [Cuenta].
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
