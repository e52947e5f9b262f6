/*
 * App visibility states; PMPApplication assigns only Background and Foreground.
 */
package com.fensara.mapsdk.location;

public enum PMPBackgroundStatus {
    Undetermined,
    Background,
    Foreground
}
