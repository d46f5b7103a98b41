/*
 * Tracks dialogs that have been shown and still await the user, in a static weak-keyed set, so a
 * dialog no longer referenced elsewhere drops out by itself and adding one twice changes nothing.
 */
package app.dialog;

import android.app.Dialog;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** 记录已显示、尚待用户处理的对话框 */
public class DialogStateUtils {

    private static final Set<Dialog> pending = Collections.newSetFromMap(new WeakHashMap<Dialog, Boolean>());

    public static void markShown(Dialog dialog) {
        pending.add(dialog);
    }

    public static boolean isPending(Dialog dialog) {
        return pending.contains(dialog);
    }

    public static void clearPending(Dialog dialog) {
        pending.remove(dialog);
    }
}
