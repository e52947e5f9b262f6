/*
 * Watches station info loading for step 2 of the startup chain and detaches itself once loading
 * ends, either way. An error shows a download-failure dialog whose Quit button finishes the splash
 * activity. A loaded status sends step 3 to the message handler. While loading, a percentage is
 * computed with integer math, so 3 of 8 sources gives 37.
 */
package com.fenbetec.mtrmobile;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import com.cp.mtrapi.repository.StationBaseInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

class StationInfoObserver implements Observer<StationBaseInfo.Status> {

    final MessageHandler handler;

    final StationBaseInfo stationBaseInfo;

    StationInfoObserver(MessageHandler handler, StationBaseInfo stationBaseInfo) {
        this.handler = handler;
        this.stationBaseInfo = stationBaseInfo;
    }

    @Override
    public void onChanged(StationBaseInfo.Status status) {
        if (status.isError) {
            stationBaseInfo.removeObserver(this);
            String errorMessage = handler.activity.getString(R.string.Error_Download_File);

            AlertDialog alertDialog = new AlertDialog.Builder(handler.activity)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.Button_Quit, (dialog, which) -> onErrorDialogClick(dialog, which))
                    .show();
        } else if (status.isLoaded) {
            stationBaseInfo.removeObserver(this);
            handler.sendEmptyMessage(3);
        } else if (status.isLoading) {
            int progress = 100 * status.loadedSource / status.totalSource;
        }
    }

    private void onErrorDialogClick(DialogInterface arg0, int arg1) {
        handler.activity.finish();
        SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
    }

}
