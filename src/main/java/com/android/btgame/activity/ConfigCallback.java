/*
 * Copies server config into shared Constants: the data value always goes into APKDOWN, and a
 * non-empty package name replaces SINGLE_PAGE_NAME.
 */
package com.android.btgame.activity;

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
    public void onSuccess(PublicBean publicBean) {
        // Any exception is swallowed, so APKDOWN can already be updated when a later step fails.
        try {
            Constants.APKDOWN = publicBean.getData();
            if (publicBean.getBaoname() != null && publicBean.getBaoname().length() > 0) {
                Constants.SINGLE_PAGE_NAME = publicBean.getBaoname();
            }
            // An empty GAME_ID means no specific game is set, so the game is launched at once and
            // the guide is closed.
            if ("".equals(Constants.GAME_ID)) {
                GameLauncher.launchGame(activity);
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
