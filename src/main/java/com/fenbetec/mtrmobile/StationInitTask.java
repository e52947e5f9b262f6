package com.fenbetec.mtrmobile;

import android.os.AsyncTask;

import com.cp.mtrapi.repository.StationBaseInfo;

class StationInitTask extends AsyncTask<Void, Void, Void> {

    private final MessageHandler handler;
    private final StationBaseInfo stationBaseInfo;

    /**
     * Constructs the async task with references to the message handler and station data.
     * Used to initialize station-related data after status and icon downloads complete.
     */
    StationInitTask(MessageHandler handler, StationBaseInfo stationBaseInfo) {
        this.handler = handler;
        this.stationBaseInfo = stationBaseInfo;
    }

    /**
     * Performs non-UI work for initializing station data.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        // Runs on a background thread. Completion is reported through StationStatusObserver, not
        // onPostExecute.
        this.stationBaseInfo.init();
        return null;
    }
}
