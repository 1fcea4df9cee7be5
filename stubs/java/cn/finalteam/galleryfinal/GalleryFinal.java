// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), not served here: opening the photo gallery.
// There is no gallery screen here: a request waits until the photos are handed in with
// deliverPick (e.g. by a test, or a screen that lets the user choose files); the caller's
// callback then gets the photos (at most the number asked for).
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    /** Result of a gallery request; callers override the form they use. */
    public interface OnHanlderResultCallback {

        default void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        }

        default void onHanlderFailure(int requestCode, String errorMsg) {
        }

        /** The success call under its short name; by default goes on to onHanlderSuccess. */
        default void a(int requestCode, List<PhotoInfo> resultList) {
            onHanlderSuccess(requestCode, resultList);
        }
    }

    interface Pending {
        void deliver(List<String> paths);
    }

    private static Pending pending;

    static void request(Pending request) {
        pending = request;
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, callback);
    }

    /** Opens the gallery with the options of config. */
    public static void a(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config == null ? 1 : config.getMaxSize(), callback);
    }

    private static void open(final int requestCode, final int maxSize, final OnHanlderResultCallback callback) {
        request(new Pending() {
            @Override
            public void deliver(List<String> paths) {
                List<PhotoInfo> photos = new ArrayList<>();
                for (String path : paths) {
                    if (photos.size() >= Math.max(1, maxSize)) {
                        break;
                    }
                    PhotoInfo photo = new PhotoInfo();
                    photo.setPhotoPath(path);
                    photos.add(photo);
                }
                if (callback != null) {
                    callback.a(requestCode, photos);
                }
            }
        });
    }

    /** Hands the files chosen to the waiting request. */
    public static void deliverPick(String... paths) {
        Pending request = pending;
        pending = null;
        if (request != null) {
            List<String> list = new ArrayList<>();
            for (String path : paths) {
                list.add(path);
            }
            request.deliver(list);
        }
    }
}
