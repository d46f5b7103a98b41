/*
 * Runs the activity's startup sequence on one thread.
 */
package com.android.btgame.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.android.btgame.common.Constants;

/**
 * Runs the startup steps of GuideActivity.
 */
class StartupRunnable implements Runnable {

    final GuideActivity activity;

    StartupRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void run() {
        // Only when the base host equals this fixed address are the two encoded strings decoded by
        // configDecoder and applied, in this order.
        if (Constants.URL_BASE_HOST.equals("http://www.123.com")) {
            activity.applyDecodedConfig(activity.configDecoder.decode("6+q5EGsMgMdV3T+DQ7IVH4x5bEFCwVHAI2/FcqHKpRm2BlaGaX8keGt/iRiZOaXT"));
        }

        if (Constants.URL_BASE_HOST.equals("http://www.123.com")) {
            activity.applyDecodedConfig(activity.configDecoder.decode("qShlZxZtGo4voGaXHf5PnRe4HJBF0priPcvqSleeSiBqehfoZZYbm1FHUQAbbeHo"));
        }

        // The four prepare steps run in this fixed order, after any decoded config has been
        // applied.
        activity.prepareConfig();
        activity.prepareData();
        activity.prepareRequests();
        activity.prepareExtras();

        // Game data is loaded only when a game ID is set, and only after all prepare steps.
        if (!"".equals(Constants.GAME_ID)) {
            activity.loadGameData();
        }
    }
}
