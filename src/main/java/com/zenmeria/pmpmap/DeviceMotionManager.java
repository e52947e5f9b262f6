package com.zenmeria.pmpmap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's orientation (rotation vector sensor) and acceleration for the indoor map: the map
 * engine reads the yaw and acceleration while updates run (startUpdate / stopUpdate); listeners get
 * every orientation change. The controller pauses the sensors while the map screen is paused.
 */
public class DeviceMotionManager implements SensorEventListener {

    public interface OrientationListener {
        void onOrientationChangeInDegree(float azimuthDegree, float yawDegree, float pitchDegree, float rollDegree);

        void onOrientationChangeInRadian(float azimuthRadian, float yawRadian, float pitchRadian, float rollRadian);
    }

    /** Pauses and resumes the sensor updates with the screen's life cycle. */
    public class Controller {
        private boolean paused;

        public void pause() {
            paused = true;
            unregister();
        }

        public void resume() {
            paused = false;
            if (updating)
                register();
        }
    }

    private static DeviceMotionManager instance;

    private final SensorManager sensorManager;
    private final List<OrientationListener> listeners = new ArrayList<OrientationListener>();
    private final Controller controller = new Controller();
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    private final float[] acceleration = new float[3];
    private boolean updating;
    private float rawYawRadians;

    private DeviceMotionManager(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized DeviceMotionManager getInstance(Context context) {
        if (instance == null)
            instance = new DeviceMotionManager(context);
        return instance;
    }

    public Controller getController() {
        return controller;
    }

    public void addListener(OrientationListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(OrientationListener listener) {
        listeners.remove(listener);
    }

    public void startUpdate() {
        updating = true;
        if (!controller.paused)
            register();
    }

    public void stopUpdate() {
        updating = false;
        unregister();
    }

    private void register() {
        if (sensorManager == null)
            return;
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (rotation != null)
            sensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_GAME);
        if (accelerometer != null)
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    private void unregister() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    /** The yaw in degrees, 0 to 360. */
    public float getYawAngle() {
        float degree = (float) Math.toDegrees(rawYawRadians);
        return degree < 0 ? degree + 360f : degree;
    }

    public float getRawYawRadians() {
        return rawYawRadians;
    }

    public float getAccelerationX() {
        return acceleration[0];
    }

    public float getAccelerationY() {
        return acceleration[1];
    }

    public float getAccelerationZ() {
        return acceleration[2];
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, acceleration, 0, 3);
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        float azimuth = orientation[0];
        float pitch = orientation[1];
        float roll = orientation[2];
        rawYawRadians = azimuth;
        for (OrientationListener listener : new ArrayList<OrientationListener>(listeners)) {
            listener.onOrientationChangeInRadian(azimuth, rawYawRadians, pitch, roll);
            listener.onOrientationChangeInDegree((float) Math.toDegrees(azimuth), getYawAngle(),
                    (float) Math.toDegrees(pitch), (float) Math.toDegrees(roll));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
