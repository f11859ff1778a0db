/*
 * Turns a location stream and a geoidal altitude stream into a UI state of readings and sends
 * one-off UI events through a buffered channel. The newest reading is cached in lastReading inside
 * the uiState pipeline. The four click handlers first report a menu item to appTracker, then
 * either send an event for that cached location or start a reverse geocode whose result comes back
 * as an event. Each handler calls requireNotNull on the cache, so it throws until uiState has been
 * collected and has produced a reading.
 */
package app.gpsinfo.ui

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import altitude.AltitudeData
import altitude.AltitudeStreams
import app.location.AddressGeocoder
import app.location.menu.CopyLocationMenuItem
import app.location.menu.ReGeocodeLocationItem
import app.location.menu.ShareLocationItem
import app.location.menu.ShowMapLocationItem
import app.res.Strings
import com.beldetor.gpsdata.tasks.AddressNotFoundException
import event.dispatch.EventDispatcher
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withContext

class LocationViewModel(
    repository: AltitudeStreams,
    private val appTracker: EventDispatcher,
    geoCoderRepository: AddressGeocoder,
) :
    ViewModel() {

    private val geoCoder = geoCoderRepository

    /**
     * Holds null until the first value arrives, and the upstream runs only while someone collects
     * this flow.
     */
    val firstFixTime: StateFlow<Long?> = repository.firstFixTimeStream().asFlow().map { it.toLong() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val hasReading = MutableStateFlow(false)
    /**
     * Written only in uiState's onEach, so it stays null until uiState has a collector and a
     * location has come in.
     */
    private var lastReading: Reading? = null
    val hasReadingState = hasReading.asStateFlow()

    /**
     * With a buffered channel, trySend does not suspend, and receiveAsFlow hands each event to
     * just one collector.
     */
    private val eventChannel = Channel<LocationEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
    /**
     * The geoidal stream is prefixed with null so a reading is emitted on the first location,
     * without waiting for altitude data. Until that data arrives, the raw GPS altitude is used.
     */
    val uiState = combine(
        repository.locationStream().asFlow(),
        repository.geoidalStream().asFlow().onStart<AltitudeData?> { emit(null) }
    ) { location, altitudeData ->
        Reading(location, altitudeToShow(location, altitudeData))
    }
        .onEach {
            // The click handlers read this cached reading.
            lastReading = it
            hasReading.value = lastReading != null
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private fun altitudeToShow(
        location: Location,
        altitudeData: AltitudeData?
    ) = location.run {
        // If GPS altitude is 150, sea-level altitude 100 and geoid height 48, the difference is 2,
        // so 100 is shown. With a GPS altitude of 160 the difference is 12, so the raw 160 is
        // shown.
        if (altitudeData != null && isNearAltitude(altitudeData, altitude))
            altitudeData.altitudeOverSeaLevel.toInt()
        else location.altitude.toInt()
    }

    // The GPS altitude counts as matching when it is within 5 of sea-level altitude plus geoid height.
    private fun isNearAltitude(
        altitudeData: AltitudeData,
        altitude: Double
    ) = (altitude - (altitudeData.altitudeOverSeaLevel + altitudeData.geoidalHeight)).absoluteValue < 5.0

    private fun reverseGeocodeLocation(
        location: Location
    ) {
        // Runs in viewModelScope, so the lookup is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // Moves the geocoder call onto the IO dispatcher so it stays off the caller's
                // thread.
                val addresses = withContext(Dispatchers.IO) {
                    geoCoder.reverseGeocode(location.latitude, location.longitude)
                }
                // An empty result is reported the same way as AddressNotFoundException.
                eventChannel.trySend(
                    if (addresses.isNotEmpty()) LocationEvent.Items(addresses) else LocationEvent.Message(
                        Strings.noAddressFound
                    )
                )
            } catch (_: AddressNotFoundException) {
                eventChannel.trySend(LocationEvent.Message(Strings.noAddressFound))
            } catch (_: Exception) {
                // Any other failure becomes a generic geocoding-failed message.
                eventChannel.trySend(LocationEvent.Message(Strings.geocodingFailed))
            }
        }
    }

    fun onSaveClicked() {
        appTracker.onEvent(CopyLocationMenuItem())
        // Throws IllegalArgumentException if no reading has been cached yet.
        eventChannel.trySend(LocationEvent.Copy(requireNotNull(lastReading).location))
    }

    fun onLookupClicked() {
        appTracker.onEvent(ReGeocodeLocationItem())
        reverseGeocodeLocation(requireNotNull(lastReading).location)
    }

    fun onShareClicked() {
        appTracker.onEvent(ShareLocationItem())
        eventChannel.trySend(LocationEvent.Share(requireNotNull(lastReading).location))
    }

    fun onDetailsClicked() {
        appTracker.onEvent(ShowMapLocationItem())
        eventChannel.trySend(LocationEvent.ShowMap(requireNotNull(lastReading).location))
    }

}
