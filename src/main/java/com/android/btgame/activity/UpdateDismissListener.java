package com.android.btgame.activity;

import android.content.DialogInterface;

import app.dialog.DialogStateUtils;

/**
 * Clears update dialog state on dismiss.
 */
class UpdateDismissListener implements DialogInterface.OnDismissListener {

    final UpdateCallback dialog;

    UpdateDismissListener(UpdateCallback callback) {
        this.dialog = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (DialogStateUtils.isPending(dialog.activity.updateDialog)) {
            DialogStateUtils.clearPending(dialog.activity.updateDialog);
            dialog.activity.proceedAfterUpdate();
        }
    }
}
