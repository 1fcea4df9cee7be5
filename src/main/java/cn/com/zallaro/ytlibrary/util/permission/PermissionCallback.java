package cn.com.zallaro.ytlibrary.util.permission;

import com.karumi.dexter.PermissionToken;

/**
 * Outcome of one permission request, by permission name.
 */
public interface PermissionCallback {

    void onGranted(String permission);

    void onDenied(String permission, boolean permanentlyDenied);

    void onRationale(PermissionToken token);
}
