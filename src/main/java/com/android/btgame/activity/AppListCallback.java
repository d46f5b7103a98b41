/*
 * On success with a non-null list, hands the list to the activity first and then persists it with
 * ConfigStore. A null list or a failed request leaves the activity untouched.
 */
package com.android.btgame.activity;

import com.android.btgame.common.ConfigStore;
import com.android.btgame.model.AppBrief;
import com.android.btgame.net.BaseCallback;

/**
 * Callback for the public app list response.
 */
class AppListCallback extends BaseCallback<AppBrief> {

    final GuideActivity activity;

    AppListCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppBrief result) {
        if (result.list != null) {
            activity.handleAppList(result.list);
            ConfigStore.saveAppList(activity, result.list);
        }
    }

    @Override
    public void onFailure(String error) {
        // Failure is ignored.
    }
}
