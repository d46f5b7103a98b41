package com.bumptech.glide.load.engine;

/** Stand-in for the image library's disk cache strategies; the stand-in caches nothing. */
public class DiskCacheStrategy {

    public static final DiskCacheStrategy d = new DiskCacheStrategy();
}
