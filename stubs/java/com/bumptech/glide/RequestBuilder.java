package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the image library's request builder: fetches and decodes on a background thread and
 * shows the result on the main thread. No caching.
 */
public class RequestBuilder<T> {

    private final Context context;
    private final Integer resourceId;
    private String url;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, Integer resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> a(RequestOptions options) {
        this.options = options;
        return this;
    }

    /** Shows the placeholder now, then the decoded and transformed image, or the error image. */
    public void a(final ImageView view) {
        if (options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        final int width = options.width > 0 ? options.width : view.getWidth();
        final int height = options.height > 0 ? options.height : view.getHeight();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = decode(width, height);
            main.post(() -> {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (options.error != 0) {
                    view.setImageResource(options.error);
                }
            });
        }).start();
    }

    private Bitmap decode(int width, int height) {
        try {
            Bitmap bitmap;
            if (resourceId != null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            } else {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            for (Transformation transformation : options.transformations) {
                bitmap = transformation.transform(bitmap, width > 0 ? width : bitmap.getWidth(),
                        height > 0 ? height : bitmap.getHeight());
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /** Downloads the URL to a file in the cache directory; the size is not used. */
    public FutureTarget<File> a(int width, int height) {
        FileTarget target = new FileTarget(() -> {
            File file = File.createTempFile("image", null, context.getCacheDir());
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return file;
        });
        new Thread(target).start();
        return target;
    }

    static class FileTarget extends FutureTask<File> implements FutureTarget<File> {
        FileTarget(Callable<File> callable) {
            super(callable);
        }
    }
}
