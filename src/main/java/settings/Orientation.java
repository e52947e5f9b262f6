/*
 * Two layout directions; DisplaySettings falls back to HORIZONTAL when none is set.
 */
package settings;

public enum Orientation {
    HORIZONTAL , VERTICAL
}
