// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.LinkedHashSet;
import java.util.Set;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

/** An empty view: the player never initialises, so no player or event reaches the listeners. */
public class YouTubePlayerView extends FrameLayout {
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new LinkedHashSet<>();
    private final PlayerUIController uiController = new PlayerUIController();
    private boolean fullScreen;

    public YouTubePlayerView(Context context) { super(context); }
    public YouTubePlayerView(Context context, AttributeSet attrs) { super(context, attrs); }
    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public PlayerUIController getPlayerUIController() { return uiController; }
    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) { return fullScreenListeners.add(listener); }
    public void setPlayerCoverButtonClickListener(View.OnClickListener listener) {}
    public void setCurrentVolume(int volume) {}
    public boolean isFullScreen() { return fullScreen; }

    public void exitFullScreen() {
        if (!fullScreen) return;
        fullScreen = false;
        for (YouTubePlayerFullScreenListener l : fullScreenListeners) l.onYouTubePlayerExitFullScreen();
    }

    /** Initialises the player; the stand-in has no player, so the listener is never told. */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {}

    public void release() { fullScreenListeners.clear(); }

    /** R8 names of the player's state checks (ready to play / playing); the stand-in never has a player: false. */
    public boolean m() { return false; }
    public boolean n() { return false; }

    /** The player's controls; the stand-in has none to draw (see controls.DefaultPlayerControls). */
    public static class PlayerUIController extends controls.DefaultPlayerControls {
    }
}
