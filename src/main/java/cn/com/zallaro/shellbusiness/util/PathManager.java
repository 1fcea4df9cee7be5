/*
 * Works out a root storage directory when each instance is built and creates app subdirectories
 * under it on demand. Each path is returned with a trailing separator, so callers can append a
 * file name.
 */
package cn.com.zallaro.shellbusiness.util;

import android.os.Environment;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.helper.Constants;
import cn.finalteam.toolsfinal.d_2;

import java.io.File;

public class PathManager {

    /**
     * Public and static, so it holds the root computed by the most recently built instance.
     */
    public static String rootPath;
    private static PathManager instance;

    public PathManager() {
        initRootPath();
    }

    public static PathManager getInstance() {
        if (instance == null) {
            instance = new PathManager();
        }
        return instance;
    }

    private void initRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            rootPath = Environment.getExternalStorageDirectory().getPath();
        } else {
            rootPath = App.getInstance().getCacheDir().getPath();
        }
    }

    private String createDirs(String[] childPaths) {
        String path = rootPath;
        for (int i = 0; i < childPaths.length; ++i) {
            String childPath = childPaths[i];
            // No separator is inserted, so each entry must bring its own. For example, root
            // "/sdcard" with {"/app", "/img"} creates "/sdcard/app", then "/sdcard/app/img", and
            // returns "/sdcard/app/img/".
            path += childPath;
            File file = new File(path);
            if (!file.exists()) {
                // mkdir makes one level only, which is why the prefixes are created in order,
                // parent first.
                file.mkdir();
            }
        }
        path += File.separator;
        return path;
    }

    public String getImageDir() {
        return createDirs(Constants.pathImage);
    }

    public String getLogDir() {
        return createDirs(Constants.pathVoice);
    }

    public String getDataDir() {
        return createDirs(Constants.pathDownload);
    }

    public String getTempDir() {
        return createDirs(Constants.pathCompressed);
    }

    /**
     * 删除指定路径的文件
     */
    public void deleteFile(String path) {
        if (d_2.b(path))
            return;
        File file = new File(path);
        // Directories are left alone; only an existing regular file is deleted.
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }
}
