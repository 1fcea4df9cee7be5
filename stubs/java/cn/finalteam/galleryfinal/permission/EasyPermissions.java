// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), not served here: the callbacks of its
// runtime-permission helper.
package cn.finalteam.galleryfinal.permission;

import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(List<String> perms);

        void onPermissionsDenied(List<String> perms);
    }
}
