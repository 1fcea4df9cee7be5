// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), not served here: a picked photo under the
// short names some callers use (a() = its path).
package cn.finalteam.galleryfinal.b;

import java.io.Serializable;

public class b_2 implements Serializable {

    private String photoPath;

    public b_2(String photoPath) {
        this.photoPath = photoPath;
    }

    public String a() {
        return photoPath;
    }
}
