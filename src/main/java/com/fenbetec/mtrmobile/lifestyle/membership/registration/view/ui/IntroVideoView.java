/*
 * Full-size surface that plays the bundled intro clip once, as soon as its drawing surface exists.
 * The player is tied to the surface lifecycle: it is created with the view, set up and started in
 * surfaceCreated, and stopped and released in surfaceDestroyed. The completion listener is only
 * read when playback starts, so it must be set before the surface appears.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.R;

import java.io.IOException;

import utilV2.Logger;

public class IntroVideoView extends SurfaceView implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    /**
     * Stored until surfaceCreated hands it to the player; setting it after playback has started
     * has no effect on the current player.
     */
    private MediaPlayer.OnCompletionListener completionListener;



    public IntroVideoView(Context context) {
        super(context);
        initPlayer();
    }

    public IntroVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    public IntroVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer();
    }


    /**
     * One MediaPlayer is created per view, and again whenever the surface is recreated. Playback waits until the surface exists, which is
     * signalled through the holder callback.
     */
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        getHolder().addCallback(this);
    }


    public void setOnCompleteListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    /**
     * prepare is synchronous, so start can be called right after it on the same thread. If
     * setDataSource or prepare fails, the error is logged and the method still continues.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.intro_video);
        // surfaceDestroyed sets the player to null, so a surface that is created again needs a
        // fresh player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            mediaPlayer.prepare();
        } catch (IOException e) {
            Logger.logError("INTRO_VIDEO_CALLBACK", "Error: ", e);
        } finally {
            try {
                // Closed in finally so the descriptor is released whether or not preparing
                // succeeded.
                afd.close();
            } catch (IOException e) {
                Logger.logError("INTRO_VIDEO_CALLBACK", "Error: ", e);
            }
        }
        // Pins the view's layout size to its current measured width and height.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = getHeight();
        lp.width = getWidth();
        setLayoutParams(lp);
        mediaPlayer.setDisplay(getHolder());
        mediaPlayer.setLooping(false);
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.start();

    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
