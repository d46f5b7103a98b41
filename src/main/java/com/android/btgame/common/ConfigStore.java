/*
 * Keeps the app list and the update info in the private "config" SharedPreferences file. The list
 * is stored as a JSON array string such as ["a","b"] and is read back through String[], because
 * JsonUtils accepts only a Class.
 */
package com.android.btgame.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 保存应用列表和更新信息 */
public class ConfigStore {

    private static final String APP_LIST = "app_list";
    private static final String UPDATE_INFO = "update_info";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void saveAppList(Context context, List<String> list) {
        prefs(context).edit().putString(APP_LIST, JsonUtils.toJson(list)).apply();
    }

    public static List<String> readAppList(Context context) {
        String json = prefs(context).getString(APP_LIST, "");
        // When nothing is stored, a new empty list is returned. Otherwise the result is a mutable
        // ArrayList rather than the fixed-size Arrays.asList view.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(JsonUtils.fromJson(json, String[].class)));
    }

    public static void saveUpdateInfo(Context context, String info) {
        prefs(context).edit().putString(UPDATE_INFO, info).apply();
    }

    public static String readUpdateInfo(Context context) {
        return prefs(context).getString(UPDATE_INFO, "");
    }
}
