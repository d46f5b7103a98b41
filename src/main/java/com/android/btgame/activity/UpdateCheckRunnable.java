/*
 * Reads the update response that UpdateCallback cached as JSON, parses it with JsonUtils, builds
 * the local APK path from the download URL and version code, and passes that path to
 * AppUtils.installApk. An empty cache, a parse that yields null or missing data does nothing.
 */
package com.android.btgame.activity;

import android.text.TextUtils;

import app.image.AppUtils;

import com.android.btgame.common.ConfigStore;
import com.android.btgame.common.JsonUtils;
import com.android.btgame.model.UpdateInfo;

/**
 * Background task that reads a cached update descriptor and invokes the
 * APK installer.
 */
class UpdateCheckRunnable implements Runnable {

    final GuideActivity activity;

    UpdateCheckRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String updateJson = ConfigStore.readUpdateInfo(activity.getApplication());
        if (!TextUtils.isEmpty(updateJson)) {
            UpdateInfo updateInfo = JsonUtils.fromJson(updateJson, UpdateInfo.class);
            if (updateInfo != null && updateInfo.getData() != null) {
                UpdateInfo.DataBean data = updateInfo.getData();
                AppUtils.installApk(AppUtils.buildUpdatePath(data.getDownlurl(), data.getVersioncode()));
            }
        }
    }
}
