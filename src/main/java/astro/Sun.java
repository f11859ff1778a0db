package astro;

/**
 * Where the sun stands over the earth at a given time: the sub-solar point, where the sun is at
 * the zenith. Low-precision formulas for the sun's apparent position (good to about 0.01 degree
 * between 1950 and 2050) and the Greenwich mean sidereal time.
 */
public final class Sun {
    private static final double J2000 = 2451545.0;

    private final double latitude;
    private final double longitude;

    /**
     * @param julianDate the time as a Julian date (UTC), see {@link AstroTime#getTime()}.
     */
    public Sun(double julianDate) {
        double n = julianDate - J2000;
        double meanLongitude = 280.460 + 0.9856474 * n;
        double meanAnomaly = Math.toRadians(normalize360(357.528 + 0.9856003 * n));
        double eclipticLongitude = Math.toRadians(normalize360(meanLongitude
                + 1.915 * Math.sin(meanAnomaly) + 0.020 * Math.sin(2 * meanAnomaly)));
        double obliquity = Math.toRadians(23.439 - 0.0000004 * n);
        double rightAscension = Math.atan2(Math.cos(obliquity) * Math.sin(eclipticLongitude),
                Math.cos(eclipticLongitude));
        double declination = Math.asin(Math.sin(obliquity) * Math.sin(eclipticLongitude));
        // Greenwich mean sidereal time in degrees: the sun is overhead where the hour angle is 0.
        double siderealTime = normalize360(280.46061837 + 360.98564736629 * n);
        double subSolarLongitude = normalize360(Math.toDegrees(rightAscension) - siderealTime);
        if (subSolarLongitude >= 180) {
            subSolarLongitude -= 360;
        }
        this.latitude = declination;
        this.longitude = Math.toRadians(subSolarLongitude);
    }

    private static double normalize360(double degrees) {
        double value = degrees % 360;
        return value < 0 ? value + 360 : value;
    }

    /**
     * @return the sub-solar point in radians: [0] latitude (the declination), [1] longitude, -pi
     * (west) to pi (east).
     */
    public double[] getPosition() {
        return new double[]{latitude, longitude};
    }

    /**
     * @return the unit vector from the earth's centre towards the sun in earth-fixed axes: x to
     * latitude 0 longitude 0, y to longitude 90 east, z to the north pole.
     */
    public double[] getCoordinates() {
        return new double[]{
                Math.cos(latitude) * Math.cos(longitude),
                Math.cos(latitude) * Math.sin(longitude),
                Math.sin(latitude)};
    }
}
