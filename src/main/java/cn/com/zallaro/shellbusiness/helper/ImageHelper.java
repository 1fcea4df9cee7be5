/*
 * Loads images into ImageViews, turning relative server paths into full URLs by prefixing a base
 * host, then passing them to the image loader or to Glide. The methods differ in how they treat
 * blank input and the "|" character, and in display style: error image, placeholder, skipped
 * memory cache, rounded corners, or a local file. loadLocalOrRemoteImage chooses between Glide on
 * a file and loadImageWithRes.
 */
package cn.com.zallaro.shellbusiness.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.ytlibrary.image.ImageLoader;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.bumptech.glide.Glide;
import com.melvelio.shellbusiness.R;

import java.io.File;

public class ImageHelper {
    /**
     * Read once, when the class is first used; a later change to the API client's host does not
     * reach it unless this field is reassigned.
     */
    public static String imageBaseUrl = ApiRequest.getInstance().IMAGE_BASE_HOST;

    public static void loadImage(Context context, int defaultResId, String url, ImageView img) {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isBlank(url)) {
            // A url containing "http" anywhere is used as is; otherwise the base is prefixed, so
            // "/a.jpg" becomes the base plus "/a.jpg". A blank url gets no prefix, and a null one
            // is appended as the text "null".
            if (!url.contains("http")) {
                builder.append(imageBaseUrl);
            }
        }
        builder.append(url);

        ImageLoader.getInstance().displayImageWithError(context, builder.toString()
                , defaultResId, img);
    }

    public static void loadDefaultImage(Context context, ImageView centerCrop, String url) {
        ImageHelper.loadImageAt(context, url, R.mipmap.temp_txf100_1, centerCrop);
    }

    public static void loadImageWithRes(Context context, ImageView img, String imageUrl, int errorRes) {
        if (StringUtils.isBlank(imageUrl)) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isBlank(imageUrl)) {
            // Every "|" is removed before the check, so "|/a.jpg" becomes the base plus "/a.jpg".
            if (imageUrl.contains("|")) {
                imageUrl = imageUrl.replace("|", "");
            }

            if (!imageUrl.contains("http")) {
                builder.append(imageBaseUrl);
            }
            builder.append(imageUrl);
        }

        ImageLoader.getInstance().displayImageSkipMemory(context, img, builder.toString()
                , errorRes);
    }

    public static void loadImageAt(Context context, String imageUrl, int errorRes, ImageView imageView) {
        StringBuilder builder = new StringBuilder();
        // Unlike loadImageWithRes, a blank url does not return early; an empty string goes to the
        // loader along with errorRes.
        if (!StringUtils.isBlank(imageUrl)) {
            if (imageUrl.contains("|")) {
                imageUrl = imageUrl.replace("|", "");
            }

            if (!imageUrl.contains("http")) {
                builder.append(imageBaseUrl);
            }
            builder.append(imageUrl);
        }

        ImageLoader.getInstance().displayImageWithPlaceholder(context, imageView
                , builder.toString(), errorRes);
    }

    /**
     * 加载本地图片
     */
    public static void loadLocalImage(Context context, ImageView imageView, String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        // A blank url returns above, leaving the view's visibility unchanged.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(new File(url))
                .dontAnimate()
                .centerCrop()
                .into(imageView);
    }

    /**
     * 加载本地图片或远程图片
     */
    public static void loadLocalOrRemoteImage(Context context, ImageView imageView, String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        // A path containing "storage", such as one under /storage/emulated/0, loads from the file
        // with fitCenter; anything else goes the remote way with pic_bg as its error image.
        if (url.contains("storage")) {
            Glide.with(context).load(new File(url))
                    .dontAnimate()
                    .fitCenter()
                    .into(imageView);

        } else {
            loadImageWithRes(context, imageView, url, R.drawable.pic_bg);
        }
    }

    public static void loadUrlImage(Context context, String pictureUrl, ImageView image,
                                    int defaultResId) {
        if (StringUtils.isBlank(pictureUrl)) {
            return;
        }
        // Here "|" is not stripped, unlike in loadImageWithRes and loadImageAt.
        if (pictureUrl.contains("http")) {
            ImageLoader.getInstance().displayRoundedImage(context, pictureUrl, image
                    , defaultResId);
        } else {
            ImageLoader.getInstance().displayRoundedImage(context, imageBaseUrl + pictureUrl
                    , image, defaultResId);
        }
    }
}
