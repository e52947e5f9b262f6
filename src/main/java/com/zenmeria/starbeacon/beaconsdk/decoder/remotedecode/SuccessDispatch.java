/*
 * Runnable posted to the main thread that gives the listener the resolved beacons from the task,
 * together with the beacons that were sent for resolution.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode;

import bolts.Task;

import java.util.Collection;

class SuccessDispatch implements Runnable {
    final ResolutionCallback callback;
    final Task result;

    SuccessDispatch(ResolutionCallback callback, Task result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.listener.onSuccess((Collection) this.result.getResult(), callback.collection);
    }
}
