package astro;

import java.util.ArrayList;

/**
 * The terminator, the line between day and night: the great circle of points where the sun
 * stands on the horizon.
 */
public final class Terminator {
    private Terminator() {
    }

    /**
     * Points of the terminator at count longitudes spread evenly from -180 to 180 degrees, both
     * included, west to east. x, y and z give the direction of the sun in earth-fixed axes (see
     * {@link Sun#getCoordinates()}).
     *
     * @return a list of {@link GeoPoint}.
     */
    public static ArrayList<GeoPoint> calculate(double x, double y, double z, int count) {
        ArrayList<GeoPoint> points = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            double longitude = count > 1 ? -180.0 + 360.0 * i / (count - 1) : 0;
            double lon = Math.toRadians(longitude);
            // On the terminator the point's direction is at right angles to the sun's:
            // cos(lat) * (x cos(lon) + y sin(lon)) + sin(lat) * z = 0. atan2 folded into
            // -90..90 also covers z = 0 (the equinoxes), where it gives the poles.
            double latitude = Math.atan2(-(x * Math.cos(lon) + y * Math.sin(lon)), z);
            if (latitude > Math.PI / 2) {
                latitude -= Math.PI;
            } else if (latitude < -Math.PI / 2) {
                latitude += Math.PI;
            }
            points.add(new GeoPoint(Math.toDegrees(latitude), longitude));
        }
        return points;
    }
}
