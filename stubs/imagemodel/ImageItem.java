// Stand-in for the image picker's picked-image model: a file path.
package imagemodel;

public final class ImageItem {
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
