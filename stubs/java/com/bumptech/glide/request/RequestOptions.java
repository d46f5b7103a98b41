package com.bumptech.glide.request;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.j;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the image library's request options: placeholder, error image, transformations and size. */
public class RequestOptions {

    public int placeholder;
    public int error;
    public int width;
    public int height;
    public final List<Transformation> transformations = new ArrayList<>();

    public static RequestOptions bitmapTransform(Transformation transformation) {
        return new RequestOptions().c(transformation);
    }

    /** Placeholder resource. */
    public RequestOptions h(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    /** Error resource. */
    public RequestOptions c(int resourceId) {
        error = resourceId;
        return this;
    }

    public RequestOptions c(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }

    public RequestOptions a(Transformation[] transformations) {
        this.transformations.addAll(Arrays.asList(transformations));
        return this;
    }

    /** Centre crop. */
    public RequestOptions n() {
        return c(new j());
    }

    /** Target size. */
    public RequestOptions a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Kept for the callers; the stand-in has no disk cache. */
    public RequestOptions a(DiskCacheStrategy strategy) {
        return this;
    }
}
