package com.beldetor.astro;

import android.location.Location;

/**
 * Coordinate formats of the old version's screens.
 */
public final class FormatsConversion {
    private FormatsConversion() {
    }

    /** Decimal degrees as degrees, minutes and seconds, e.g. 52° 13' 46.92''. */
    public static String fromDec2DMS(double degrees) {
        return Location.convert(degrees, Location.FORMAT_SECONDS)
                .replaceFirst(":", "° ").replaceFirst(":", "' ") + "''";
    }
}
