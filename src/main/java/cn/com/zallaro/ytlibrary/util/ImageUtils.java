/*
 * Decodes an image file at full resolution through its file descriptor. Returns null when the file
 * cannot be opened or reading fails, and logs the problem through Logger2.
 */
package cn.com.zallaro.ytlibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.zallaro.ytlibrary.log.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片操作工具类
 */

public class ImageUtils {

    /**
     * 从文件路径中获取bitmap格式的图片
     *
     * @param path
     * @return 图片的bitmap格式数据
     */
    public static Bitmap decodeSmallBitmap(String path) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Gives the decoder a 4 MB scratch buffer for each call.
        option.inTempStorage = new byte[4 * 1024 * 1024];
        option.inDither = false;
        option.inPurgeable = true;
        FileInputStream is = null;
        Bitmap bitmap = null;
        File file = new File(path);
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Logger2.logDebug("无法找到图片文件：" + path);
        }
        // When the file is missing, the stream stays null and the method returns null without
        // decoding.
        if (is != null) {
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, option);
            } catch (IOException e) {
                e.printStackTrace();
                Logger2.logDebug(e.getMessage());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

}
