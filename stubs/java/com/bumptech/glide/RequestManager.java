package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Stand-in for the image library's request manager: starts requests for a URL, a drawable resource or a
 * plain download.
 */
public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<Drawable>(context, null).load(url);
    }

    public RequestBuilder<Drawable> a(Integer resourceId) {
        return new RequestBuilder<>(context, resourceId);
    }

    /** Download only: the request gives the file. */
    public RequestBuilder<File> d() {
        return new RequestBuilder<>(context, null);
    }
}
