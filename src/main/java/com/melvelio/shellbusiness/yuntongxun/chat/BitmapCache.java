/*
 * Loads thumbnails for ImageViews and keeps them in a map of soft references keyed by the path
 * used. loadImage returns at once on a cache hit. Otherwise it clears the view and decodes on a
 * new thread, preferring the thumbnail path and falling back to the full image scaled to about 256
 * pixels. The result is stored with putCache and passed to the callback through mainHandler. The
 * map is accessed only inside blocks synchronized on this object.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.zallaro.ytlibrary.util.ImageUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {
    /**
     * Soft references let the VM reclaim bitmaps under memory pressure, so an entry can exist yet
     * yield null.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmapCache;
    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, and
     * callbacks posted to it run there.
     */
    public Handler mainHandler = new Handler();

    public BitmapCache() {
        bitmapCache = new HashMap();
    }

    public synchronized void putCache(String key, Bitmap bitmap) {

        // Empty keys and null bitmaps are never stored, so a failed decode is retried on the next
        // request.
        if (TextUtils.isEmpty(key) || bitmap == null) {
            return;
        }
        bitmapCache.put(key, new SoftReference(bitmap));
    }

    public void loadImage(final ImageView imageView, final String thumbPath, final String path,
                          final LoadCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(path)) {
            return;
        }
        boolean useThumb = false;
        String cacheKey = "";
        // The thumbnail path wins when both are given, and it is then also the cache key.
        if (!TextUtils.isEmpty(thumbPath)) {
            cacheKey = thumbPath;
            useThumb = true;
        } else if (!TextUtils.isEmpty(path)) {
            cacheKey = path;
            useThumb = false;
        } else {
            return;
        }
        // 查询map
        SoftReference<Bitmap> cachedRef;
        synchronized (this) {
            cachedRef = bitmapCache.get(cacheKey);
        }
        if (cachedRef != null) {
            Bitmap bitmap = cachedRef.get();
            // A reclaimed bitmap falls through and is decoded again.
            if (bitmap != null) {
                if (callback != null) {
                    // On a hit the callback runs synchronously, before the view is set, with path
                    // as its only extra parameter.
                    callback.onLoaded(imageView, bitmap, path);
                }
                imageView.setImageBitmap(bitmap);
                return;
            }
        }

        // Clearing first keeps a reused view from showing an older image while the decode runs; on
        // this path the view is filled only by the callback.
        imageView.setImageBitmap(null);

        final boolean finalUseThumb = useThumb;
        final String finalCacheKey = cacheKey;
        Thread t = new Thread() {
            Bitmap bitmap;

            @Override
            public void run() {
                try {
                    if (finalUseThumb) {
                        bitmap = ImageUtils.decodeSmallBitmap(thumbPath);
                        if (bitmap == null) {
                            // 加载图片失败 缩略图加载失败 原因未知，加载原始的
                            bitmap = decodeSampledBitmap(path);
                        }
                    } else {
                        bitmap = decodeSampledBitmap(path);

                    }
                } catch (Exception e) {
                }
                // 放入缓存
                putCache(finalCacheKey, bitmap);
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(imageView, bitmap, path);
                        }
                    });
                }
            }
        };
        t.start();
    }

    public interface LoadCallback {
        void onLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }

    // 图片加载尺寸控制在 256*256 左右
    public Bitmap decodeSampledBitmap(String path) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
                new File(path)));
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first pass only reads the dimensions; it allocates no pixels.
        opt.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(bis, null, opt);
        bis.close();

        int outH = opt.outHeight;
        int outW = opt.outWidth;
        int stand = 256;
        int power = 0;
        // When decoding the bounds fails the sizes stay at 0, power stays 0 and inSampleSize is 1.
        while ((outW >> power) > stand || (outH >> power) > stand) {
            power++;
        }
        // A new stream is opened because the bounds pass has already consumed and closed the first
        // one.
        bis = new BufferedInputStream(new FileInputStream(new File(path)));

        opt.inSampleSize = (int) Math.pow(2.0D, power);
        opt.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeStream(bis, null, opt);
        } finally {
            bis.close();
        }

    }
}
