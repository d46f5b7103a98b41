package c.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/** Stand-in for the obfuscated permission helper the app ships with. */
public final class h {

    /** Every permission is granted. */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The app's targetSdkVersion. */
    public static int a(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** At least one result, and every result granted. */
    public static boolean a(int... grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
