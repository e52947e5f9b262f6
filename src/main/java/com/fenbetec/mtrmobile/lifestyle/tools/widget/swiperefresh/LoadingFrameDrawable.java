/*
 * Draws a looping frame animation for the refreshing state. From the rotation value advanced by
 * CircularLoadingDrawable's animator, it picks one of 45 drawable frames and draws it as a
 * frameSize square centred horizontally in viewWidth at the top of the canvas. Each full unit of
 * rotation steps through all 45 frames once.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class LoadingFrameDrawable extends CircularLoadingDrawable.ProgressState {

    private final int[] FRAME_IDS = {
        R.drawable.loading_00000,
        R.drawable.loading_00001,
        R.drawable.loading_00002,
        R.drawable.loading_00003,
        R.drawable.loading_00004,
        R.drawable.loading_00005,
        R.drawable.loading_00006,
        R.drawable.loading_00007,
        R.drawable.loading_00008,
        R.drawable.loading_00009,
        R.drawable.loading_00010,
        R.drawable.loading_00011,
        R.drawable.loading_00012,
        R.drawable.loading_00013,
        R.drawable.loading_00014,
        R.drawable.loading_00015,
        R.drawable.loading_00016,
        R.drawable.loading_00017,
        R.drawable.loading_00018,
        R.drawable.loading_00019,
        R.drawable.loading_00020,
        R.drawable.loading_00021,
        R.drawable.loading_00022,
        R.drawable.loading_00023,
        R.drawable.loading_00024,
        R.drawable.loading_00025,
        R.drawable.loading_00026,
        R.drawable.loading_00027,
        R.drawable.loading_00028,
        R.drawable.loading_00029,
        R.drawable.loading_00030,
        R.drawable.loading_00031,
        R.drawable.loading_00032,
        R.drawable.loading_00033,
        R.drawable.loading_00034,
        R.drawable.loading_00035,
        R.drawable.loading_00036,
        R.drawable.loading_00037,
        R.drawable.loading_00038,
        R.drawable.loading_00039,
        R.drawable.loading_00040,
        R.drawable.loading_00041,
        R.drawable.loading_00042,
        R.drawable.loading_00043,
        R.drawable.loading_00044,
    };

    /**
     * The frame is 42 dp square; frameInset is the 2 dp difference from 40 dp, and frameBounds is
     * that square inset on every side.
     */
    private final int frameSize = AppUtils.dpToPx(42);
    private final int frameInset = frameSize - AppUtils.dpToPx(40);
    private final Rect frameBounds = new Rect(frameInset, frameInset, frameSize - frameInset, frameSize - frameInset);

    /**
     * Resources are taken from the application instance rather than from a passed Context.
     */
    private Resources resources = MTRMobileApplication.getInstance().getResources();
    private Drawable frameDrawable;
    private int viewWidth;

    /**
     * Maps the fractional part of rotation onto the frame list; for example, rotation 2.5 gives
     * floor(112.5) = 112, and 112 % 45 = 22, which selects loading_00022.
     */
    private int getFrameResId() {
        return FRAME_IDS[(int) Math.floor(rotation * FRAME_IDS.length) % FRAME_IDS.length];
    }

    public LoadingFrameDrawable(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    @Override
    void draw2(Canvas c, Rect bounds) {
        // Centres the frame horizontally; for example, viewWidth 1000 and frameSize 100 give a
        // left edge of 450, with the top at 0.
        int llll=(viewWidth-frameSize)/2;
        Rect innerRect=new Rect(llll,0,llll+frameSize,frameSize);

        // Looks up the drawable for the current frame on every draw call, so the frame follows the
        // latest rotation.
        frameDrawable = resources.getDrawable(getFrameResId());
        frameDrawable.setBounds(innerRect);

        frameDrawable.draw(c);
    }

}
