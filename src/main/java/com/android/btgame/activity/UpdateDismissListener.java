/*
 * When the update dialog is dismissed while DialogStateUtils reports it as pending, clears that
 * flag and continues the startup flow through proceedAfterUpdate.
 */
package com.android.btgame.activity;

import android.content.DialogInterface;

import app.dialog.DialogStateUtils;

/**
 * Clears update dialog state on dismiss.
 */
class UpdateDismissListener implements DialogInterface.OnDismissListener {

    final UpdateCallback callback;

    UpdateDismissListener(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (DialogStateUtils.isPending(callback.activity.updateDialog)) {
            // The flag is cleared before proceeding, so a second dismiss of the same dialog does
            // not continue the flow again.
            DialogStateUtils.clearPending(callback.activity.updateDialog);
            callback.activity.proceedAfterUpdate();
        }
    }
}
