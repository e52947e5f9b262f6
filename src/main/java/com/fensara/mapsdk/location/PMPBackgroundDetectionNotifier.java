/*
 * Gets the background and foreground changes that PMPApplication posts on the main thread.
 */
package com.fensara.mapsdk.location;

public interface PMPBackgroundDetectionNotifier {
    void onDidEnterBackground();
    void onDidEnterForeground();
}
