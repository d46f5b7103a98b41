/*
 * Starts either a fixed package or the emulator install flow.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.btgame.activity.GuideActivity;
import com.android.btgame.common.Constants;
import com.android.btgame.model.GameBean;

/** 启动单页应用或模拟器 */
public class GameLauncher {

    /** 打开 SINGLE_PAGE_NAME；未安装时打开 APKDOWN 下载地址 */
    public static void launchGame(Context context) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, and that null case triggers the fallback.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(Constants.SINGLE_PAGE_NAME);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APKDOWN));
        }
        context.startActivity(intent);
    }

    /** 已下载模拟器安装包时安装，否则开始下载 */
    public static void launchGame(GuideActivity activity, GameBean gameBean) {
        // Looks for SINGLE_PAGE_NAME + ".apk" in the external "apk" directory; if it is absent,
        // message 17 goes to the activity's public handler.
        if (AppUtils.isApkPresent("apk", Constants.SINGLE_PAGE_NAME + ".apk")) {
            activity.handleLocalApk();
        } else {
            activity.handler.sendEmptyMessage(17);
        }
    }
}
