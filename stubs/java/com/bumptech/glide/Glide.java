package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for the obfuscated image library build the app ships with (not served by any registry):
 * only the members the app calls, loading images on a background thread.
 */
public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
