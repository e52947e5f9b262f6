/*
 * Draws one frame of a 45-frame bitmap animation in place of a spinning arc, choosing the frame
 * from the inherited ring rotation. The drawable's animator moves that rotation forward, and each
 * call to drawRing maps it to a frame resource. The frame is loaded, given square bounds centred
 * horizontally in the width passed to the constructor at the top edge, and drawn on the canvas.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class LoadingFrameRing extends MaterialProgressDrawable.Ring {
    /**
     * Resources come from the application instance, not a view context. Frames are looked up
     * through them on every draw.
     */
    private Resources resources = MTRMobileApplication.getInstance().getResources();
    /**
     * The 45 frame ids are in playback order. The count matches the multiplier of 45 in
     * currentFrameResId, so one whole unit of rotation plays each frame once.
     */
    private final int[] frameResIds = new int[]{
            R.drawable.loading_00000 ,
            R.drawable.loading_00001 ,
            R.drawable.loading_00002 ,
            R.drawable.loading_00003 ,
            R.drawable.loading_00004 ,
            R.drawable.loading_00005 ,
            R.drawable.loading_00006 ,
            R.drawable.loading_00007 ,
            R.drawable.loading_00008 ,
            R.drawable.loading_00009 ,
            R.drawable.loading_00010 ,
            R.drawable.loading_00011 ,
            R.drawable.loading_00012 ,
            R.drawable.loading_00013 ,
            R.drawable.loading_00014 ,
            R.drawable.loading_00015 ,
            R.drawable.loading_00016 ,
            R.drawable.loading_00017 ,
            R.drawable.loading_00018 ,
            R.drawable.loading_00019 ,
            R.drawable.loading_00020 ,
            R.drawable.loading_00021 ,
            R.drawable.loading_00022 ,
            R.drawable.loading_00023 ,
            R.drawable.loading_00024 ,
            R.drawable.loading_00025 ,
            R.drawable.loading_00026 ,
            R.drawable.loading_00027 ,
            R.drawable.loading_00028 ,
            R.drawable.loading_00029 ,
            R.drawable.loading_00030 ,
            R.drawable.loading_00031 ,
            R.drawable.loading_00032 ,
            R.drawable.loading_00033 ,
            R.drawable.loading_00034 ,
            R.drawable.loading_00035 ,
            R.drawable.loading_00036 ,
            R.drawable.loading_00037 ,
            R.drawable.loading_00038 ,
            R.drawable.loading_00039 ,
            R.drawable.loading_00040 ,
            R.drawable.loading_00041 ,
            R.drawable.loading_00042 ,
            R.drawable.loading_00043 ,
            R.drawable.loading_00044
    };

    private Drawable frameDrawable;
    private final int size;
    private final Rect drawBounds;
    private final int inset;
    /**
     * Used only to centre the frame horizontally; the rect passed to drawRing is not consulted.
     */
    private int viewWidth;

    public LoadingFrameRing(int viewWidth) {
        size = AppUtils.scaleIntToPixels(42);
        inset = size - AppUtils.scaleIntToPixels(40);
        drawBounds = new Rect(inset, inset, size - inset, size - inset);
        this.viewWidth = viewWidth;
    }

    // Picks the animation frame from the ring rotation.
    private int currentFrameResId() {
        // For example, a rotation of 0.5 gives floor(22.5) = 22, which is frame 22. A rotation of
        // 1.0 gives 45 % 45 = 0, so the sequence wraps at each whole rotation.
        int i = (int) Math.floor(rotation * 45.0f) % frameResIds.length;
        return frameResIds[i];
    }

    @Override
    void drawRing(Canvas canvas, Rect rect){
        // Centring example: a viewWidth of 1080 px and a size of 126 px give left = 477 and right
        // = 603. Top is always 0, so the frame sits at the top edge.
        int left = (viewWidth-size)/2;
        int right = left + size;
        int top = 0;
        int bottom = top + size;
        Rect frameBounds = new Rect(
                left,
                top,
                right,
                bottom
        );
        // The drawable is fetched on every draw, so the frame shown always follows the latest
        // rotation.
        frameDrawable = resources.getDrawable(currentFrameResId());
        frameDrawable.setBounds(frameBounds);
        frameDrawable.draw(canvas);
    }
}
