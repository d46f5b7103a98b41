package com.android.btgame.activity;

import com.android.btgame.common.ConfigStore;
import com.android.btgame.model.AppBrief;
import com.android.btgame.net.BaseCallback;

/**
 * Callback for the AppBrief response: saves the list and continues with the given message.
 */
class AppBriefCallback extends BaseCallback<AppBrief> {

    final GuideActivity activity;
    final String message;

    AppBriefCallback(GuideActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(AppBrief result) {
        // The list is saved only when present. handleAppList(message) runs on both success and
        // failure, so the guide flow always continues.
        if (result.list != null) {
            ConfigStore.saveAppList(activity, result.list);
        }
        activity.handleAppList(message);
    }

    @Override
    public void onFailure(String error) {
        // Continue even if the request fails.
        activity.handleAppList(message);
    }
}
