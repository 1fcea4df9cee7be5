/*
 * Builds Glide requests through a lazily created shared instance. Each display method starts from
 * the context and url, adds error or placeholder images, cache skipping or a crop-then-round
 * transformation, and loads the result into the view. RoundedCorners is the private transformation
 * that paints the cropped bitmap through a shader into a rounded rectangle.
 */
package cn.com.zallaro.ytlibrary.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Loads images into views with Glide.
 */
public class ImageLoader {

    private static ImageLoader instance;

    /**
     * Creates the instance on first use and returns that same one on every later call.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Shows errorResId when the url cannot be loaded.
     */
    public void displayImageWithError(Context context, String url, int errorResId, ImageView imageView) {
        Glide.with(context).load(url).error(errorResId).into(imageView);
    }

    /**
     * Loads without the memory or disk cache, so a changed picture under the same url is shown
     * anew.
     */
    public void displayImageSkipMemory(Context context, ImageView imageView, String url, int errorResId) {
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(errorResId).into(imageView);
    }

    /**
     * Shows resId while loading and when the url cannot be loaded.
     */
    public void displayImageWithPlaceholder(Context context, ImageView imageView, String url, int resId) {
        Glide.with(context).load(url).placeholder(resId).error(resId).into(imageView);
    }

    /**
     * Center-crops the picture and rounds its corners by radiusDp.
     */
    public void displayRoundedImage(Context context, String url, ImageView imageView, int radiusDp) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundedCorners(context, radiusDp))
                .into(imageView);
    }

    private static class RoundedCorners extends BitmapTransformation {
        private final float radius;

        RoundedCorners(Context context, int radiusDp) {
            super(context);
            // Converts dp to pixels once. For example, 8 dp at density 2.0 gives a 16 px radius.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Reuses a same-size bitmap from Glide's pool when one is free, and otherwise
            // allocates one. ARGB_8888 keeps the alpha channel the rounded corners need.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The rectangle matches the bitmap size exactly, so CLAMP never repeats the picture.
            // The shader paints the source only inside the rounded shape.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys transformed results by this id. Including the radius gives each radius
            // its own cache entry.
            return "RoundedCorners(" + radius + ")";
        }
    }
}
