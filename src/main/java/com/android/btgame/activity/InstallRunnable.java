/*
 * Runs the install checks for the activity's gameBean. Without storage permission but with the APK
 * file present, it hands off to handleLocalApk. With permission, it starts GameLauncher when the
 * emulator is not installed and isMoniqiValid accepts the game's emulator type and source URL.
 */
package com.android.btgame.activity;

import app.image.AppUtils;
import app.image.GameLauncher;

import com.android.btgame.common.Constants;

/**
 * Handler that installs / starts the simulator.
 */
class InstallRunnable implements Runnable {

    final GuideActivity activity;

    InstallRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This check sits outside the try, so exceptions from handleLocalApk propagate to the
        // caller.
        if (!AppUtils.hasStoragePermission(activity)
                && AppUtils.isApkPresent("apk", Constants.SINGLE_PAGE_NAME + ".apk")) {
            activity.handleLocalApk();
        }

        // Exceptions from the permission, install and launch checks are swallowed, and the
        // runnable simply ends.
        try {
            if (AppUtils.hasStoragePermission(activity)) {
                boolean emulatorInstalled = AppUtils.isEmulatorInstalled(
                        activity,
                        activity.gameBean.getMoniqibaoming(),
                        activity.gameBean,
                        AppUtils.isVersionSupported(activity.gameBean.getMoniqibanbenhao()));
                if (!emulatorInstalled && AppUtils.isMoniqiValid(
                        activity.gameBean.getMoniqileixing(),
                        activity.gameBean.getSourceurl(),
                        activity.gameBean.getSourceurl())) {
                    GameLauncher.launchGame(activity, activity.gameBean);
                }
            }
        } catch (Exception e) {
            // Ignore exceptions during installation
        }
    }
}
