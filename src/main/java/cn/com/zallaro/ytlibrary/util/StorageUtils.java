package cn.com.zallaro.ytlibrary.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Checks on the external storage before something is written there.
 */
public class StorageUtils {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Free space on the external storage, in MB.
     */
    public static long getAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    /**
     * True when the folder exists (or could be made) and can be written to.
     */
    public static boolean isDirAvailable(String dirPath) {
        if (dirPath == null || dirPath.length() == 0) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        return dir.isDirectory() && dir.canWrite();
    }
}
