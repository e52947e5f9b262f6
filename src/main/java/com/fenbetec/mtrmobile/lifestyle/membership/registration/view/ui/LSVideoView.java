/*
 * Sizes a VideoView from the video's own dimensions under one of three scale modes. The prepared
 * callback stores the video's width and height and requests layout, and onMeasure then fits, fills
 * or widens the view from those numbers. Until a video is prepared, both numbers are zero and the
 * scaling is skipped.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class LSVideoView extends VideoView {

    private ScaleMode scaleMode = ScaleMode.ORIGINAL; // Default

    private int videoWidth;
    private int videoHeight;

    public LSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing null still installs the wrapper that records the video size, so measuring works
        // even when no caller sets a listener.
        setOnPreparedListener(null);

    }

    public LSVideoView(Context context, AttributeSet attrs, int output) {
        super(context, attrs, output);

        videoWidth = 0;
        videoHeight = 0;
        setOnPreparedListener(null);

    }

    public LSVideoView(Context context) {
        super(context);
        setOnPreparedListener(null);
    }

    /**
     * The video's own size is kept once it is prepared, for ORIGINAL and ZOOM, before the given
     * listener (if any) hears it.
     */
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            requestLayout();
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    /**
     * @param scaleMode mode of video (ORIGINAL, FULL_SCREEN, ZOOM)
     */
    public void setDisplayMode(ScaleMode scaleMode) {

        // No layout is requested here, so the new mode takes effect at the next measure pass.
        this.scaleMode = scaleMode;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = View.getDefaultSize(0, widthMeasureSpec);
        int heightSize = View.getDefaultSize(videoHeight, heightMeasureSpec);

        if (scaleMode == ScaleMode.ORIGINAL) {

            if (videoWidth > 0 && videoHeight > 0) {

                // Cross-multiplying compares the two aspect ratios without division. A 1920x1080
                // video in a 1080x1920 box gives 3686400 > 1166400, so the height becomes
                // 1080*1080/1920 = 607.
                if (videoWidth * heightSize > widthSize * videoHeight) {

                    heightSize = widthSize * videoHeight / videoWidth;

                } else if (videoWidth * heightSize < widthSize * videoHeight) {

                    widthSize = heightSize * videoWidth / videoHeight;

                }
            }
        } else if (scaleMode == ScaleMode.FULL_SCREEN) {
            // Keep the default measured size

        } else if (scaleMode == ScaleMode.ZOOM) {

            if (videoWidth > 0 && videoHeight > 0) {
                // A 640x480 video in a 1080-wide view gets height 1080*480/640 = 810, which keeps
                // its ratio at full width.
                if (videoWidth < widthSize) {

                    heightSize = widthSize * videoHeight / videoWidth;

                }
            }
        }

        setMeasuredDimension(widthSize, heightSize);

    }

    public enum ScaleMode {
        ORIGINAL, FULL_SCREEN, ZOOM
    }
}
