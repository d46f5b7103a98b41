/*
 * Shows the returned cheats when the status string is "1"; any other status, and any failed
 * request, makes the activity's empty view visible instead.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.model.CheatsInfo;
import com.android.btgame.net.BaseCallback;

/**
 * Callback for the cheats list response.
 */
class CheatsCallback extends BaseCallback<CheatsInfo> {

    final GuideActivity activity;

    CheatsCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CheatsInfo cheatsInfo) {
        // The status must be non-null, because equals is called on it.
        if (cheatsInfo.getStatus().equals("1")) {
            activity.showCheats(cheatsInfo.getData());
        } else {
            activity.cheatsEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String error) {
        activity.cheatsEmptyView.setVisibility(View.VISIBLE);
    }
}
