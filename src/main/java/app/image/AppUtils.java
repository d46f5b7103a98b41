/*
 * Static helpers that resolve image URLs, check storage permission and emulator installs, validate
 * server fields, and locate, name and install files under the app's external files directories.
 * getFile places files and needs the App instance to exist; isApkPresent and buildUpdatePath both
 * build on it.
 */
package app.image;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.android.btgame.app.App;
import com.android.btgame.model.GameBean;

import java.io.File;

import permissions.dispatcher.PermissionUtils;

/** 文件、安装包和模拟器相关工具方法 */
public class AppUtils {

    /**
     * A url beginning with "http" (so also https) is kept as is; a relative one such as
     * "/img/tile.png" becomes host + "/img/tile.png". A null url throws.
     */
    public static String buildImageUrl(String host, String url) {
        return url.startsWith("http") ? url : host + url;
    }

    public static boolean hasStoragePermission(Context context) {
        return PermissionUtils.hasSelfPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** 应用外部存储 dir 目录下的文件 */
    public static File getFile(String dir, String name) {
        return new File(App.getInstance().getExternalFilesDir(dir), name);
    }

    public static boolean isApkPresent(String dir, String name) {
        return getFile(dir, name).exists();
    }

    /** 模拟器已安装；checkVersion 时还要求版本号不低于 moniqibanbenhao */
    public static boolean isEmulatorInstalled(Context context, String packageName, GameBean gameBean, boolean checkVersion) {
        // With checkVersion set, moniqibanbenhao must parse as an int or parseInt throws;
        // isVersionSupported checks for digits but not for int range. Example: an installed
        // versionCode of 4 against a required "5" gives false.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return !checkVersion || info.versionCode >= Integer.parseInt(gameBean.getMoniqibanbenhao());
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isVersionSupported(String version) {
        return !TextUtils.isEmpty(version) && TextUtils.isDigitsOnly(version);
    }

    public static boolean isMoniqiValid(String type, String url, String backupUrl) {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(backupUrl);
    }

    public static void installApk(String path) {
        File file = new File(path);
        if (file.exists()) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the application
            // context rather than an activity; a missing file starts nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }
    }

    public static String buildUpdatePath(String url, String versioncode) {
        // Only the part after the last slash is kept, prefixed with the version:
        // ".../files/update.apk" with versioncode "2" gives update/2_update.apk.
        return getFile("update", versioncode + "_" + url.substring(url.lastIndexOf('/') + 1)).getPath();
    }
}
