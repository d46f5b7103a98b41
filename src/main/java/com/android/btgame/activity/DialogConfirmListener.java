/*
 * On confirm, shows the content layout and then either continues with the configured game or
 * finishes the guide when GAME_ID is empty.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.common.Constants;
import com.android.btgame.view.ConfirmDialog.DialogCallback;

/**
 * Fired when the user confirms the dialog.
 */
class DialogConfirmListener implements DialogCallback {

    final GuideActivity activity;

    DialogConfirmListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.contentLayout.setVisibility(View.VISIBLE);
        if (!"".equals(Constants.GAME_ID)) {
            activity.proceedWithGame();
        } else {
            activity.finishGuide();
        }
    }
}
