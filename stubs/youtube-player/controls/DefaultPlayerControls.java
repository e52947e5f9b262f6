// Stand-in for the old Android-YouTube-Player's default controls (here under its R8 package name).
package controls;

/** The stand-in has no controls to draw, so it only records what is asked. */
public class DefaultPlayerControls implements PlayerControls {
    private boolean controlsShown = true;
    private boolean bShown = true;
    private boolean videoTitleShown = true;
    private boolean playing;

    @Override
    public void showUI(boolean show) { controlsShown = show; }
    // Feed video rows switch it off right after initialising the player.
    @Override
    public void b(boolean show) { bShown = show; }
    // The video ad cell hides the video's title with it.
    @Override
    public void showVideoTitle(boolean show) { videoTitleShown = show; }
    /** Shows the play/pause button in its playing state. */
    public void setPlaying(boolean playing) { this.playing = playing; }
}
