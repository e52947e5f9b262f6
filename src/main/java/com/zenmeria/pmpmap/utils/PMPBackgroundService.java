package com.zenmeria.pmpmap.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenmeria.pmpmap.PMPIndoorLocationManager;

/**
 * Keeps the indoor map's beacon detection running in the background (started after boot by
 * PMPBootCompletedReceiver); detection stops with the service.
 */
public class PMPBackgroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PMPIndoorLocationManager.getSharedPMPManager(this).startDetection();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        PMPIndoorLocationManager.getSharedPMPManager(this).stopDetection();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
