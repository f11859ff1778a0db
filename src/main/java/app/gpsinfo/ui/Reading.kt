package app.gpsinfo.ui

import android.location.Location

/**
 * One reading of the GPS page: the fix, and the altitude to show with it (the sea-level altitude
 * when the NMEA data agrees with the fix, otherwise the GPS altitude), in whole metres.
 */
data class Reading(
    val location: Location,
    val altitude: Int
)
