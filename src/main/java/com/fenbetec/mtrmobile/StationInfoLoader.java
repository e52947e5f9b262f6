/*
 * Runs StationBaseInfo.init off the main thread as an AsyncTask for step 2 of the startup chain.
 * StationInfoObserver, not this task, picks up completion; the task itself returns nothing.
 */
package com.fenbetec.mtrmobile;

import android.os.AsyncTask;

import com.cp.mtrapi.repository.StationBaseInfo;

class StationInfoLoader extends AsyncTask<Void, Void, Void> {

    final MessageHandler handler;

    final StationBaseInfo stationBaseInfo;

    StationInfoLoader(MessageHandler handler, StationBaseInfo stationBaseInfo) {
        this.handler = handler;
        this.stationBaseInfo = stationBaseInfo;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        stationBaseInfo.init();
        return null;
    }

}
