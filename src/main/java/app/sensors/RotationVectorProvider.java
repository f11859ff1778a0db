/*
 * Azimuth source backed by the single rotation vector sensor: start registers a
 * RotationVectorListener for it at game rate, and stop unregisters that listener.
 */
package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import callbacks.AzimuthListener;

public final class RotationVectorProvider implements AzimuthSource {
    private final SensorManager sensorManager;
    private final Sensor rotationVectorSensor;
    private final RotationVectorListener rotationVectorListener;

    public RotationVectorProvider(
        SensorManager sensorManager, AzimuthCalculator calculator,
        AzimuthListener onAzimuthChangeListener
    ) {
        this.sensorManager = sensorManager;
        // Null when the device has no rotation vector sensor.
        rotationVectorSensor = sensorManager.getDefaultSensor(
            Sensor.TYPE_ROTATION_VECTOR
        );
        rotationVectorListener = new RotationVectorListener(
            calculator, onAzimuthChangeListener
        );
    }

    @Override
    public void start() {
        // SENSOR_DELAY_GAME matches FusedSensorProvider, so either source requests updates at the
        // same rate.
        sensorManager.registerListener(
            rotationVectorListener, rotationVectorSensor,
            SensorManager.SENSOR_DELAY_GAME
        );
    }

    @Override
    public void stop() {
        sensorManager.unregisterListener(rotationVectorListener);
    }
}
