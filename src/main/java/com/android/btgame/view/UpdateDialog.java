/*
 * Update prompt. setUpdateInfo supplies the log and the download addresses, and the confirm button
 * downloads the apk to buildUpdatePath and installs it on success. The later button only dismisses
 * the dialog.
 */
package com.android.btgame.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.android.btgame.net.HttpUtils;

import java.io.File;

import app.dialog.DialogStateUtils;
import app.image.AppUtils;

/** 版本更新提示框 */
public class UpdateDialog extends AlertDialog {

    private String url;
    private String versioncode;
    private String backupUrl;

    public UpdateDialog(Context context) {
        super(context);
        setTitle("发现新版本");
        // 先设置内容，显示后才能更新日志
        setMessage("");
        setButton(BUTTON_POSITIVE, "立即更新", (dialog, which) -> update());
        setButton(BUTTON_NEGATIVE, "以后再说", (DialogInterface.OnClickListener) null);
    }

    public void setUpdateInfo(String log, String url, String versioncode, String backupUrl) {
        setMessage(log);
        this.url = url;
        this.versioncode = versioncode;
        this.backupUrl = backupUrl;
    }

    /** 强制更新时隐藏“以后再说” */
    public void setCancelableUpdate(boolean cancelable) {
        // getButton returns null until the dialog has been shown, so call this after show().
        getButton(BUTTON_NEGATIVE).setVisibility(cancelable ? View.VISIBLE : View.GONE);
    }

    private void update() {
        // The dialog leaves the pending set of DialogStateUtils as soon as the user chooses to
        // update.
        DialogStateUtils.clearPending(this);
        final String path = AppUtils.buildUpdatePath(url, versioncode);
        // Downloads from backupUrl when url is empty, but the file name is still built from url
        // and versioncode.
        HttpUtils.download(TextUtils.isEmpty(url) ? backupUrl : url, new File(path),
                () -> AppUtils.installApk(path));
    }
}
