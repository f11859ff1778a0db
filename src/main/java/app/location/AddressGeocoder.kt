/*
 * Converts between coordinates and addresses, trying the platform Geocoder first and falling back
 * to MyGeocoder only when the platform one is absent or throws. Both local helpers signal that
 * case with null, while the remote helpers turn a null result into an empty list. An empty final
 * list becomes AddressNotFoundException. reverseGeocode is a suspend function returning up to five
 * addresses, and geocodeSingle wraps forward geocoding in an RxJava Single that keeps only the
 * first match.
 */
package app.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.beldetor.gpsdata.tasks.AddressNotFoundException
import com.beldetor.other.MyGeocoder
import org.json.JSONException
import java.io.IOException
import io.reactivex.rxjava3.core.Single

class AddressGeocoder(context: Context) {

    private val geocoder = Geocoder(context)
    private val myGeocoder = MyGeocoder(context)

    @Throws(MyGeocoder.LimitExceededException::class, IOException::class, JSONException::class)
    private suspend fun reverseGeocodeRemote(latitude: Double, longitude: Double): List<Address> {
        return myGeocoder.getFromLocation(latitude, longitude, 5) ?: ArrayList()
    }

    /**
     * An empty list from the platform geocoder is returned as is, so it skips the remote fallback
     * and ends in AddressNotFoundException.
     */
    private fun reverseGeocodeLocal(latitude: Double, longitude: Double): List<Address>? {
        if (!Geocoder.isPresent()) {
            return null
        }

        return try {
            geocoder.getFromLocation(latitude, longitude, 5)
        } catch (ex: Exception) {
            null
        }
    }

    @Throws(MyGeocoder.LimitExceededException::class, IOException::class, JSONException::class)
    private fun geocodeRemote(addressAsText: String): List<Address> {
        return myGeocoder.getFromLocationName(addressAsText, 5) ?: ArrayList()
    }

    private fun geocodeLocal(addressAsText: String): List<Address>? {
        if (!Geocoder.isPresent()) {
            return null
        }

        return try {
            geocoder.getFromLocationName(addressAsText, 5)
        } catch (ex: Exception) {
            null
        }
    }

    fun geocodeSingle(addressAsText: String): Single<LatLng> {
        // fromCallable defers the lookup until subscription and delivers any thrown exception as
        // the Single's error.
        return Single.fromCallable {
            geocodeFirst(this, addressAsText)
        }
    }

    suspend fun reverseGeocode(latitude: Double, longitude: Double): List<Address> {
        var addresses = reverseGeocodeLocal(latitude, longitude)

        if (addresses == null) {
            addresses = reverseGeocodeRemote(latitude, longitude)
        }

        if (addresses.isEmpty()) {
            throw AddressNotFoundException()
        }

        return addresses
    }

    companion object {

        @Throws(AddressNotFoundException::class, MyGeocoder.LimitExceededException::class, IOException::class, JSONException::class)
        private fun geocodeFirst(geocoder: AddressGeocoder, addressAsText: String): LatLng {
            var addresses = geocoder.geocodeLocal(addressAsText)

            if (addresses == null) {
                addresses = geocoder.geocodeRemote(addressAsText)
            }

            if (addresses.isEmpty()) {
                throw AddressNotFoundException()
            }

            // Only the first of up to five matches is used; e.g. a first result at 48.85, 2.35
            // yields LatLng(48.85, 2.35).
            return LatLng(addresses.first().latitude, addresses.first().longitude)
        }
    }
}
