/*
 * Holds the state of the location stats screen. It turns the repository's LiveData of stats, raw
 * locations and altitude references into StateFlows, and keeps the newest combined fix in lastFix.
 * The action methods read lastFix and push one-off StatsEvent values into a buffered channel,
 * which the screen collects as eventFlow. refreshElevation instead starts a background elevation
 * lookup, and its outcome arrives on the same channel.
 */
package com.beldetor.gpsdata.fragments.info

import app.location.menu.CopyLocationMenuItem
import analytics.RefreshElevationEvent
import app.location.menu.ShareLocationItem
import app.location.menu.ShowMapLocationItem
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.beldetor.gpsdata.R
import data.AltitudeReference
import data.LocationDataRepository
import data.LocationDataSource
import elevation.ElevationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.LocationFix
import settings.AppPreferences
import kotlin.math.abs

class StatsViewModel(
    appComponents: LocationDataSource,
    private val preferences: AppPreferences,
    private val elevationService: ElevationService,
) : ViewModel() {
    /**
     * The source must really be a LocationDataRepository, or this cast throws ClassCastException
     * during construction; the flow holds null until the first stats value arrives.
     */
    val stats = (appComponents as LocationDataRepository).statsLocation
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val hasFixState = MutableStateFlow(false)
    val hasFix = hasFixState.asStateFlow()

    /**
     * trySend on this buffered channel never suspends; when the buffer is full, the send fails and
     * that event is not delivered.
     */
    private val events = Channel<StatsEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    private var lastFix: LocationFix? = null

    val altitude: StateFlow<LocationFix?> = run {
        val fixes = (appComponents as LocationDataRepository).rawLocation.asFlow()
        // combine waits until every source has emitted once, so starting with null lets it emit as
        // soon as the first location arrives; until a reference exists, the raw altitude is used.
        val preferenceChanges = (appComponents as LocationDataRepository).altitudeReference.asFlow()
            .onStart<AltitudeReference?> { emit(null) }
        fixes.combine(preferenceChanges) { location, altitudeRange ->
            LocationFix(location, location.resolveAltitude(altitudeRange))
        }
            .onEach { fix ->
                lastFix = fix
                hasFixState.value = lastFix != null
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), lastFix)
    }

    // Uses the reference altitude when the reported altitude matches it within 5 m.
    private fun Location.resolveAltitude(range: AltitudeReference?): Int = when {
        range != null && range.contains(altitude) -> range.referenceAltitude.toInt()
        else -> altitude.toInt()
    }

    /**
     * Example: referenceAltitude 100 and offset 2 give a centre of 102, so a reading of 104.5 (2.5
     * away) resolves to 100, while 107 (exactly 5 away) keeps 107.
     */
    private fun AltitudeReference.contains(value: Double): Boolean = abs(value - (referenceAltitude + offset)) < 5.0

    private fun fetchElevation(location: Location) {
        viewModelScope.launch {
            events.trySend(
                try {
                    val results = withContext(Dispatchers.IO) {
                        elevationService.getElevations(location.latitude, location.longitude)
                    }
                    when {
                        results.isNotEmpty() -> StatsEvent.ElevationResults(results)
                        else -> StatsEvent.Message(R.string.noElevationResults)
                    }
                } catch (e: Exception) {
                    // Any Exception thrown by the lookup becomes this single error message instead
                    // of escaping the coroutine.
                    StatsEvent.Message(R.string.elevationError)
                }
            )
        }
    }

    fun emitLocationAction() {
        ShowMapLocationItem()
        // Throws IllegalArgumentException if no fix has arrived yet; the other actions have the
        // same precondition, so callers should wait until hasFix is true.
        val fix = requireNotNull(lastFix)
        events.trySend(StatsEvent.ShowLocation(fix.location))
    }

    fun refreshElevation() {
        RefreshElevationEvent()
        val fix = requireNotNull(lastFix)
        fetchElevation(fix.location)
    }

    fun emitCopyAction() {
        CopyLocationMenuItem()
        val fix = requireNotNull(lastFix)
        events.trySend(StatsEvent.CopyLocation(fix.location))
    }

    fun emitShareAction() {
        ShareLocationItem()
        val fix = requireNotNull(lastFix)
        events.trySend(StatsEvent.ShareLocation(fix.location))
    }
}
