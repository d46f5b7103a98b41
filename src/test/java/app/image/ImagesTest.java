/*
 * Robolectric tests for the image helpers and LoadingDrawable. Images are loaded from a StubServer
 * that setUp makes the base host, so relative paths such as "/img/tile.png" resolve against it.
 * Helpers give views a laid-out size and poll until a drawable with the expected intrinsic size
 * appears, since loads finish off the main thread.
 */
package app.image;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.android.btgame.common.Constants;
import com.android.btgame.common.JsonUtils;
import com.android.btgame.model.HomeItemBannerBean;
import com.android.btgame.net.HomeItemImageLoader;
import com.bumptech.glide.request.FutureTarget;
import com.oem.a_hdlob_3149871_game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.server.StubServer;

import static com.android.btgame.activity.GuideLauncher.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // Points relative image paths at the stub server before any load.
        Constants.URL_BASE_HOST = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ImageView view(int width, int height) {
        ImageView view = new ImageView(app);
        // Laying out gives the view a nonzero width and height for the loads to target.
        view.layout(0, 0, width, height);
        return view;
    }

    private static void assertBitmap(ImageView view, int width, int height) throws InterruptedException {
        waitUntil(() -> view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() == width
                && view.getDrawable().getIntrinsicHeight() == height);
    }

    private static int resource(ImageView view) {
        // Reads which resource id the current drawable was created from, to tell the placeholder
        // from the error image.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The plain loader fills a 30x10 view at 30x10, while the banner loader gives 30x15 in a
     * square view, which is a 2:1 crop.
     */
    @Test
    public void relativePathsAreFetchedAndCropped() throws Exception {
        ImageView target = view(30, 10);
        ImageLoader2.loadImageDefault("/img/tile.png", target);
        ImageView banner = view(30, 30);
        new HomeItemImageLoader().displayImage(app,
                JsonUtils.fromJson("{\"logo\":\"/img/tile.png\"}", HomeItemBannerBean.class), banner);
        assertBitmap(target, 30, 10);
        assertBitmap(banner, 30, 15);
    }

    @Test
    public void emptyMissingAndOfflineImages() throws Exception {
        ImageView view = view(30, 30);
        ImageLoader2.loadImageDefault("", view);
        // An empty path loads nothing at all.
        assertNull(view.getDrawable());

        ImageLoader2.loadImageSimple("/img/none.png", R.drawable.icon_default, R.drawable.match_game_bg, view, false);
        // The placeholder is set at once; the error drawable replaces it after the missing file
        // fails to load.
        assertEquals(R.drawable.icon_default, resource(view));
        waitUntil(() -> resource(view) == R.drawable.match_game_bg);

        // Clearing the active network info simulates being offline. After a short wait and
        // draining the main looper, the placeholder must still be shown.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ImageLoader2.loadImageOrPlaceholder(app, "/img/tile.png", R.drawable.icon_default, 0, view);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_default, resource(view));
    }

    /**
     * A full URL with rounding keeps the 300x300 source size despite the 30x10 view, a resource
     * loads at 16x8, and the splash is cropped to 30x15. The downloaded file must match the stub's
     * copy byte for byte.
     */
    @Test
    public void roundedResourceFastAndDownload() throws Exception {
        ImageView rounded = view(30, 10);
        ImageLoader2.loadRoundedImage(app, server.url() + "/img/tile.png", R.drawable.icon_default, rounded, 16);
        ImageView resource = view(16, 8);
        ImageLoader2.loadResourceImage(app, R.drawable.match_game_bg, R.drawable.icon_default, 0, resource);
        ImageView fast = view(30, 30);
        ImageLoader2.loadImageFast(app, "/img/splash.png", fast);
        assertBitmap(rounded, 300, 300);
        assertBitmap(resource, 16, 8);
        assertBitmap(fast, 30, 15);

        FutureTarget<File> download = ImageLoader2.downloadImageFile(app, "/img/tile.png");
        waitUntil(download::isDone);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/img/tile.png")),
                Files.readAllBytes(download.get().toPath()));
    }

    /**
     * Native graphics mode renders real pixels, so getPixel returns meaningful colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadingDrawableFramesAndSizes() {
        int[] spaces = {R.dimen.space_small, R.dimen.space_medium, R.dimen.space_large};
        // Minimum width and height for types 0, 1 and 2.
        int[][] sizes = {{54, 12}, {90, 20}, {180, 40}};
        // The lit square for each of the six frames walks forward to the last square and back, so
        // the loop has no repeated end frame.
        int[] order = {0, 1, 2, 3, 2, 1};
        for (int type = 0; type < 3; type++) {
            LoadingDrawable drawable = new LoadingDrawable(app, type, 0, 0, 100);
            assertEquals(sizes[type][0], drawable.getMinimumWidth());
            assertEquals(sizes[type][1], drawable.getMinimumHeight());
            assertEquals(6, drawable.getNumberOfFrames());
            float space = app.getResources().getDimension(spaces[type]);
            for (int frame = 0; frame < 6; frame++) {
                Bitmap bitmap = ((BitmapDrawable) drawable.getFrame(frame)).getBitmap();
                for (int square = 0; square < 4; square++) {
                    // Samples the middle of each square: with spacing s, square k is read at x =
                    // 1.5s + 2sk (5.5s for k = 2), at half the bitmap height.
                    int pixel = bitmap.getPixel((int) (1.5f * space + 2 * space * square), bitmap.getHeight() / 2);
                    // Only the lit square has any red.
                    assertEquals(square == order[frame], Color.red(pixel) > 0);
                }
            }
        }
    }
}
