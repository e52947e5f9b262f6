package com.fenbetec.mtrmobile;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import com.cp.mtrapi.repository.StationBaseInfo;

class StationStatusObserver implements Observer<StationBaseInfo.Status> {

    private final MessageHandler handler;
    private final StationBaseInfo stationBaseInfo;

    /**
     * Constructs the observer with the owning message handler and station data source.
     * Tracks FLM datasource loading results and progress.
     */
    StationStatusObserver(MessageHandler handler, StationBaseInfo stationBaseInfo) {
        this.handler = handler;
        this.stationBaseInfo = stationBaseInfo;
    }

    /**
     * Handles progress, error, and completion updates for the station data loading.
     * Triggers follow-up initialization steps when data is ready.
     */
    @Override
    public void onChanged(StationBaseInfo.Status status) {
        // The observer is removed on error and on load, so at most one of the dialog or step 3
        // results.
        if (status.isError) {
            this.stationBaseInfo.removeObserver(this);

            new AlertDialog.Builder(this.handler.activity)
                    .setMessage(R.string.Error_Download_File)
                    .setPositiveButton(R.string.Button_Quit, this::onErrorDialogQuit)
                    .show();

        } else if (status.isLoaded) {
            this.stationBaseInfo.removeObserver(this);
            this.handler.sendEmptyMessage(3);
        } else if (status.isLoading) {
            // Multiplied before dividing so integer division keeps the percentage: 3 of 12 sources
            // gives 25.
            int value = status.loadedSource * 100 / status.totalSource;
        }
    }

    /**
     * Closes the activity after the user dismisses the load-error dialog.
     * Terminates the hosting screen when FLM data cannot be loaded.
     */
    private void onErrorDialogQuit(DialogInterface dialogInterface, int i) {

        // Quit closes the start-up screen; no retry is offered.
        this.handler.activity.finish();
    }
}
