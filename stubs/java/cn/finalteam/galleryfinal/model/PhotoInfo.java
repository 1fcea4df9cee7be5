// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), not served here: one picked photo: its file
// path, or a drawable id for a placeholder cell.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private int photoId;
    private String photoPath;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /** The photo path, under the name some callers use. */
    public String a() {
        return photoPath;
    }
}
