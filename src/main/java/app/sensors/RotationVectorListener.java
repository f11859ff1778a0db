/*
 * Converts each rotation vector event into a rotation matrix and at once reports the negated
 * azimuth, with no filtering and no stored history beyond the reused matrix buffer.
 */
package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import callbacks.AzimuthListener;

// Reports the azimuth derived from the rotation vector sensor.
public final class RotationVectorListener implements SensorEventListener {
    private final AzimuthListener listener;
    private final AzimuthCalculator azimuthCalculator;
    private float[] rotationMatrix;

    public RotationVectorListener(
        AzimuthCalculator azimuthCalculator, AzimuthListener onAzimuthChangeListener
    ) {
        this.azimuthCalculator = azimuthCalculator;
        listener = onAzimuthChangeListener;
        rotationMatrix = new float[9];
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Null events and any other sensor type are ignored without reporting anything.
        if (event != null && event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            // Negated before reporting, matching FusedSensorListener, so both sources give
            // listeners the same sign convention.
            listener.onAzimuthChanged(
                -azimuthCalculator.calculateAzimuth(rotationMatrix)
            );
        }
    }
}
