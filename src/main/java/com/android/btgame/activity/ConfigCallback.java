package com.android.btgame.activity;

import android.content.Context;

import app.image.GameLauncher;

import com.android.btgame.common.Constants;
import com.android.btgame.model.PublicBean;
import com.android.btgame.net.BaseCallback;

/**
 * Callback receiving data from the config endpoint.
 */
class ConfigCallback extends BaseCallback<PublicBean> {

    final GuideActivity activity;

    ConfigCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PublicBean permission) {
        try {
            Constants.APKDOWN = permission.getData();
            if (permission.getBaoname() != null && permission.getBaoname().length() > 0) {
                Constants.SINGLE_PAGE_NAME = permission.getBaoname();
            }
            if ("".equals(Constants.GAME_ID)) {
                GameLauncher.launchGame((Context) activity);
                activity.finishGuide();
            }
        } catch (Exception e) {
            // Non-fatal: config fetch is best-effort.
        }
    }

    @Override
    public void onFailure(String error) {
        // Failure is ignored.
    }
}
