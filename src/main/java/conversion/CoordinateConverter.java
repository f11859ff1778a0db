package conversion;

import android.location.Location;

import formats.PartialValues;

/**
 * Turns latitude and longitude in decimal degrees into the texts of the position rows, in one of
 * the position formats of android.location.Location: FORMAT_SECONDS gives "52° 13' 30.5''",
 * FORMAT_MINUTES "52° 13.50833'" and FORMAT_DEGREES "52.225°". A negative value keeps its minus
 * sign (south, west).
 */
public final class CoordinateConverter {
    private final int format;

    /**
     * @param format Location.FORMAT_DEGREES, FORMAT_MINUTES or FORMAT_SECONDS; convert throws
     *               IllegalArgumentException for any other value.
     */
    public CoordinateConverter(int format) {
        this.format = format;
    }

    /**
     * @return latitude first, longitude second, as ui.rows.PartialRowPresenter shows them.
     */
    public PartialValues convert(double latitude, double longitude) {
        return new PartialValues(format(latitude), format(longitude));
    }

    private String format(double degrees) {
        // Location.convert separates the fields with colons, e.g. "52:13:30.5".
        String text = Location.convert(degrees, format);
        if (format == Location.FORMAT_SECONDS) {
            return text.replaceFirst(":", "° ").replaceFirst(":", "' ") + "''";
        }
        if (format == Location.FORMAT_MINUTES) {
            return text.replaceFirst(":", "° ") + "'";
        }
        return text + "°";
    }
}
