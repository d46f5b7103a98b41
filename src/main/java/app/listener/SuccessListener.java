/*
 * Single no-argument callback that HttpUtils.download runs on the main thread after the file is
 * saved.
 */
package app.listener;

public interface SuccessListener {
    void onSuccess();
}
