// Stand-in for the old Android-YouTube-Player's player controls type (here under its R8 package name).
package controls;

/** The controls drawn over the player. */
public interface PlayerControls {
    /** Shows or hides the player's controls. */
    void showUI(boolean show);
    void b(boolean show);
    void showVideoTitle(boolean show);
}
