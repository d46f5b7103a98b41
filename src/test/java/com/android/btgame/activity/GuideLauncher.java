/*
 * Launches GuideActivity under Robolectric against a local StubServer and waits until `filled`
 * reports the activity populated. It then prints the visible text of the activity window, and of
 * the latest dialog if it is still showing, followed by the next started intent. `launch` must set
 * the static Constants before the activity is built. `waitUntil` advances the main looper between
 * sleeps so that tasks posted to it can run while the test thread waits.
 */
package com.android.btgame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.btgame.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the guide screen against StubServer, as Robolectric hosts it, and prints what it shows:
 * mvn -q test -Dtest=GuideLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class GuideLauncher {

    public static final String GAME_ID = "3149871";

    /** Points the app at the server and launches GuideActivity. */
    static GuideActivity launch(StubServer server, String gameId) {
        // These static fields must be set before `setup()` runs the activity's lifecycle, which
        // happens on the next line.
        Constants.URL_BASE_HOST = server.url();
        Constants.GAME_ID = gameId;
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms make the ten-second bound. The condition is checked before each
        // round, so a condition that already holds returns without idling the looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop can also end after its 500th round with the condition still false, so it is
        // checked once more here.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Waits for an intent started after the permission request (the newest comes first). */
    static Intent started() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The intent is only peeked here, so waiting does not consume it. The wait continues while
        // the next started intent's action ends in REQUEST_PERMISSIONS.
        waitUntil(() -> app.peekNextStartedActivity() != null
                && !app.peekNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        // This removes the intent that the wait accepted.
        return app.getNextStartedActivity();
    }

    static boolean filled(GuideActivity activity) {
        // All four checks must hold. For the text views, `length() > 0` means text has been set on
        // them.
        return activity.gameBean != null && activity.reliefTitle2.length() > 0
                && activity.appListText.length() > 0 && !activity.checkBoxes.isEmpty();
    }

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        GuideActivity activity = launch(server, GAME_ID);
        waitUntil(() -> filled(activity));
        // After `filled` first holds, tasks posted afterwards get 300 ms more and one more looper
        // pass before anything is printed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
        // This is the most recently created dialog, which may already be dismissed, hence the
        // `isShowing` check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }
        // This is null when no activity was started, and it is printed as "nothing".
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("started: " + (intent == null ? "nothing" : intent.toUri(0)));
        server.stop();
    }

    private static void print(View view) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // A TextView with text is printed and not descended into. Other views are walked
        // depth-first in child order, and views of any other kind print nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
