// Stand-in for the image-picker library under its machine-made name ce.f_2, as HazardStep1Activity calls it.
// a = the companion (c = with, b = handleActivityResult, a = getImages), the builder letters are
// ce.ImagePicker's builder in call order, Item.e() = path. Delivers like imagepicker.ImagePicker.
package ce;

import android.app.Activity;
import android.content.Intent;

import imagemodel.ImageItem;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public static final Companion a = new Companion();

    private f_2() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** with */
        public Builder c(Activity activity) {
            return new Builder(ImagePicker.with(activity));
        }

        /** handleActivityResult */
        public boolean b(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
            return ImagePicker.handleActivityResult(requestCode, resultCode, data, expectedRequestCode);
        }

        /** getImages */
        public List<Item> a(Intent data) {
            List<Item> items = new ArrayList<>();
            for (ImageItem image : ImagePicker.getImages(data)) {
                items.add(new Item(image.getPath()));
            }
            return items;
        }
    }

    public static final class Item {
        private final String path;

        Item(String path) {
            this.path = path;
        }

        /** getPath */
        public String e() {
            return path;
        }
    }

    /**
     * Only l and k pass their argument on to the wrapped builder; every other letter drops it and
     * returns this builder, where the library's builder keeps each setting for its picker screen.
     */
    public static final class Builder {
        private final ImagePicker.Builder builder;

        Builder(ImagePicker.Builder builder) {
            this.builder = builder;
        }

        /** toolbarColor */
        public Builder p(String color) {
            return this;
        }

        /** statusBarColor */
        public Builder o(String color) {
            return this;
        }

        /** toolbarTextColor */
        public Builder r(String color) {
            return this;
        }

        /** toolbarIconColor */
        public Builder q(String color) {
            return this;
        }

        /** progressBarColor */
        public Builder m(String color) {
            return this;
        }

        /** buttonTextColor */
        public Builder d(String color) {
            return this;
        }

        /** showCamera */
        public Builder e(boolean show) {
            return this;
        }

        /** allowMultiple */
        public Builder l(boolean allow) {
            builder.allowMultiple(allow);
            return this;
        }

        /** showImages */
        public Builder h(boolean show) {
            return this;
        }

        /** showVideos */
        public Builder n(boolean show) {
            return this;
        }

        /** title */
        public Builder i(String title) {
            return this;
        }

        /** doneButtonText */
        public Builder g(String text) {
            return this;
        }

        /** limitMessage */
        public Builder j(String message) {
            return this;
        }

        /** maxCount */
        public Builder k(int count) {
            builder.maxCount(count);
            return this;
        }

        /** folderName */
        public Builder f(String name) {
            return this;
        }

        /** showSelectedCount */
        public Builder c(boolean show) {
            return this;
        }

        /** start */
        public void s() {
            builder.start();
        }
    }
}
