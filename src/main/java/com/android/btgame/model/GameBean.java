/*
 * Gson target for the game response. GuideActivity reads the emulator package and the game source
 * URL, and AppUtils.isEmulatorInstalled parses the version string.
 */
package com.android.btgame.model;

public class GameBean {

    /** 模拟器包名 */
    private String moniqibaoming;
    /** 模拟器最低版本号 */
    private String moniqibanbenhao;
    /** 模拟器类型 */
    private String moniqileixing;
    /** 游戏文件地址 */
    private String sourceurl;

    public String getMoniqibaoming() {
        return moniqibaoming;
    }

    public String getMoniqibanbenhao() {
        return moniqibanbenhao;
    }

    public String getMoniqileixing() {
        return moniqileixing;
    }

    public String getSourceurl() {
        return sourceurl;
    }
}
