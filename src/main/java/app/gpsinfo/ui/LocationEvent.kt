package app.gpsinfo.ui

import android.location.Address
import android.location.Location
import androidx.annotation.StringRes

/**
 * One-off actions the GPS page's view model asks its screen to carry out.
 */
sealed class LocationEvent {
    /**
     * Copy the coordinates of the location as text.
     */
    data class Copy(val location: Location) : LocationEvent()

    /**
     * Share the coordinates of the location as text.
     */
    data class Share(val location: Location) : LocationEvent()

    /**
     * Show the location on the map screen.
     */
    data class ShowMap(val location: Location) : LocationEvent()

    /**
     * The addresses found for the last reading, shown in the address dialog.
     */
    data class Items(val address: List<Address>) : LocationEvent()

    /**
     * A message to show, as a string resource.
     */
    data class Message(@StringRes val value: Int) : LocationEvent()
}
