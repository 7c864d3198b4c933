// Stand-in for Toasty (es.dmoral.toasty): each kind of toast is a plain Toast; the configured typeface is not used.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static final class Config {
        private Config() {
        }

        /**
         * A new, empty Config every time, so apply() changes nothing, whereas the library's apply
         * makes the settings the default for later toasts.
         */
        public static Config getInstance() {
            return new Config();
        }

        public Config setToastTypeface(Typeface typeface) {
            return this;
        }

        public void apply() {
        }
    }
}
