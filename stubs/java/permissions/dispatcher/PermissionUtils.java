package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Stand-in for PermissionsDispatcher's PermissionUtils (the 2.x API; the versions served today drop
 * getTargetSdkVersion).
 */
public final class PermissionUtils {

    /** Every permission is granted. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Unlike the library, permissions newer than the SDK are not skipped.
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The app's targetSdkVersion. */
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** At least one result, and every result granted. */
    public static boolean verifyPermissions(int... grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
