package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in for the image library's centre-crop transformation: fills the target size, cropping the
 * overflow evenly on both sides.
 */
public class j implements Transformation {

    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        float scale = Math.max((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
        int width = Math.min(source.getWidth(), Math.round(outWidth / scale));
        int height = Math.min(source.getHeight(), Math.round(outHeight / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
    }
}
