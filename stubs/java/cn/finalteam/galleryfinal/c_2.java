// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), not served here: the gallery under the short
// names some callers use: a(requestCode, callback) picks one photo, handed to a_2.a as b_2.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.b.b_2;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public interface a_2 {
        void a(int requestCode, List<b_2> resultList);

        default void a(int requestCode, String errorMsg) {
        }
    }

    public static void a(final int requestCode, final a_2 callback) {
        GalleryFinal.request(new GalleryFinal.Pending() {
            @Override
            public void deliver(List<String> paths) {
                List<b_2> photos = new ArrayList<>();
                if (!paths.isEmpty()) {
                    photos.add(new b_2(paths.get(0)));
                }
                if (callback != null) {
                    callback.a(requestCode, photos);
                }
            }
        });
    }
}
