/*
 * Runs each GET or download on a new thread and posts the outcome to the main looper, so callbacks
 * may touch views. get parses the body with Gson into the type argument of the callback's class;
 * download streams the body straight into a file.
 */
package com.android.btgame.net;

import android.os.Handler;
import android.os.Looper;

import com.android.btgame.common.Constants;
import com.android.btgame.common.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.net.URL;

import app.listener.SuccessListener;

/** 网络请求：后台线程请求，结果回到主线程 */
public class HttpUtils {

    /** GET URL_BASE_HOST + path，返回的 JSON 转为回调的类型参数 */
    @SuppressWarnings("unchecked")
    public static <T> void get(String path, final BaseCallback<T> callback) {
        // The callback's class must directly extend BaseCallback with a concrete type, as
        // GameInfoCallback does with GameBean. Otherwise this cast throws on the calling thread,
        // before any request starts.
        final Class<T> type = (Class<T>) ((ParameterizedType) callback.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        // With GAME_ID "42" and path "/api/game", the request goes to URL_BASE_HOST +
        // "/api/game?gameid=42". The host is read now, not when the thread runs.
        final String url = Constants.URL_BASE_HOST + path + "?gameid=" + Constants.GAME_ID;
        new Thread(() -> {
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(url, body);
                T result = JsonUtils.fromJson(body.toString("UTF-8"), type);
                post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                post(() -> callback.onFailure(e.toString()));
            }
        }).start();
    }

    /** 下载 url 保存到 file，成功后在主线程回调 */
    public static void download(final String url, final File file, final SuccessListener listener) {
        new Thread(() -> {
            // Creates any missing parent directories; FileOutputStream then replaces any existing
            // file.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                copy(url, out);
                post(listener::onSuccess);
            } catch (IOException e) {
                // 下载失败：删除不完整的文件，不再继续
                file.delete();
            }
        }).start();
    }

    private static void copy(String url, OutputStream out) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Copies in 8 KB chunks until read returns -1; the caller closes the output stream.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
