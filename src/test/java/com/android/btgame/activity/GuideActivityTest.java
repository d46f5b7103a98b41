/*
 * Robolectric tests that drive GuideActivity end to end against a StubServer. They cover the
 * startup content, the update dialog in its optional, forced and offline forms, launching with an
 * empty game id, starting a game with cheats, and downloading a missing or outdated emulator.
 * Helpers register a fake emulator package, script the server's answers and grant storage
 * permission. They also poll for dialogs and started intents, because the network work happens on
 * background threads.
 */
package com.android.btgame.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.android.btgame.common.ConfigStore;
import com.android.btgame.common.Constants;
import com.android.btgame.view.ConfirmDialog;
import com.android.btgame.view.UpdateDialog;
import com.oem.a_hdlob_3149871_game.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.image.AppUtils;
import stubs.server.StubServer;

import static com.android.btgame.activity.GuideLauncher.started;
import static com.android.btgame.activity.GuideLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private static final String APK = "application/vnd.android.package-archive";
    private static final String EMULATOR = "com.oem.emulator";

    private final StubServer server = new StubServer();

    /**
     * The field initializer that creates the StubServer can throw a checked exception, which Java
     * requires every constructor to declare.
     */
    public GuideActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GuideActivity launch() throws InterruptedException {
        // Blocks until GuideLauncher.filled reports the activity ready.
        GuideActivity activity = GuideLauncher.launch(server, GuideLauncher.GAME_ID);
        waitUntil(() -> GuideLauncher.filled(activity));
        return activity;
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void install(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = EMULATOR;
        info.versionCode = versionCode;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        // A MAIN/LAUNCHER activity is needed, or getLaunchIntentForPackage returns null and the
        // code takes its fallback path.
        ComponentName main = new ComponentName(EMULATOR, EMULATOR + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    private void answerUpdate(int force) {
        // Serves an update with versioncode "2" whose apk lives on the stub; force 1 makes it
        // mandatory.
        server.answer(Constants.UPDATE_URL, "{\"code\":1,\"data\":{\"is_update\":1,\"is_force\":" + force
                + ",\"update_log\":\"修复闪退\",\"downlurl\":\"" + server.url() + "/files/update.apk\",\"versioncode\":\"2\"}}");
    }

    private static AlertDialog dialog(Class<?> type) throws InterruptedException {
        // Dialogs appear only after background requests answer, so this polls for the latest
        // dialog of the wanted type.
        waitUntil(() -> type.isInstance(ShadowAlertDialog.getLatestAlertDialog()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(GuideActivity activity) throws InterruptedException {
        // Confirming the app-list dialog must reveal contentLayout.
        dialog(ConfirmDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> activity.contentLayout.getVisibility() == View.VISIBLE);
    }

    private static void clickStart(GuideActivity activity) {
        activity.findViewById(R.id.start_button).performClick();
    }

    private static void assertInstalls(String path) throws InterruptedException {
        // started() yields the next activity intent; an install is a view with the apk MIME type
        // and the given path.
        Intent install = started();
        assertEquals(APK, install.getType());
        assertEquals(path, install.getData().getPath());
    }

    /**
     * With no update served, the saved "{}" is cleared and no dialog appears; the titles, app list
     * and cheat boxes come from the stub.
     */
    @Test
    public void startFillsTheScreenAndClearsTheUpdateInfo() throws Exception {
        ConfigStore.saveUpdateInfo(RuntimeEnvironment.getApplication(), "{}");
        GuideActivity activity = launch();
        // the served splash is 2:1, the placeholder square
        waitUntil(() -> activity.startAdImage.getDrawable().getIntrinsicWidth()
                == 2 * activity.startAdImage.getDrawable().getIntrinsicHeight());
        assertEquals("新手攻略", activity.reliefTitle1.getText().toString());
        assertEquals("通关秘籍", activity.reliefTitle2.getText().toString());
        assertEquals("经典街机合集\n怀旧游戏盒子", activity.appListText.getText().toString());
        assertEquals(3, activity.checkBoxes.size());
        assertEquals("无限金钱", activity.checkBoxes.get(1).getText().toString());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertEquals("", ConfigStore.readUpdateInfo(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterOnUpdateConfirmsThenInstallsTheDownloadedApk() throws Exception {
        answerUpdate(0);
        GuideActivity activity = launch();
        AlertDialog update = dialog(UpdateDialog.class);
        assertEquals("更新内容:\n修复闪退", shadowOf(update).getMessage().toString());
        File apk = AppUtils.getFile("apk", EMULATOR + ".apk");
        // The apk is written before pressing later, so the emulator step finds it locally and
        // installs it instead of downloading it.
        Files.write(apk.toPath(), new byte[]{1});
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(shadowOf(dialog(ConfirmDialog.class)).getMessage().toString().contains("模拟器"));
        confirm(activity);
        assertInstalls(apk.getPath());
    }

    /**
     * The later button is hidden and the dialog cannot be cancelled. Confirming saves the stub's
     * 20-byte apk as 2_update.apk and installs it, and no confirm dialog follows.
     */
    @Test
    public void forcedUpdateCannotBePutOffAndDownloadsAndInstalls() throws Exception {
        answerUpdate(1);
        launch();
        AlertDialog update = dialog(UpdateDialog.class);
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String path = AppUtils.buildUpdatePath(server.url() + "/files/update.apk", "2");
        assertInstalls(path);
        assertEquals(20, new File(path).length());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof UpdateDialog);
    }

    @Test
    public void serverDownConfirmsAndCachedUpdateIsInstalledOnceStorageIsGranted() throws Exception {
        // A null answer makes the update request fail. The cached info and a file at its
        // 3_update.apk path then lead to installing that file once storage is granted.
        server.answer(Constants.UPDATE_URL, null);
        File cached = new File(AppUtils.buildUpdatePath("http://a/update.apk", "3"));
        ConfigStore.saveUpdateInfo(RuntimeEnvironment.getApplication(),
                "{\"data\":{\"downlurl\":\"http://a/update.apk\",\"versioncode\":\"3\"}}");
        Files.write(cached.toPath(), new byte[]{1});
        GuideActivity activity = launch();
        confirm(activity);
        grantStorage();
        // A grant result of 0 equals PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(0, new String[0], new int[]{0});
        assertInstalls(cached.getPath());
    }

    /**
     * With an empty game id the activity finishes without loading a game. First it opens the
     * emulator download address; once version 1 is installed, it launches the emulator itself.
     */
    @Test
    public void boxModeLaunchesTheInstalledAppOrOpensItsDownload() throws Exception {
        GuideActivity activity = GuideLauncher.launch(server, "");
        assertEquals(server.url() + "/files/emulator.apk", started().getDataString());
        assertTrue(activity.isFinishing());
        assertNull(activity.gameBean);

        install(1);
        activity = GuideLauncher.launch(server, "");
        assertEquals(EMULATOR, started().getComponent().getPackageName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Without storage permission, start opens the game file URL. With permission and emulator
     * version 5, the emulator receives the rom path and the checked cheat codes.
     */
    @Test
    public void startOpensTheGameWithoutStorageOrTheInstalledEmulatorWithTheCheckedCheats() throws Exception {
        GuideActivity activity = launch();
        clickStart(activity);
        assertEquals(server.url() + "/files/game.nes", started().getDataString());

        grantStorage();
        install(5);
        // Checking the first box also checks the third, and the single code sent shows that both
        // share A1.
        activity.checkBoxes.get(0).setChecked(true);
        assertTrue(activity.checkBoxes.get(2).isChecked());
        assertFalse(activity.checkBoxes.get(1).isChecked());
        clickStart(activity);
        Intent intent = started();
        assertEquals(EMULATOR, intent.getComponent().getPackageName());
        assertEquals(AppUtils.getFile("rom", GuideLauncher.GAME_ID).getPath(), intent.getStringExtra("path"));
        assertEquals(Collections.singletonList("A1"), intent.getStringArrayListExtra("cheats"));
    }

    @Test
    public void cheatsRefusedOrFailedShowTheEmptyView() throws Exception {
        // A refusing status and a failed request both leave the cheat list empty.
        for (String answer : new String[]{"{\"status\":\"0\"}", null}) {
            server.answer(Constants.CHEATS_URL, answer);
            GuideActivity activity = GuideLauncher.launch(server, GuideLauncher.GAME_ID);
            waitUntil(() -> activity.cheatsEmptyView.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * With storage granted and no emulator, the emulator apk is downloaded and installed and the
     * game file is saved. The status text then shows the game step and the panel is hidden.
     */
    @Test
    public void startDownloadsTheMissingEmulatorAndTheGameThenInstalls() throws Exception {
        grantStorage();
        GuideActivity activity = launch();
        clickStart(activity);
        assertInstalls(AppUtils.getFile("apk", EMULATOR + ".apk").getPath());
        assertTrue(AppUtils.getFile("rom", GuideLauncher.GAME_ID).exists());
        assertEquals("正在下载游戏...", activity.downloadStatusText.getText().toString());
        assertEquals(View.GONE, activity.downloadPanel.getVisibility());
    }

    @Test
    public void olderEmulatorCountsAsMissing() throws Exception {
        grantStorage();
        install(4);
        server.answer("/files/emulator.apk", null);
        GuideActivity activity = launch();
        clickStart(activity);
        waitUntil(() -> activity.downloadPanel.getVisibility() == View.VISIBLE);
        assertEquals("正在下载所需模拟器...", activity.downloadStatusText.getText().toString());
        assertTrue(((AnimationDrawable) activity.downloadProgress.getDrawable()).isRunning());
    }
}
