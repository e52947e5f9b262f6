/*
 * Holds fixed timing and scale values behind a single instance, INSTANCE. The values live in
 * private static fields with no setters in this class, and each getter returns one of them
 * unchanged.
 */
package config;

public final class TimingConfig {
    public static final TimingConfig INSTANCE = new TimingConfig();

    /**
     * Starts as false, the Java default for a boolean field.
     */
    private static boolean enabled;

    private static long tapDelay = 250;
    private static long longDelay = 375;
    private static long shortDelay = 250;
    private static long fadeDelay = 250;
    private static long scrollDelay = 250;
    private static long mediumDelay = 375;
    /**
     * Together with maxScale, sets a scale range from 1.0 up to 5.0.
     */
    private static float minScale = 1.0f;
    private static float maxScale = 5.0f;

    private TimingConfig() { }

    public final boolean isEnabled() {
        return enabled;
    }

    public final long getTapDelay() {
        return tapDelay;
    }

    public final long getLongDelay() {
        return longDelay;
    }

    public final long getShortDelay() {
        return shortDelay;
    }

    public final long getFadeDelay() {
        return fadeDelay;
    }

    public final long getScrollDelay() {
        return scrollDelay;
    }

    public final long getMediumDelay() {
        return mediumDelay;
    }

    public final float getMinScale() {
        return minScale;
    }

    public final float getMaxScale() {
        return maxScale;
    }
}
