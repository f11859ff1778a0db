/*
 * Chooses the pair of SensorManager axis constants that AzimuthCalculator passes to
 * remapCoordinateSystem, so that the azimuth is measured relative to the current display rotation
 * rather than the device's natural axes. The choice is fixed at construction, so a new instance is
 * needed when the rotation changes.
 */
package app.sensors;

import android.hardware.SensorManager;
import android.view.Surface;

public final class CoordinateSystemMapping {
    /**
     * Both fields always hold SensorManager AXIS_* constants, as remapCoordinateSystem requires.
     */
    private final int axisX;
    private final int axisY;

    // Picks the remap axes for the given display rotation; unknown values keep the device axes.
    public CoordinateSystemMapping(int orientation) {
        switch (orientation) {
            case Surface.ROTATION_0:
            default:
                axisX = SensorManager.AXIS_X;
                axisY = SensorManager.AXIS_Y;
                break;
            case Surface.ROTATION_90:
                axisX = SensorManager.AXIS_Y;
                axisY = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                axisX = SensorManager.AXIS_MINUS_X;
                axisY = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                axisX = SensorManager.AXIS_MINUS_Y;
                axisY = SensorManager.AXIS_X;
                break;
        }
    }

    public final int getAxisX() {
        return axisX;
    }

    public final int getAxisY() {
        return axisY;
    }
}
