package astro;

/**
 * A point on the earth in degrees. Points sort west to east by longitude, then south to north.
 */
public final class GeoPoint implements Comparable<GeoPoint> {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int compareTo(GeoPoint other) {
        int byLongitude = Double.compare(longitude, other.longitude);
        return byLongitude != 0 ? byLongitude : Double.compare(latitude, other.latitude);
    }
}
