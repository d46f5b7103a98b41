/*
 * Decides what tapping start does for the loaded game; with no gameBean the tap does nothing.
 */
package com.android.btgame.activity;

import android.view.View;

import app.image.AppUtils;
import app.image.GameLauncher;

/**
 * Click handler on the start button.
 */
class StartClickListener implements View.OnClickListener {

    final GuideActivity activity;

    StartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.gameBean != null) {
            String moniqibaoming = activity.gameBean.getMoniqibaoming();
            // Without storage permission the emulator check is skipped and the game opens
            // directly.
            if (AppUtils.hasStoragePermission(activity)) {
                boolean emulatorInstalled = AppUtils.isEmulatorInstalled(
                        activity.context,
                        moniqibaoming,
                        activity.gameBean,
                        AppUtils.isVersionSupported(activity.gameBean.getMoniqibanbenhao()));

                // openGame runs when the emulator is installed or isMoniqiValid rejects it;
                // otherwise GameLauncher takes over. For example, with permission granted, no
                // emulator installed and a valid type, launchGame runs.
                if (emulatorInstalled || !AppUtils.isMoniqiValid(
                        activity.gameBean.getMoniqileixing(),
                        activity.gameBean.getSourceurl(),
                        activity.gameBean.getSourceurl())) {
                    activity.openGame();
                } else {
                    GameLauncher.launchGame(activity, activity.gameBean);
                }
            } else {
                activity.openGame();
            }
        }
    }
}
