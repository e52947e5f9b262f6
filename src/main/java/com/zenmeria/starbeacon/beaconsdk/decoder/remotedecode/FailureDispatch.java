/*
 * Runnable posted to the main thread that reports a failed resolution, passing the listener the
 * beacons sent for resolution.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode;

class FailureDispatch implements Runnable {
    final ResolutionCallback callback;

    FailureDispatch(ResolutionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onFailure(callback.collection);
    }
}
