/*
 * Application that stores itself in a static field on creation; getInstance returns null until
 * onCreate has run.
 */
package com.android.btgame.app;

import android.app.Application;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }
}
