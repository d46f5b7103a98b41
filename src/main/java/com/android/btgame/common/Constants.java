/*
 * Server host and game settings are mutable statics so they can be changed before requests start;
 * the endpoint paths are fixed. HttpUtils.get appends each path to URL_BASE_HOST and adds the
 * gameid query parameter.
 */
package com.android.btgame.common;

/** 服务器地址、游戏信息和接口路径 */
public class Constants {

    /** 服务器地址，可在启动前改为其他服务器 */
    public static String URL_BASE_HOST = "http://www.123.com";
    public static String GAME_ID = "";
    /** 模拟器或单页应用的下载地址 */
    public static String APKDOWN = "";
    /** 模拟器或单页应用的包名 */
    public static String SINGLE_PAGE_NAME = "";

    public static final String CONFIG_URL = "/api/config";
    public static final String UPDATE_URL = "/api/update";
    public static final String APP_LIST_URL = "/api/applist";
    public static final String START_AD_URL = "/api/startad";
    public static final String RELIEF_URL = "/api/relief";
    public static final String CHEATS_URL = "/api/cheats";
    public static final String GAME_URL = "/api/game";
}
