/*
 * Fuses accelerometer and magnetometer events into an azimuth. Each reading is low-pass filtered
 * and kept, and once both kinds have arrived, every later event rebuilds the rotation matrix and
 * passes the negated AzimuthCalculator result to the AzimuthListener. The filtered vectors and
 * matrix buffers live in fields, so results depend on the order and history of the events
 * delivered to one instance.
 */
package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.address.LowPassFilter;

import callbacks.AzimuthListener;

public final class FusedSensorListener implements SensorEventListener {

    private final AzimuthListener listener;
    private final AzimuthCalculator azimuthCalculator;
    private final LowPassFilter lowPassFilter;

    /**
     * Null until the first event of the matching type, which holds back orientation updates until
     * both exist.
     */
    private float[] gravity;
    private float[] geomagnetic;
    private float[] inclinationMatrix;
    private float[] rotationMatrix;

    public FusedSensorListener(
        AzimuthCalculator azimuthCalculator, AzimuthListener onAzimuthChangeListener
    ) {
        this.azimuthCalculator = azimuthCalculator;
        listener = onAzimuthChangeListener;
        rotationMatrix = new float[9];
        inclinationMatrix = new float[9];
        lowPassFilter = new LowPassFilter();
    }

    /**
     * getRotationMatrix returns false when the inputs cannot give a matrix, and then nothing is
     * reported for that event.
     */
    private void updateOrientation(float[] gravity, float[] geomagnetic) {
        boolean success = SensorManager.getRotationMatrix(
            rotationMatrix, inclinationMatrix, gravity, geomagnetic
        );

        if (success) {
            listener.onAzimuthChanged(
                -azimuthCalculator.calculateAzimuth(rotationMatrix)
            );
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) return;
        // Each new reading is smoothed against the previous filtered value.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Cloned so the stored filter state never shares the event's own array.
            gravity = lowPassFilter.filter(
                event.values.clone(), gravity
            );
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = lowPassFilter.filter(
                event.values.clone(), geomagnetic
            );
        }

        if (gravity != null && geomagnetic != null) {
            updateOrientation(gravity, geomagnetic);
        }
    }
}
