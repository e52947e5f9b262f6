/*
 * Single-method callback handed to StartupLauncher.start; callers put follow-up work in onReady.
 */
package com.tencent.rentemex.appsdk;

public interface ReadyCallback {
    void onReady();
}
