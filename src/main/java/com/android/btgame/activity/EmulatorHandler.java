/*
 * Turns message code 17 into the emulator download screen: it shows the four download views, sets
 * downloadState to 1 and the status text, and then starts the download.
 */
package com.android.btgame.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that starts emulator download UI transitions.
 */
class EmulatorHandler extends Handler {

    final GuideActivity activity;

    /**
     * The implicit no-argument Handler constructor binds to the creating thread's Looper, so this
     * must be created on a thread that has one.
     */
    EmulatorHandler(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other code are ignored.
        if (msg.what == 17) {
            activity.downloadPanel.setVisibility(View.VISIBLE);
            activity.downloadProgress.setVisibility(View.VISIBLE);
            activity.downloadInfo.setVisibility(View.VISIBLE);
            activity.downloadStatusText.setVisibility(View.VISIBLE);
            activity.downloadState = 1;
            activity.downloadStatus = "正在下载所需模拟器...";
            activity.downloadStatusText.setText(activity.downloadStatus);
            activity.startEmulatorDownload();
        }
    }
}
