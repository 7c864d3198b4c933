// Stand-in for the image-picker library under the ce package, as TheftStep1Activity calls it.
// Delivers like imagepicker.ImagePicker (a run or test puts the files in imagepicker.ImagePicker.PICKED_FILES).
package ce;

import android.app.Activity;
import android.content.Intent;

import imagemodel.ImageItem;

import java.util.List;

public final class ImagePicker {
    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
        return imagepicker.ImagePicker.isResult(requestCode, resultCode, data, expectedRequestCode);
    }

    public static List<ImageItem> getImages(Intent data) {
        return imagepicker.ImagePicker.images(data);
    }

    public static final class Builder {
        private final Activity activity;
        private boolean allowMultiple;
        private int maxCount = Integer.MAX_VALUE;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder toolbarColor(String color) {
            return this;
        }

        public Builder statusBarColor(String color) {
            return this;
        }

        public Builder toolbarTextColor(String color) {
            return this;
        }

        public Builder toolbarIconColor(String color) {
            return this;
        }

        public Builder progressBarColor(String color) {
            return this;
        }

        public Builder buttonTextColor(String color) {
            return this;
        }

        public Builder showCamera(boolean show) {
            return this;
        }

        public Builder allowMultiple(boolean allow) {
            allowMultiple = allow;
            return this;
        }

        public Builder showImages(boolean show) {
            return this;
        }

        public Builder showVideos(boolean show) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder doneButtonText(String text) {
            return this;
        }

        public Builder limitMessage(String message) {
            return this;
        }

        public Builder maxCount(int count) {
            maxCount = count;
            return this;
        }

        public Builder folderName(String name) {
            return this;
        }

        public Builder showSelectedCount(boolean show) {
            return this;
        }

        /**
         * No picker screen is styled here: only allowMultiple and maxCount reach deliver, as
         * maxCount when several are allowed and 1 otherwise, while each color, text, camera and
         * folder setting is dropped, where the library's picker shows them.
         */
        public void start() {
            imagepicker.ImagePicker.deliver(activity, allowMultiple ? maxCount : 1);
        }
    }
}
