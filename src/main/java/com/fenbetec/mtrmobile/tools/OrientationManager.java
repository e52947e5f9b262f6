package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * Listens to the orientation sensor for one OrientationListener at a time: passes the raw angles on
 * every reading, and onTopUp/onBottomUp/onLeftUp/onRightUp once each time the edge facing up changes.
 */
public class OrientationManager {

    private static Sensor sensor;
    private static SensorManager sensorManager;
    private static OrientationListener listener;
    private static Boolean supported;
    private static boolean running = false;
    private static Side oldSide = null;

    enum Side {
        TOP, BOTTOM, LEFT, RIGHT
    }

    public static boolean isListening() {
        return running;
    }

    public static void stopListening() {
        running = false;
        try {
            if (sensorManager != null && sensorEventListener != null) {
                sensorManager.unregisterListener(sensorEventListener);
            }
        } catch (Exception e) {
        }
        listener = null;
    }

    public static boolean isSupported(Context context) {
        if (supported == null) {
            if (context != null) {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                List<Sensor> sensors = sensorManager == null ? null : sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                supported = Boolean.valueOf(sensors != null && sensors.size() > 0);
            } else {
                supported = Boolean.FALSE;
            }
        }
        return supported;
    }

    public static void startListening(OrientationListener orientationListener, Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
        if (sensors.size() > 0) {
            sensor = sensors.get(0);
            oldSide = null;
            running = sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            listener = orientationListener;
        }
    }

    private static final SensorEventListener sensorEventListener = new SensorEventListener() {

        private Side currentSide = null;

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            float azimuth = event.values[0];
            float pitch = event.values[1];
            float roll = event.values[2];

            if (pitch < -45 && pitch > -135) {
                currentSide = Side.TOP;
            } else if (pitch > 45 && pitch < 135) {
                currentSide = Side.BOTTOM;
            } else if (roll > 45) {
                currentSide = Side.RIGHT;
            } else if (roll < -45) {
                currentSide = Side.LEFT;
            }

            if (listener == null) {
                return;
            }
            if (currentSide != null && !currentSide.equals(oldSide)) {
                switch (currentSide) {
                    case TOP:
                        listener.onTopUp();
                        break;
                    case BOTTOM:
                        listener.onBottomUp();
                        break;
                    case LEFT:
                        listener.onLeftUp();
                        break;
                    case RIGHT:
                        listener.onRightUp();
                        break;
                }
                oldSide = currentSide;
            }
            listener.onOrientationChanged(azimuth, pitch, roll);
        }
    };
}
