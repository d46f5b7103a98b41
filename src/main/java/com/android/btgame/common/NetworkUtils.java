/*
 * Eagerly built singleton that reports connectivity through the ConnectivityManager of the App
 * instance, so App must have been created first.
 */
package com.android.btgame.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.btgame.app.App;

/** 网络状态工具类 */
public class NetworkUtils {

    private static final NetworkUtils instance = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return instance;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network this reports false; the image test clears the active network to
        // simulate being offline.
        return info != null && info.isConnected();
    }
}
