package animation;

/**
 * How a page indicator moves its selection from one dot to the next (NONE redraws at once).
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
