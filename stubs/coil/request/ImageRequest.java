// Stand-in for coil's coil.request.ImageRequest: only the builder option the app sets.
package coil.request;

public final class ImageRequest {
    private ImageRequest() {
    }

    /**
     * Has no Context argument or build(), unlike coil's Builder.
     */
    public static final class Builder {
        private boolean crossfade;

        public Builder crossfade(boolean enable) {
            crossfade = enable;
            return this;
        }

        /** Read by the coil.load stand-in. */
        public boolean getCrossfade() {
            return crossfade;
        }
    }
}
