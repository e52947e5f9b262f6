package com.zenmeria.pmpmap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the accuracy of the magnetic field sensor (SensorManager.SENSOR_STATUS_*), which the
 * map shows as its compass calibration state.
 */
public class CompassManager implements SensorEventListener {

    public interface AccuracyChangeListener {
        void onAccuracyChange(int accuracy);
    }

    private final SensorManager sensorManager;
    private AccuracyChangeListener accuracyChangeListener;
    private int accuracyLevel = SensorManager.SENSOR_STATUS_UNRELIABLE;

    public CompassManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setAccuracyChangeListener(AccuracyChangeListener listener) {
        this.accuracyChangeListener = listener;
    }

    public int getAccuracyLevel() {
        return accuracyLevel;
    }

    public void start() {
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) : null;
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.accuracy != accuracyLevel)
            onAccuracyChanged(event.sensor, event.accuracy);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        accuracyLevel = accuracy;
        if (accuracyChangeListener != null)
            accuracyChangeListener.onAccuracyChange(accuracy);
    }
}
