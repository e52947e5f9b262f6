// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.LinkedHashSet;
import java.util.Set;

/** An empty view: the player never initialises, so no player or event reaches the listeners. */
public class YouTubePlayerView extends FrameLayout {
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new LinkedHashSet<>();
    private final PlayerUIController uiController = show -> {};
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

    /** Same as exitFullScreen. */
    public void j() { exitFullScreen(); }
    public void release() { fullScreenListeners.clear(); }

    public interface PlayerUIController {
        /** Shows or hides the player's controls. */
        void a(boolean show);
    }
}
