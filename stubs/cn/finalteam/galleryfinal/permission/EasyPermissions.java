/* Stand-in for GalleryFinal's EasyPermissions (the photo picker is not served by Maven Central): checks and asks
 * for runtime permissions through the support library. */
package cn.finalteam.galleryfinal.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(List<String> perms);

        void onPermissionsDenied(List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions; the result reaches the activity's or fragment's
     * onRequestPermissionsResult. The rationale is not shown.
     */
    public static void requestPermissions(Object object, String rationale, int requestCode, String... perms) {
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        }
    }
}
