/*
 * Builds a looping frame animation of four squares in a row, in which one square in the active
 * color moves left to right and back while the others use the inactive color. The constructor does
 * all of the work up front: it resolves the colors, reads sizes from dimension resources for the
 * chosen type, draws six bitmaps and adds each one as a frame lasting period milliseconds. The
 * minimum width and height reported to layouts come from fixed per-type constants, not from those
 * dimension resources.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.oem.a_hdlob_3149871_game.R;

/**
 * 等待界面 动画
 */
@SuppressWarnings("deprecation")
public class LoadingDrawable extends AnimationDrawable {
    /**
     * Frame duration in milliseconds used by the one-argument constructor; six frames give a 1200
     * ms cycle.
     */
    private static final int DEFAULT_PERIOD = 200;

    private static final int SMALL_WIDTH = 54;
    private static final int SMALL_SPACING = 12;
    private static final int MEDIUM_WIDTH = 90;
    private static final int LARGE_WIDTH = 180;
    private static final int MEDIUM_SPACING = 20;
    private static final int LARGE_SPACING = 40;
    /**
     * Number of squares in each frame, and also the number of forward frames before the highlight
     * turns back.
     */
    private static final int SQUARE_COUNT = 4;

    /**
     * 动画规格 type: TYPE_SMALL TYPE_MEDIUM TYPE_LARGE
     */
    public static final int TYPE_SMALL = 0;
    public static final int TYPE_MEDIUM = 1;
    public static final int TYPE_LARGE = 2;

    private int activeColor;
    private int inactiveColor;
    private int type;
    private int frameDuration;

    /**
     * Uses the small size, the built-in colors and 200 ms per frame.
     */
    public LoadingDrawable(Context context) {
        this(context, TYPE_SMALL, 0, 0, DEFAULT_PERIOD);
    }

    public LoadingDrawable(Context context, int type, int activeColorId,
            int inactiveColorId, int period) {
        Log.e("devuser", "LoadingDrawable");
        this.type = type;
        // An activeColorId of 0 selects both built-in colors and ignores inactiveColorId. Any
        // other value requires inactiveColorId to be a valid color resource as well.
        if(activeColorId==0){
            activeColor = Color.parseColor("#80ff9600");
            inactiveColor = Color.parseColor("#30000000");
        }else{
            activeColor = context.getResources().getColor(activeColorId);
            inactiveColor = context.getResources().getColor(inactiveColorId);
        }

        this.frameDuration = period;
        Resources mRes = context.getResources();

        // The animation is not one-shot, so once started the six frames repeat until it is
        // stopped.
        setOneShot(false);
        int width = 0;
        int height = 0;
        float activeHalfSize = 0;
        float rowSpacing = 0;
        float mRadius = 0;

        // Each type sets rowSpacing (the side of an inactive square, since mRadius is half of it),
        // the half side of the active square and the bitmap size. A type outside the three
        // constants leaves all of these at 0.
        switch (this.type) {
            case TYPE_SMALL:
                rowSpacing = mRes.getDimension(R.dimen.space_small);
                mRadius = rowSpacing / 2;
                activeHalfSize = mRes.getDimension(R.dimen.space_small_h) / 2;
                width = (int) mRes.getDimension(R.dimen.width_small);
                height = (int) mRes.getDimension(R.dimen.height_small);
                break;
            case TYPE_MEDIUM:
                rowSpacing = mRes.getDimension(R.dimen.space_medium);
                mRadius = rowSpacing / 2;
                activeHalfSize = mRes.getDimension(R.dimen.space_medium_h) / 2;
                width = (int) mRes.getDimension(R.dimen.width_medium);
                height = (int) mRes.getDimension(R.dimen.height_medium);
                break;
            case TYPE_LARGE:
                rowSpacing = mRes.getDimension(R.dimen.space_large);
                mRadius = rowSpacing / 2;
                activeHalfSize = mRes.getDimension(R.dimen.space_large_h) / 2;
                width = (int) mRes.getDimension(R.dimen.width_large);
                height = (int) mRes.getDimension(R.dimen.height_large);
                break;
        }
        Paint activePaint = new Paint();
        activePaint.setColor(activeColor);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setAntiAlias(true);
        Paint inactivePaint = new Paint();
        inactivePaint.setColor(inactiveColor);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setAntiAlias(true);

        // One Canvas is reused and pointed at each new frame bitmap in turn.
        Canvas canvas = new Canvas();

        // 位图创建失败时重试同一帧
        for (int frame = 0; frame < 6; ) {
            Bitmap frameBuffer = null;
            try {
                // ARGB_4444 uses two bytes per pixel, half as many as ARGB_8888, at the cost of
                // color depth.
                frameBuffer = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_4444);
            } catch (OutOfMemoryError e) {
            }
            if (frameBuffer == null) {
                continue;
            }
            canvas.setBitmap(frameBuffer);
            canvas.drawColor(Color.TRANSPARENT);
            int centerY = height / 2;

            int mActive = 0;
            // Frames 0 to 3 highlight the square with the same index. Frames 4 and 5 give 3 - 4 %
            // 3 = 2 and 3 - 5 % 3 = 1, so the sequence 0,1,2,3,2,1 loops back to 0 without showing
            // either end square twice in a row.
            if (frame < SQUARE_COUNT) {
                mActive = frame;
            } else {
                // 第4、5帧往回走：高亮第2、1个方块
                mActive = 3 - frame % 3;
            }

            // The first center sits one and a half rowSpacing from the left edge, and each later
            // center is two rowSpacing further on. With rowSpacing 10 the centers are 15, 35, 55
            // and 75, each truncated to int as it accumulates.
            int centerX = 0;
            for (int square = 0; square < SQUARE_COUNT; square++) {
                if (square == 0) {
                    centerX = (int) (centerX + (rowSpacing + mRadius));
                } else {
                    centerX = (int) (centerX + (rowSpacing + rowSpacing));
                }
                // The active square uses activeHalfSize, so its side can differ from the inactive
                // squares' side of 2 * mRadius.
                if (square == mActive) {
                    float mEnd = centerX + activeHalfSize;
                    float mStart = centerX - activeHalfSize;
                    canvas.drawRect(mStart, centerY - activeHalfSize, mEnd, centerY + activeHalfSize,
                            activePaint);
                } else {
                    canvas.drawRect(centerX - mRadius, centerY - mRadius,
                            centerX + mRadius, centerY + mRadius, inactivePaint);
                }
            }
            // The frame counter advances only after a bitmap has been created and drawn, which is
            // what makes a failed allocation retry the same frame.
            frame++;
            canvas.save();
            // Each frame owns its own bitmap. This Resources-less BitmapDrawable constructor and
            // getColor(int) are the deprecated calls covered by the class's @SuppressWarnings.
            this.addFrame(new BitmapDrawable(frameBuffer), this.frameDuration);
        }
    }

    /**
     * Returns SMALL_SPACING, MEDIUM_SPACING or LARGE_SPACING as the minimum height; an unknown
     * type falls back to AnimationDrawable's value.
     */
    @Override
    public int getMinimumHeight() {
        switch (this.type) {
            case TYPE_SMALL:
                return SMALL_SPACING;
            case TYPE_MEDIUM:
                return MEDIUM_SPACING;
            case TYPE_LARGE:
                return LARGE_SPACING;
            default:
                return super.getMinimumHeight();
        }
    }

    /**
     * Returns the matching width constant in the same way, and falls back to the superclass for an
     * unknown type.
     */
    @Override
    public int getMinimumWidth() {
        switch (this.type) {
            case TYPE_SMALL:
                return SMALL_WIDTH;
            case TYPE_MEDIUM:
                return MEDIUM_WIDTH;
            case TYPE_LARGE:
                return LARGE_WIDTH;
            default:
                return super.getMinimumWidth();
        }
    }
}
