// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), not served here: the options of one gallery
// request. Callers set them through the builder's short names: a(int) the most photos to pick,
// a(List) the photos already picked, and on/off switches b..f and a(boolean). The gallery here
// has no screen (see GalleryFinal), so only the most photos to pick takes effect.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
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
        private List<PhotoInfo> selected = new ArrayList<>();
        private final boolean[] switches = new boolean[6];

        /** Most photos to pick. */
        public Builder a(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** Photos already picked. */
        public Builder a(List<PhotoInfo> selected) {
            this.selected = selected == null ? new ArrayList<PhotoInfo>() : new ArrayList<>(selected);
            return this;
        }

        public Builder a(boolean on) {
            switches[0] = on;
            return this;
        }

        public Builder b(boolean on) {
            switches[1] = on;
            return this;
        }

        public Builder c(boolean on) {
            switches[2] = on;
            return this;
        }

        public Builder d(boolean on) {
            switches[3] = on;
            return this;
        }

        public Builder e(boolean on) {
            switches[4] = on;
            return this;
        }

        public Builder f(boolean on) {
            switches[5] = on;
            return this;
        }

        /** Builds the config. */
        public FunctionConfig a() {
            return new FunctionConfig(this);
        }
    }
}
