/*
 * Handles the update check.
 */
package com.android.btgame.activity;

import com.android.btgame.common.ConfigStore;
import com.android.btgame.common.JsonUtils;
import com.android.btgame.common.Constants;
import com.android.btgame.model.UpdateInfo;
import com.android.btgame.net.BaseCallback;
import com.android.btgame.view.UpdateDialog;

import app.dialog.DialogStateUtils;

/**
 * Callback for update check response.
 */
class UpdateCallback extends BaseCallback<UpdateInfo> {

    final GuideActivity activity;

    UpdateCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpdateInfo result) {
        // handled becomes true only for code 1 with data. It decides below whether the flow
        // continues directly, and it is not affected by whether an update exists.
        boolean handled = false;
        if (result != null && result.getCode() == 1 && result.getData() != null) {
            handled = true;
            UpdateInfo.DataBean data = result.getData();
            // An available update saves the whole response as JSON, so UpdateCheckRunnable can
            // later rebuild the install path from it.
            if (data.getIs_update() == 1) {
                ConfigStore.saveUpdateInfo(activity.getApplication(), JsonUtils.toJson(result));

                // Only an is_force of 1 makes the dialog non-cancelable; any other value leaves it
                // cancelable.
                boolean cancelable = data.getIs_force() != 1;

                activity.updateDialog = new UpdateDialog(activity);
                activity.updateDialog.setCancelable(cancelable);
                activity.updateDialog.setCanceledOnTouchOutside(cancelable); // 設置點擊屏幕外是否可以關閉
                // The check comes before show(), so no dialog is shown on a finishing activity.
                // The return also skips both follow-up checks below.
                if (activity.isFinishing()) {
                    return;
                }
                activity.updateDialog.show();
                // UpdateDismissListener later checks DialogStateUtils.isPending on this same
                // dialog before continuing.
                DialogStateUtils.markShown(activity.updateDialog);
                activity.updateDialog.setUpdateInfo("更新内容:\n" + data.getUpdate_log(), data.getDownlurl(), data.getVersioncode(), data.getBackupurl());
                activity.updateDialog.setCancelableUpdate(cancelable);
                activity.updateDialog.setOnDismissListener(new UpdateDismissListener(this));
            } else {
                activity.onNoUpdate();
            }
        }

        // Example: code 0 with GAME_ID set runs proceedAfterUpdate here and then onNoUpdate below;
        // code 2 with data runs only proceedAfterUpdate.
        if (!handled && (Constants.GAME_ID.length() != 0)) {
            activity.proceedAfterUpdate();
        }
        // A null result also passes the check above, so it may proceed as well as report that
        // there is no update.
        if (result == null || result.getCode() == 0) {
            activity.onNoUpdate();
        }
    }

    @Override
    public void onFailure(String error) {
        // Continue even if the update check fails.
        activity.proceedAfterUpdate();
    }
}
