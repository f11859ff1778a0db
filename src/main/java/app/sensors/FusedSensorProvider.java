/*
 * Azimuth source built on the accelerometer and magnetometer. start registers one shared
 * FusedSensorListener for both sensors at game rate, and stop removes it from both. The sensor
 * handles are looked up once, at construction.
 */
package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import callbacks.AzimuthListener;

public final class FusedSensorProvider implements AzimuthSource {
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final Sensor magnetometer;
    private final FusedSensorListener fusedListener;

    public FusedSensorProvider(
        SensorManager sensorManager, AzimuthCalculator calculator,
        AzimuthListener onAzimuthChangeListener
    ) {
        this.sensorManager = sensorManager;
        // getDefaultSensor returns null on devices without this sensor type.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        fusedListener = new FusedSensorListener(calculator, onAzimuthChangeListener);
    }

    @Override
    public void start() {
        sensorManager.registerListener(
            fusedListener, accelerometer, SensorManager.SENSOR_DELAY_GAME
        );
        sensorManager.registerListener(
            fusedListener, magnetometer, SensorManager.SENSOR_DELAY_GAME
        );
    }

    @Override
    public void stop() {
        // Unregistering without naming a sensor detaches the listener from every sensor it was
        // registered for, here both.
        sensorManager.unregisterListener(fusedListener);
    }
}
