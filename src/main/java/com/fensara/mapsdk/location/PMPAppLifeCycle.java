/*
 * Pause and resume hooks that PMPApplication uses to tell foreground from background.
 */
package com.fensara.mapsdk.location;

public interface PMPAppLifeCycle {
    void onCreate();
    void onPause();
    void onResume();
}
