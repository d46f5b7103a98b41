/*
 * Requests read and write external storage under request code 0. If both are already held,
 * onStoragePermissionGranted runs at once without a dialog.
 */
package com.android.btgame.activity;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Helper for runtime permission handling in GuideActivity.
 */
final class PermissionHelper {

    private PermissionHelper() {
        // Utility class, no instantiation
    }

    private static final int REQUEST_STORAGE = 0;
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(GuideActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_STORAGE);
        }
    }

    /**
     * A denial does nothing, and results for other request codes are ignored.
     */
    static void onRequestPermissionsResult(GuideActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            // For apps targeting below M, a result is acted on only if hasSelfPermissions confirms
            // the permissions are actually held.
            if (PermissionUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M
                    || PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
                // verifyPermissions requires every entry in grantResults to be granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onStoragePermissionGranted();
                }
            }
        }
    }
}
