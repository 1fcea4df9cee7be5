/*
 * Scans the device's external image store through a ContentResolver and groups every image row
 * into ImageAlbum objects keyed by bucket id. init must run first so the resolver exists.
 * getAlbums then reloads through loadAlbums, which first fills thumbnailPaths from the thumbnails
 * table and then walks the media table, attaching each picture's thumbnail path by its image id.
 * All state sits in one shared instance, and albumMap is rebuilt from scratch on each load.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.melvelio.shellbusiness.yuntongxun.chat.model.ImageAlbum;
import com.melvelio.shellbusiness.yuntongxun.chat.model.PictureModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlbumLoader {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static AlbumLoader instance;

    final String tag = getClass().getSimpleName();

    private AlbumLoader() {

    }

    public static AlbumLoader getInstance() {
        if (instance == null) {
            instance = new AlbumLoader();
        }
        return instance;
    }

    Context context;
    ContentResolver resolver;


    /**
     * Only the first call stores the Context and its resolver. Later calls are ignored, so the
     * resolver stays tied to the first Context passed in.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            resolver = context.getContentResolver();
        }
    }

    /**
     * Maps an image id, as a decimal string, to its thumbnail file path. Nothing here clears it,
     * so a reload overwrites matching keys and keeps all other entries.
     */
    HashMap<String, String> thumbnailPaths = new HashMap<>();
    List<HashMap<String, String>> imageInfoList = new ArrayList<>();
    /**
     * Maps a bucket id to its album. It is cleared at the start of each loadAlbums call.
     */
    HashMap<String, ImageAlbum> albumMap = new HashMap<>();

    /**
     * Reads every thumbnail row, with no selection and no sort order, and closes the cursor once
     * readThumbnails has copied the rows.
     */
    private void loadThumbnails() {
        String[] projection = {"_id", "image_id", "_data"};
        Cursor cursor = null;
        cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        readThumbnails(cursor);
        cursor.close();
    }

    /**
     * An empty cursor adds nothing. If several thumbnail rows share one image_id, the last row
     * read wins.
     */
    private void readThumbnails(Cursor cursor) {
        if (cursor.moveToFirst()) {
            int idIdx = cursor.getColumnIndex("_id");
            int imageIdIdx = cursor.getColumnIndex("image_id");
            int dataIdx = cursor.getColumnIndex("_data");

            do {
                int id = cursor.getInt(idIdx);
                int imageId = cursor.getInt(imageIdIdx);
                String path = cursor.getString(dataIdx);
                // The int is turned into a string so the key matches the string _id read in
                // loadAlbums; for example, image id 42 becomes the key "42".
                thumbnailPaths.put(imageId + "", path);
            } while (cursor.moveToNext());
        }
    }

    /**
     * Thumbnails must be loaded before the image rows are walked, because each picture looks up
     * its thumbnail path by id while it is being built.
     */
    void loadAlbums() {
        long start = System.currentTimeMillis();
        albumMap.clear();
        loadThumbnails();
        String[] projection = {
                "_id",
                "_data",
                "_display_name",
                "title",
                "_size",
                "bucket_display_name",
                "bucket_id",
                "picasa_id",
        };
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        cursor = resolver.query(uri, projection, null, null, null);

        // With no image rows, albumMap stays empty and getAlbums returns an empty list.
        if (cursor.moveToFirst()) {

            // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
            // absent from the cursor.
            int idIdx = cursor.getColumnIndexOrThrow("_id");
            int dataIdx = cursor.getColumnIndexOrThrow("_data");
            int nameIdx = cursor.getColumnIndexOrThrow("_display_name");
            int titleIdx = cursor.getColumnIndexOrThrow("title");
            int sizeIdx = cursor.getColumnIndexOrThrow("_size");
            int bucketNameIdx = cursor.getColumnIndexOrThrow("bucket_display_name");
            int bucketIdIdx = cursor.getColumnIndexOrThrow("bucket_id");
            int picasaIdIdx = cursor.getColumnIndexOrThrow("picasa_id");
            int count = cursor.getCount();

            do {
                String id = cursor.getString(idIdx);
                String name = cursor.getString(nameIdx);
                String path = cursor.getString(dataIdx);
                String title = cursor.getString(titleIdx);
                String size = cursor.getString(sizeIdx);
                String bucketName = cursor.getString(bucketNameIdx);
                String bucketId = cursor.getString(bucketIdIdx);
                String picasaId = cursor.getString(picasaIdIdx);

                // The first image seen in a bucket creates the album, with an empty list and the
                // bucket name taken from that row. Later rows in the same bucket only raise the
                // count and append.
                ImageAlbum album = albumMap.get(bucketId);
                if (album == null) {
                    album = new ImageAlbum();
                    albumMap.put(bucketId, album);
                    album.imageList = new ArrayList<>();
                    album.bucketName = bucketName;
                }
                album.count++;
                PictureModel model = new PictureModel();
                model.setImageId(id);
                model.setPath(path);
                // This is null when no thumbnail row carries this image id.
                model.setThumbnailPath(thumbnailPaths.get(id));
                // The position is the picture's index within its own album, taken before it is
                // added: the first image in a bucket gets 0, the second gets 1, and so on.
                model.setPosition(album.imageList.size());
                album.imageList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        Iterator<Map.Entry<String, ImageAlbum>> iterator = albumMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ImageAlbum> entry = iterator.next();
            ImageAlbum album = entry.getValue();
            for (int i = 0, l = album.imageList.size(); i < l; i++) {
                PictureModel model = album.imageList.get(i);
            }
        }
        long end = System.currentTimeMillis();
    }

    /**
     * Each call rescans the store. The returned list follows HashMap iteration order, not bucket
     * name or scan order.
     */
    public List<ImageAlbum> getAlbums() {
        loadAlbums();
        List<ImageAlbum> albumList = new ArrayList<>();
        Iterator<Map.Entry<String, ImageAlbum>> iterator = albumMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ImageAlbum> entry = iterator.next();
            ImageAlbum album = entry.getValue();
            albumList.add(album);
        }

        return albumList;
    }


}
