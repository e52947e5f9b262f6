/*
 * Final step of the Bolts chain in RemoteDecoder: depending on whether the task faulted, it posts
 * FailureDispatch or SuccessDispatch to the main thread, and it holds the listener and the beacons
 * sent for resolution for them.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode;

import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecodeResultListener;

import bolts.Continuation;
import bolts.Task;

import java.util.Collection;

class ResolutionCallback implements Continuation {
    final RemoteDecoder decoder;
    final BeaconDecodeResultListener listener;
    final Collection collection;

    ResolutionCallback(RemoteDecoder decoder, BeaconDecodeResultListener listener, Collection collection) {
        this.decoder = decoder;
        this.listener = listener;
        this.collection = collection;
    }

    @Override
    public Object then(Task task) {
        if (task.isFaulted()) {
            decoder.mainHandler.post(new FailureDispatch(this));
        } else {
            decoder.mainHandler.post(new SuccessDispatch(this, task));
        }

        // Cleared right after posting, so a new decode can start before the listener has run.
        decoder.busy = false;
        return null;
    }
}
