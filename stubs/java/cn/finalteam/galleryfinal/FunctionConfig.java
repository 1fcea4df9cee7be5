// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), not served here: the options of one gallery
// request. Callers set them through the builder's short names: a(int) the most photos to pick,
// a(List) the photos already picked, and on/off switches b..f and a(boolean). The gallery here
// has no screen (see GalleryFinal), so only the most photos to pick takes effect.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class FunctionConfig {

    private final int maxSize;

    private FunctionConfig(Builder builder) {
        this.maxSize = builder.maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private int maxSize = 1;

        /** Most photos to pick. */
        public Builder a(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** Photos already picked. */
        public Builder a(List<PhotoInfo> selected) {
            return this;
        }

        public Builder a(boolean on) {
            return this;
        }

        public Builder b(boolean on) {
            return this;
        }

        public Builder c(boolean on) {
            return this;
        }

        public Builder d(boolean on) {
            return this;
        }

        public Builder e(boolean on) {
            return this;
        }

        public Builder f(boolean on) {
            return this;
        }

        /** Builds the config. */
        public FunctionConfig a() {
            return new FunctionConfig(this);
        }
    }
}
