/*
 * Turns a 3x3 rotation matrix into a compass azimuth in degrees: the axes are first remapped by a
 * CoordinateSystemMapping, then Android's orientation angles are read. The two scratch arrays are
 * allocated once and overwritten on every call, so concurrent calls on one instance would
 * overwrite each other's intermediate values.
 */
package app.sensors;

import android.hardware.SensorManager;

public final class AzimuthCalculator {
    private final CoordinateSystemMapping mapping;
    private float[] remappedMatrix;
    private float[] orientationAngles;

    public AzimuthCalculator(CoordinateSystemMapping coordinateSystemMapping) {
        mapping = coordinateSystemMapping;
        remappedMatrix = new float[9];
        orientationAngles = new float[3];
    }

    // Remaps the rotation matrix to the configured axes, then reads the azimuth.
    public final double calculateAzimuth(float[] rotationMatrixR) {
        SensorManager.remapCoordinateSystem(
            rotationMatrixR,
            mapping.getAxisX(),
            mapping.getAxisY(),
            remappedMatrix
        );
        SensorManager.getOrientation(remappedMatrix, orientationAngles);

        // Azimuth
        double azimuth = Math.toDegrees(
            orientationAngles[0]
        );

        // Roll: rotation around the device's Y axis
        double roll = Math.toDegrees(
            orientationAngles[2]
        );
        // Range is [-180~180].
        var isAzimuthReversed = roll < -90 || roll > 90;

        // For a roll outside [-90, 90] the sign is flipped, e.g. roll 120 with a raw azimuth of 30
        // returns -30.
        if (isAzimuthReversed) {
            azimuth = -azimuth;
        }
        return azimuth;
    }

}
