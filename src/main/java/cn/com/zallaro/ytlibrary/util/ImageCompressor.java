/*
 * Compresses an image file and writes the result next to a given directory prefix. compressImage
 * reads the source size, decodes it (downsampled when over 1024 KB), re-encodes it in the format
 * implied by its extension while stepping quality down until the bytes fit under 90 KB, then saves
 * through saveToFile and returns the saved path. The decode paths are decodeSampledBitmap and
 * ImageUtils.decodeSmallBitmap.
 */
package cn.com.zallaro.ytlibrary.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图像压缩工具类
 */

public class ImageCompressor extends Throwable {

    /**
     * 图片压缩方法
     * 压缩后自动保存图片，并返回图片的临时路径
     *
     * @param srcPath 原始图片路径
     * @param dstPath 保存图片路径
     * @return 保存后图片路径
     * @throws Exception
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static String compressImage(String srcPath, String dstPath) throws Exception {
        LogUtils.debug("原/新路径 --- ", srcPath + "---" + dstPath);

        String saveName;

        Bitmap bitmap = null;

        Bitmap.CompressFormat format = getCompressFormat(srcPath);
        File srcFile = new File(srcPath);
        // Checked before any decoding, so a missing source file fails with a plain Exception.
        if (!srcFile.exists()) {
            throw new Exception("找不到要压缩的图片文件");
        }
        // The output keeps the source file name and appends it to dstPath with no separator, so
        // dstPath must end with one, for example "/cache/" plus "a.jpg".
        saveName = srcFile.getName();

        FileInputStream fis = new FileInputStream(srcFile);
        // 获取原始文件大小
        long size;
        try {
            size = fis.getChannel().size();
        } finally {
            fis.close();
        }


        // Size in whole kilobytes, truncated, so 1,049,599 bytes gives 1024 and still takes the
        // full-size decode path.
        int oldSize = (int) (size / 1024);
        LogUtils.debug("原始图片大小为：", oldSize + "kb");

        if (oldSize > 1024) {
            bitmap = ImageCompressor.decodeSampledBitmap(srcPath);
        } else {
            bitmap = ImageUtils.decodeSmallBitmap(srcPath);
        }

        // Quality runs 100, 85, 70, 55, 40, 25 and then 10. The loop stops once the output is 90
        // KB or less, or once the rate is 15 or lower, so there are at most seven encodes. PNG is
        // lossless and ignores the quality value, so its size does not shrink across passes.
        int rate = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, rate, baos);
        // 质量压缩
        while (baos.toByteArray().length / 1024 > 90 && rate > 15) { // 循环判断如果压缩后图片是否大于90kb,大于继续压缩
            baos.reset();
            rate = rate - 15;
            bitmap.compress(format, rate, baos);
        }

        int newSize = (baos.toByteArray().length / 1024);
        LogUtils.debug("--压缩后图片大小为：", newSize + "kb");

        // 保存图片
        String compressPath = dstPath + saveName;
        // A write error is thrown to the caller, and no path is returned.
        saveToFile(baos, compressPath);

        // 清理图片占用内存
        baos.reset();
        baos.close();
        // Frees the bitmap's pixel memory now that the bytes have been written; the bitmap must
        // not be used afterwards.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return compressPath;
    }

    /**
     * 保存图片到指定的文件路径
     *
     * @param baos     存有图片bitmap数组的字节数组输出流
     * @param fullPath 完整的文件目录加带后缀名的文件名
     */
    public static void saveToFile(ByteArrayOutputStream baos, String fullPath) throws IOException {
        // After writing, the caller's stream is reset and closed, so it holds no bytes when this
        // returns. Errors are printed and then rethrown unchanged.
        FileOutputStream fos = null;
        try {
            File newFile = new File(fullPath);
            fos = new FileOutputStream(newFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.reset();
            baos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The suffix match is case-sensitive, so ".JPG", ".PNG" and any unknown extension all fall
     * back to JPEG.
     */
    public static Bitmap.CompressFormat getCompressFormat(String path) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else if (path.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (path.endsWith(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        }
        return format;
    }

    public static Bitmap decodeSampledBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        int width = options.outWidth;
        int height = options.outHeight;
        float ch;
        float cw;
        int ss = 1;
        float max = 480f;
        // Wide or square images over 480 px use width/480, truncated. For example, 2000 px gives 4.
        // Tall images over 800 px use height/800, so 3000 px gives 3.
        if (width >= height && width > max) {
            cw = options.outWidth;
            ss = (int) (cw / max);
        } else if (width < height && height > 800f) {
            ch = options.outHeight;
            ss = (int) (ch / 800f);
        }

        if (ss <= 0) {
            ss = 1;
        }
        // BitmapFactory rounds inSampleSize down to a power of two, so a computed 3 decodes at
        // one-half and 4 decodes at one-quarter.
        options.inSampleSize = ss;

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // These two flags are ignored on Lollipop and later.
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(path, options);
    }
}
