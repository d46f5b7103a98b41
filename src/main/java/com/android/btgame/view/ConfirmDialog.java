/*
 * Alert dialog with a single confirm button whose listener calls onConfirm; AlertDialog dismisses
 * itself after the click.
 */
package com.android.btgame.view;

import android.app.AlertDialog;
import android.content.Context;

/** 只有一个确定按钮、不可取消的提示框 */
public class ConfirmDialog extends AlertDialog {

    public interface DialogCallback {
        void onConfirm();
    }

    public ConfirmDialog(Context context, String message, final DialogCallback callback) {
        super(context);
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> callback.onConfirm());
    }
}
