package astro;

/**
 * An instant for the astronomical formulas, kept as a Julian date (days, UTC).
 */
public final class AstroTime {
    /**
     * Julian date of the Unix epoch, 1970-01-01 00:00 UTC.
     */
    private static final double UNIX_EPOCH_JULIAN_DATE = 2440587.5;
    private static final double MILLIS_PER_DAY = 86400000.0;

    private double julianDate = UNIX_EPOCH_JULIAN_DATE;

    /**
     * Sets the time to the current system time.
     */
    public void setNow() {
        julianDate = UNIX_EPOCH_JULIAN_DATE + System.currentTimeMillis() / MILLIS_PER_DAY;
    }

    /**
     * @return the Julian date, e.g. 2451545.0 for 2000-01-01 12:00 UTC.
     */
    public double getTime() {
        return julianDate;
    }
}
