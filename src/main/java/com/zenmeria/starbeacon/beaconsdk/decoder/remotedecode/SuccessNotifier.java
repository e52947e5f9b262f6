/*
 * Runnable posted by ResultDispatcher when a decode task has not faulted. When run, it casts the
 * task's result to a Collection and passes it, with the dispatcher's collection, to the listener's
 * onSuccess.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode;

import tasks.LandmarkDetailViewModel;

import java.util.Collection;

class SuccessNotifier implements Runnable {
    final ResultDispatcher dispatcher;
    final LandmarkDetailViewModel result;

    SuccessNotifier(ResultDispatcher dispatcher, LandmarkDetailViewModel result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public void run() {
        dispatcher.listener.onSuccess((Collection) result.getResult(),
                dispatcher.collection);
    }
}
