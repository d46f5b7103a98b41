package com.bumptech.glide.load;

import android.graphics.Bitmap;

/** Stand-in for the image library's bitmap transformation. */
public interface Transformation {

    Bitmap transform(Bitmap source, int outWidth, int outHeight);
}
