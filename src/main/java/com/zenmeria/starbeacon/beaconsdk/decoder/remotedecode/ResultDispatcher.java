/*
 * Continuation run when the remote decode task finishes. It posts either a failure or a success
 * notifier to the decoder's main handler, so the listener is called from that handler rather than
 * from the task's thread. It then clears the decoder's decoding flag.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode;

import com.zenmeria.starbeacon.beaconsdk.Beacon;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecodeResultListener;

import tasks.LandmarkDetailViewModel;
import tasks.TaskContinuation;

import java.util.Collection;
import java.util.List;

class ResultDispatcher implements
        TaskContinuation<List<Beacon>, Object> {
    final RemoteDecoder decoder;
    final BeaconDecodeResultListener listener;
    final Collection collection;

    ResultDispatcher(RemoteDecoder decoder, BeaconDecodeResultListener listener, Collection collection) {
        this.decoder = decoder;
        this.listener = listener;
        this.collection = collection;
    }

    @Override
    public Object then(LandmarkDetailViewModel<List<Beacon>> task) {
        if (task.isFaulted()) {
            decoder.mainHandler.post(new FailureNotifier(this));
        } else {
            decoder.mainHandler.post(new SuccessNotifier(this, task));
        }
        // The flag is cleared here after posting, whichever branch ran, so it does not wait for
        // the notifier to run.
        decoder.decoding = false;
        return null;
    }
}
