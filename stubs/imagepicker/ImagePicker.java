// Stand-in for the image-picker library (Kotlin-style API with a Companion), as MyAccountActivity calls it.
// start() opens no gallery: it hands back, through the activity's onActivityResult, the files that a
// run or a test put in PICKED_FILES. The ce.ImagePicker and ce.f_2 stand-ins deliver the same way.
package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import imagemodel.ImageItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImagePicker {
    /** The request code the picker answers with; the callers check for 100. */
    public static final int REQUEST_CODE = 100;

    /**
     * File paths the next start() hands back, in order (at most the builder's max count). Empty
     * means the user backed out: the result is RESULT_CANCELED with no data. Not cleared by a pick.
     */
    public static final List<String> PICKED_FILES = new CopyOnWriteArrayList<>();

    public static final Companion Companion = new Companion();

    private static final String EXTRA_PATHS = "imagepicker.picked_paths";

    private ImagePicker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity);
        }

        public boolean isPickerResult(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
            return isResult(requestCode, resultCode, data, expectedRequestCode);
        }

        public List<ImageItem> getPickedImages(Intent data) {
            return images(data);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private boolean allowMultiple;
        private int maxCount = Integer.MAX_VALUE;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Ignored, like the other look and label setters, because this stub shows no screen for
         * them to style.
         */
        public Builder setToolbarColor(String color) {
            return this;
        }

        public Builder setStatusBarColor(String color) {
            return this;
        }

        public Builder setToolbarWidgetColor(String color) {
            return this;
        }

        public Builder setToolbarTextColor(String color) {
            return this;
        }

        public Builder setBottomBarColor(String color) {
            return this;
        }

        public Builder setBottomBarTextColor(String color) {
            return this;
        }

        public Builder setShowCamera(boolean show) {
            return this;
        }

        public Builder setShowFolder(boolean show) {
            return this;
        }

        public Builder setAllowMultiple(boolean allow) {
            allowMultiple = allow;
            return this;
        }

        public Builder setShowImages(boolean show) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDoneButtonText(String text) {
            return this;
        }

        public Builder setLimitMessage(String message) {
            return this;
        }

        public Builder setMaxCount(int count) {
            maxCount = count;
            return this;
        }

        public Builder setFolderName(String name) {
            return this;
        }

        public Builder setIncludeVideos(boolean include) {
            return this;
        }

        public void start() {
            deliver(activity, allowMultiple ? maxCount : 1);
        }
    }

    /**
     * Posts the pick to the activity's onActivityResult on the main thread, as a finished picker
     * screen would: RESULT_OK with the first maxCount paths of PICKED_FILES, or RESULT_CANCELED.
     */
    public static void deliver(Activity activity, int maxCount) {
        ArrayList<String> paths = new ArrayList<>();
        for (String path : PICKED_FILES) {
            if (paths.size() >= maxCount) {
                break;
            }
            paths.add(path);
        }
        final int resultCode;
        final Intent data;
        if (paths.isEmpty()) {
            resultCode = Activity.RESULT_CANCELED;
            data = null;
        } else {
            resultCode = Activity.RESULT_OK;
            data = new Intent().putStringArrayListExtra(EXTRA_PATHS, paths);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod(
                        "onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("could not deliver the picked images", e);
            }
        });
    }

    /** True for an OK result of this picker under the caller's request code. */
    public static boolean isResult(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
        return requestCode == expectedRequestCode && resultCode == Activity.RESULT_OK
                && data != null && data.hasExtra(EXTRA_PATHS);
    }

    /** The picked files of a result intent; empty for anything else. */
    public static List<ImageItem> images(Intent data) {
        List<ImageItem> items = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_PATHS);
        if (paths != null) {
            for (String path : paths) {
                items.add(new ImageItem(path));
            }
        }
        return items;
    }
}
