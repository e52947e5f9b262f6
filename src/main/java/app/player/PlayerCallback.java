package app.player;

/** Told when the player view goes into full screen (playback view started) and back. */
public interface PlayerCallback {
    void onPlaybackStarted();

    void onPlaybackStopped();
}
