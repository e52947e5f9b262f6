/*
 * A YouTube player view that tracks playback through public fields and three LiveData values
 * (playing flag, ready string, video id) which the listener classes update from player callbacks.
 * initializeDefault goes through PlayerReadyListener with a CoverPlayerListener, initializePlayer
 * through DefaultPlayerListener; both keep a listener set earlier with setYouTubePlayerListener,
 * store the player and observe the shared muted setting. playVideo, playFromCover and
 * resumePlayback start playback only once the view is ready and no cover button is visible;
 * pauseVideo and pauseIfPlaying stop it. cueVideo records the video that retryVideo may reload
 * after an error.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.format.NewsFeedUtils;
import util.ViewUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerListener;
import settings.VolumeSettings;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerFullScreenListener;
import app.binding.checkbox.PlayerFullscreenListener;
import app.player.ViewSizeListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

import controls.DefaultPlayerControls;
import controls.PlayerControls;

import utilV2.AppLogger;

public class LSYouTubePlayerView extends YouTubePlayerView {
    public float currentSecond = 0;
    /**
     * When false, both listeners pause the player as soon as a video id arrives.
     */
    private boolean currentVideo = false;
    public YouTubePlayer player;
    public PlayerState playerState;
    public PlayerError playerError;
    /**
     * Holds a Boolean, set to false in every constructor so the unboxing in isPlaying, pauseVideo,
     * pauseIfPlaying and resumePlayback does not meet null.
     */
    public MutableLiveData playingState;
    /**
     * Holds the strings "notReady", "isReady" or "ended" as set in this code.
     */
    public MutableLiveData readyState;
    public MutableLiveData videoIdState;
    private boolean volumeControlEnabled = false;
    private boolean backFromFullScreen;
    public PlaybackQuality fullscreenListener;
    public PlaybackRate rateListener;
    private YouTubePlayerListener playerListener;


    private Handler handler;
    private View coverButton;
    private boolean coverEnabled;
    private boolean ready;
    /**
     * Set by each resumePlayback call and left true only if playback could not start, so
     * DefaultPlayerListener can retry.
     */
    public boolean playRequested = false;
    private int retryCount = 0;
    /**
     * With 2, a cued video gets two delayed reloads; the third error for it gives up and resets
     * the count.
     */
    private static final int MAX_RETRIES = 2;
    /**
     * Video and start position recorded by cueVideo; retryVideo reloads only this id.
     */
    private String videoIdToLoad = null;
    private float startSeconds = 0;

    public LSYouTubePlayerView(Context context) {
        super(context);
        handler = new Handler();
        ready = false;
        playingState = new MutableLiveData();
        readyState = new MutableLiveData();
        videoIdState = new MutableLiveData();
        readyState.setValue("notReady");
        // Only this constructor hides the player UI.
        getPlayerUIController().showUI(false);
        playingState.setValue(false);
    }

    public LSYouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        ready = false;
        playingState = new MutableLiveData();
        readyState = new MutableLiveData();
        videoIdState = new MutableLiveData();
        readyState.setValue("notReady");
        playingState.setValue(false);
    }

    public LSYouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
        ready = false;
        playingState = new MutableLiveData();
        readyState = new MutableLiveData();
        videoIdState = new MutableLiveData();
        readyState.setValue("notReady");
        playingState.setValue(false);
    }

    /**
     * These static accessors let the listener classes in this package reach the view's private
     * state.
     */
    static void assignPlayerListener(LSYouTubePlayerView view, YouTubePlayerListener listener) {
        view.playerListener = listener;
    }

    static void reloadVideo(LSYouTubePlayerView view, String videoId) {
        view.retryVideo(videoId);
    }

    static View getCoverButton(LSYouTubePlayerView view) {
        return view.coverButton;
    }

    static boolean isCurrentVideo(LSYouTubePlayerView view) {
        return view.currentVideo;
    }

    static Handler getHandler(LSYouTubePlayerView view) {
        return view.handler;
    }

    static YouTubePlayerListener getPlayerListener(LSYouTubePlayerView view) {
        return view.playerListener;
    }

    static void setRetryCount(LSYouTubePlayerView view, int count) {
        view.retryCount = count;
    }

    static void setReady(LSYouTubePlayerView view, boolean ready) {
        view.ready = ready;
    }

    public void initializeDefault() {
        videoIdState.setValue("");
        ready = false;
        // The listener passed to initialize receives the player once it is created;
        // PlayerReadyListener stores it and attaches a listener.
        initialize(new PlayerReadyListener(LSYouTubePlayerView.this), false);
    }

    public void removePlayerListener() {
        if (player != null && playerListener != null) {
            player.removeListener(playerListener);
        }
    }

    public void initializePlayer() {
        videoIdState.setValue("");
        ready = false;
        initialize(youTubePlayer -> {
            player = youTubePlayer;
            // A listener set earlier with setYouTubePlayerListener is kept; otherwise
            // DefaultPlayerListener is used.
            if (playerListener == null) {
                playerListener = new DefaultPlayerListener(LSYouTubePlayerView.this);
            }
            youTubePlayer.addListener(playerListener);
            // Posted so observation starts after this callback returns; the cast in
            // observeConnectionState throws if the context is not a LifecycleOwner.
            handler.post(() -> observeConnectionState());
        }, false);
    }


    public boolean getBackFromFullScreen() {
        return this.backFromFullScreen;
    }

    private void observeConnectionState() {
        VolumeSettings.getInstance().muted.observe((LifecycleOwner) getContext(), isChecked -> {
            handlePlayingChanged(isChecked);
        });

    }

    private void handlePlayingChanged(Boolean isChecked) {
        // A true muted value calls play(), which only mutes the player; false unmutes it through
        // handleNotPlaying.
        if (isChecked) {
            play();
        } else {
            handleNotPlaying();
        }
    }

    // Retries loading the pending video after a delay, up to MAX_RETRIES times
    private void retryVideo(String videoId) {
        // Example: the first error for the cued id sets retryCount to 1 and reloads after 1000 ms,
        // the second sets it to 2 and reloads again, the third finds 2 >= 2, logs and resets to 0.
        // An id other than videoIdToLoad, or none cued, is not reloaded.
        if (retryCount < MAX_RETRIES) {
            String pendingVideoId = videoIdToLoad;
            if (pendingVideoId != null && pendingVideoId.equals(videoId)) {
                retryCount++;
                AppLogger.logErrorMessage("YouTubePlayer", "Retrying to load video: " + videoId + " (attempt " + retryCount + "/2)");
                handler.postDelayed(() -> {
                    if (player != null) {
                        // loadVideo starts playing while cueVideo only prepares the video, so a
                        // reload follows the autoplay setting.
                        if (NewsFeedUtils.isAutoPlayAllowed(getContext())) {
                            // videoIdToLoad is read when the delay ends, so a cueVideo call in
                            // between changes which video is loaded.
                            player.loadVideo(videoIdToLoad, startSeconds);
                        } else {
                            player.cueVideo(videoIdToLoad, startSeconds);
                        }
                    }
                }, 1000L);
                return;
            }
        }
        if (retryCount >= MAX_RETRIES) {
            AppLogger.logError("YouTubePlayer", "Max retry count reached for video: " + videoId + ". Giving up.");
            retryCount = 0;
        }
    }

    public void play() {
        if (player != null)
            player.mute();
    }

    public boolean isPlaying() {
        return (Boolean) playingState.getValue();
    }

    public void pause() {
        pauseVideo();
    }


    public boolean pauseIfPlaying() {
        // Clears any pending play request even when nothing is playing; returns true only when the
        // view was marked playing, ready and had a player.
        playRequested = false;
        //if current video state is playing now
        if ((Boolean) playingState.getValue() && ready && player != null) {
            //pause it
            playingState.setValue(false);
            player.pause();
            return true;
        }
        return false;
    }


    public void playFromCover() {
        View btn = null;
        // A coverButton set through setCoverButton takes precedence over a "coverBtn"-tagged view
        // in the parent's tree, and a visible cover blocks playback.
        if (coverButton != null) {
            btn = coverButton;
        } else if (getParent() instanceof ViewGroup) {
            btn = ((ViewGroup) getParent()).findViewWithTag("coverBtn");
        }
        if (btn != null && ViewUtils.isVisible(btn)) {
            return;
        }
        playVideo(btn);
    }

    public void setCoverButton(View coverButton) {
        this.coverButton = coverButton;
        if (coverEnabled && coverButton != null) {
            coverButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With the cover enabled, the cover button set next shows over the player, and nothing plays until it is
     * tapped (playVideo and playFromCover wait while it is visible).
     */
    public void setCoverEnabled(boolean enabled) {
        this.coverEnabled = enabled;
    }

    /** The listener told when the player enters (controls hidden) or leaves (controls shown) full screen. */
    public void setFullscreenListener(PlayerFullscreenListener listener) {
        final ViewSizeListener sizeListener = listener;
        addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                sizeListener.shouldHideControls(LSYouTubePlayerView.this);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                sizeListener.shouldShowControls(LSYouTubePlayerView.this);
            }
        });
    }

    public void playVideo(View coverButton) {
        if (coverButton != null && ViewUtils.isVisible(coverButton)) {
            return;
        }
        resumePlayback();
        // The event is tracked whether or not resumePlayback started anything; its category is
        // "nearby-news" when LSHomeMenuFragment.selectedNewsTab is 1, otherwise "latest-news".
        HockeyAppLogManager.getInstance().trackVideoEvent("PlayVideo", LSHomeMenuFragment.selectedNewsTab == 1 ? "nearby-news" : "latest-news", (String) videoIdState.getValue(), "" + currentSecond, "1");

    }


    public boolean resumePlayback() {
        playRequested = true;
        // Example: ready and not marked playing, so playingState becomes true, playRequested is
        // cleared and true is returned if a player exists; not yet ready, so false is returned
        // with playRequested left true for a later retry.
        boolean shouldPlay = !(Boolean) playingState.getValue() && ready;
        boolean started = false;
        if (shouldPlay) {
            setFocusable(true);
            playingState.setValue(true);
            playRequested = false;
            if (player != null) {
                player.play();
                // Clearing backFromFullScreen means the next pauseVideo rewinds to 0.
                setBackFromFullScreen(false);
                // Unboxing throws if the VolumeSettings muted state has no value yet.
                if ((boolean) VolumeSettings.getInstance().muted.getValue()) {
                    player.mute();
                } else {
                    player.unMute();
                }
                started = true;
            }

            PlayerControls uiController = getPlayerUIController();
            if (uiController instanceof DefaultPlayerControls) {
                if (n()) {
                    ((DefaultPlayerControls) uiController).setPlaying(true);
                }
            }
        }
        return started;
    }

    public void cueVideo(String videoId, float startSeconds) {
        // Only records the video and start time without touching the player; each new cue restarts
        // the retry budget.
        videoIdToLoad = videoId;
        this.startSeconds = startSeconds;
        retryCount = 0;
    }

    public void pauseVideo() {
        playRequested = false;
        // When not marked playing, only playRequested is cleared.
        if (!(Boolean) playingState.getValue()) return;
        if (!(boolean) VolumeSettings.getInstance().muted.getValue()) {
            play();
        }
        playingState.setValue(false);
        if (player != null) {
            // Example: paused at 42.5 s after returning from full screen, the player stays at 42.5
            // s; otherwise it seeks back to 0.
            player.seekTo(getBackFromFullScreen() ? currentSecond : 0);
            player.pause();
            HockeyAppLogManager.getInstance().trackVideoEvent("PauseVideo", "HomePage", (String) videoIdState.getValue(), "" + currentSecond, "1");
        }
    }


    public void handleNotPlaying() {
        if (player != null) {
            player.unMute();
        }
    }

    public void setBackFromFullScreen(boolean backFromFullScreen) {
        this.backFromFullScreen = backFromFullScreen;
    }


    public void setCurrentVideo(boolean currentVideo) {
        this.currentVideo = currentVideo;
    }

    public void setEnableVolumnControl(boolean enable) {
        this.volumeControlEnabled = enable;
    }

    /**
     * Both init paths read playerListener during initialization, so it takes effect only if set
     * before that; afterwards it only changes what removePlayerListener removes.
     */
    public void setYouTubePlayerListener(YouTubePlayerListener volumeListener) {
        this.playerListener = volumeListener;
    }
}
