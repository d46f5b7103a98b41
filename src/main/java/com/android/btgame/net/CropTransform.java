/*
 * Glide transformation that cuts the largest centred region of a fixed aspect ratio out of the
 * source bitmap, without scaling it. The no-argument form takes the ratio from the requested
 * output size instead.
 */
package com.android.btgame.net;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** 居中裁剪为 width:height 的比例；不指定比例时按目标的宽高比裁剪 */
public class CropTransform extends BitmapTransformation {

    private final int width;
    private final int height;

    public CropTransform() {
        this(0, 0);
    }

    public CropTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Example: a 300x300 source for a 30x10 target gives ratio 3, cropWidth min(300, 900) =
        // 300 and cropHeight min(300, 100) = 100, so the result is a 300x100 slice starting at y =
        // 100.
        float ratio = width > 0 ? (float) width / height : (float) outWidth / outHeight;
        int cropWidth = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
        int cropHeight = Math.min(source.getHeight(), Math.round(source.getWidth() / ratio));
        return Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Width and height are part of the cache key, so differently cropped copies of one image
        // are cached separately.
        messageDigest.update(("CropTransform" + width + ":" + height).getBytes(StandardCharsets.UTF_8));
    }
}
