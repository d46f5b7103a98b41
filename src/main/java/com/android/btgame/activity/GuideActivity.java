/*
 * Guide screen that binds its views in onCreate and then runs a StartupRunnable on the main
 * thread. Requests go out through HttpUtils.get, and their callbacks fill the fields here. Most
 * important is gameBean, which openGame and onFirstStepDone read, so it must be set before either
 * runs. Starting a game either opens it in an installed emulator or runs the download steps:
 * startEmulatorDownload fetches the emulator apk, onFirstStepDone fetches the game file, and
 * onSecondStepDone hides the panel and posts an InstallRunnable. The handler and handleLocalApk
 * are public so GameLauncher, in another package, can reach them.
 */
package com.android.btgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.btgame.common.ConfigDecoder;
import com.android.btgame.common.ConfigStore;
import com.android.btgame.common.Constants;
import com.android.btgame.model.CheatsInfo;
import com.android.btgame.model.GameBean;
import com.android.btgame.model.StartGameInfo;
import com.android.btgame.net.HttpUtils;
import com.android.btgame.view.ConfirmDialog;
import com.android.btgame.view.UpdateDialog;
import com.oem.a_hdlob_3149871_game.R;

import java.util.ArrayList;
import java.util.List;

import app.image.AppUtils;
import app.image.LoadingDrawable;

/** 引导页：检查更新，显示游戏资料和金手指，下载模拟器并启动游戏 */
public class GuideActivity extends Activity {

    Context context;
    ConfigDecoder configDecoder;
    /**
     * Public because GameLauncher sends messages to it; created as an EmulatorHandler in onCreate.
     */
    public Handler handler;
    GameBean gameBean;
    UpdateDialog updateDialog;
    String startAdLogo;
    List<StartGameInfo.DataBean> reliefList;
    /**
     * One entry per cheat checkbox, in the order added; openGame reads their tags and checked
     * state.
     */
    final List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Set to 2 when the game-file step begins.
     */
    int downloadState;
    String downloadStatus;
    LoadingDrawable loadingDrawable;

    View contentLayout;
    ImageView startAdImage;
    ImageView reliefImage1;
    ImageView reliefImage2;
    TextView reliefTitle1;
    TextView reliefTitle2;
    TextView appListText;
    LinearLayout cheatsLayout;
    View cheatsEmptyView;
    View downloadPanel;
    ImageView downloadProgress;
    View downloadInfo;
    TextView downloadStatusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        context = this;
        configDecoder = new ConfigDecoder();
        handler = new EmulatorHandler(this);

        contentLayout = findViewById(R.id.content_layout);
        startAdImage = findViewById(R.id.start_ad_image);
        reliefImage1 = findViewById(R.id.relief_image1);
        reliefImage2 = findViewById(R.id.relief_image2);
        reliefTitle1 = findViewById(R.id.relief_title1);
        reliefTitle2 = findViewById(R.id.relief_title2);
        appListText = findViewById(R.id.app_list_text);
        cheatsLayout = findViewById(R.id.cheats_layout);
        cheatsEmptyView = findViewById(R.id.cheats_empty);
        findViewById(R.id.start_button).setOnClickListener(new StartClickListener(this));
        downloadPanel = findViewById(R.id.download_panel);
        downloadProgress = findViewById(R.id.download_progress);
        // The same LoadingDrawable is shown in downloadProgress and started by
        // startEmulatorDownload.
        loadingDrawable = new LoadingDrawable(this);
        downloadProgress.setImageDrawable(loadingDrawable);
        downloadInfo = findViewById(R.id.download_info);
        downloadStatusText = findViewById(R.id.download_status_text);

        // Runs inside onCreate, after every view field above has been bound, so it can use them.
        new StartupRunnable(this).run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only requestCode and grantResults are passed on; the permission names are dropped.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void applyDecodedConfig(String host) {
        // A null or empty host keeps the current one, and ConfigDecoder.decode returns null, so
        // its result changes nothing. HttpUtils.get reads URL_BASE_HOST when each request is made,
        // so only later requests see a new host.
        if (!TextUtils.isEmpty(host)) {
            Constants.URL_BASE_HOST = host;
        }
    }

    void prepareConfig() {
        HttpUtils.get(Constants.CONFIG_URL, new ConfigCallback(this));
    }

    void prepareData() {
        // The stored list shows at once, before the update request answers.
        handleAppList(ConfigStore.readAppList(this));
        HttpUtils.get(Constants.UPDATE_URL, new UpdateCallback(this));
    }

    void prepareRequests() {
        HttpUtils.get(Constants.START_AD_URL, new GameStartadCallback(this));
        HttpUtils.get(Constants.RELIEF_URL, new ReliefCallback(this));
        HttpUtils.get(Constants.CHEATS_URL, new CheatsCallback(this));
        HttpUtils.get(Constants.APP_LIST_URL, new AppListCallback(this));
    }

    void prepareExtras() {
        PermissionHelper.requestStoragePermission(this);
    }

    void loadGameData() {
        HttpUtils.get(Constants.GAME_URL, new GameInfoCallback(this));
    }

    void onStoragePermissionGranted() {
        new Thread(new UpdateCheckRunnable(this)).start();
    }

    void onNoUpdate() {
        // Writing an empty string clears the stored info; readUpdateInfo returns the same value
        // when nothing is stored.
        ConfigStore.saveUpdateInfo(this, "");
        contentLayout.setVisibility(View.VISIBLE);
    }

    void proceedAfterUpdate() {
        HttpUtils.get(Constants.APP_LIST_URL, new AppBriefCallback(this, "本游戏需要模拟器才能运行，请按提示安装模拟器"));
    }

    void handleAppList(List<String> list) {
        // Entries are joined with newlines, so [a, b] shows as two lines; an empty list leaves the
        // text empty.
        appListText.setText(TextUtils.join("\n", list));
    }

    void handleAppList(String message) {
        // Redisplays the stored list, then shows a non-cancelable ConfirmDialog whose confirm goes
        // to a DialogConfirmListener.
        handleAppList(ConfigStore.readAppList(this));
        new ConfirmDialog(this, message, new DialogConfirmListener(this)).show();
    }

    void proceedWithGame() {
        // Posting defers InstallRunnable to the handler's queue instead of running it inside the
        // current call.
        handler.post(new InstallRunnable(this));
    }

    void finishGuide() {
        finish();
    }

    void showCheats(List<CheatsInfo.DataBean> cheats) {
        // Each call appends boxes, so calling it twice shows the cheats twice. The code is kept as
        // the tag for openGame, which calls toString on it, so cheats and every code must be
        // non-null.
        for (CheatsInfo.DataBean cheat : cheats) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(cheat.getName());
            checkBox.setTag(cheat.getCode());
            checkBox.setOnCheckedChangeListener(new CheckBoxSyncListener(this));
            cheatsLayout.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        cheatsEmptyView.setVisibility(cheats.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 用模拟器打开游戏，带上游戏文件路径和选中的金手指 */
    void openGame() {
        // gameBean must already be set. If the emulator package has no launch intent, the game
        // source URL is opened with ACTION_VIEW instead, and the extras are still attached.
        Intent intent = getPackageManager().getLaunchIntentForPackage(gameBean.getMoniqibaoming());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameBean.getSourceurl()));
        }
        ArrayList<String> codes = new ArrayList<>();
        // Checked codes are collected once each, in box order. For example, boxes tagged A1, B2,
        // A1 with the first and third checked give [A1].
        for (CheckBox checkBox : checkBoxes) {
            String code = checkBox.getTag().toString();
            if (checkBox.isChecked() && !codes.contains(code)) {
                codes.add(code);
            }
        }
        intent.putExtra("path", AppUtils.getFile("rom", Constants.GAME_ID).getPath());
        intent.putStringArrayListExtra("cheats", codes);
        startActivity(intent);
    }

    void startEmulatorDownload() {
        // The animation starts before the download thread does. If the download fails, HttpUtils
        // only deletes the file, so nothing further runs.
        loadingDrawable.start();
        HttpUtils.download(Constants.APKDOWN, AppUtils.getFile("apk", Constants.SINGLE_PAGE_NAME + ".apk"),
                new FirstStepListener(this));
    }

    void onFirstStepDone() {
        downloadState = 2;
        downloadStatus = "正在下载游戏...";
        downloadStatusText.setText(downloadStatus);
        // Needs gameBean for the source URL. The game file goes into the "rom" directory under
        // GAME_ID, the same path openGame passes as "path".
        HttpUtils.download(gameBean.getSourceurl(), AppUtils.getFile("rom", Constants.GAME_ID),
                new SecondStepListener(this));
    }

    void onSecondStepDone() {
        // Hides the panel before the install is queued.
        downloadPanel.setVisibility(View.GONE);
        handler.post(new InstallRunnable(this));
    }

    public void handleLocalApk() {
        // Installs the apk saved by startEmulatorDownload; installApk does nothing if that file is
        // absent.
        AppUtils.installApk(AppUtils.getFile("apk", Constants.SINGLE_PAGE_NAME + ".apk").getPath());
    }
}
