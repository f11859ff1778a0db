/*
 * Exposes one preference-backed boolean, a signal value and two sensor readings as state flows
 * shared in the view model's scope. The signal comes from the repository and is refetched from the
 * latest state pushed through emitState. It starts from a state built with 0. Azimuth and
 * elevation come from sensors, and repeated equal readings are dropped.
 */
package com.beldetor.gpsdata.fragments.satellitescircle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flows.SensorFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import model.AzimuthValue
import provider.DefaultResourceProvider
import provider.ResourceProvider
import satellites.SatellitesCircleUiState
import satellites.SatellitesRepository
import sensors.DefaultSensorDataManager
import sensors.SensorDataManager
import sensors.SensorValues

/**
 * Both providers must be the Default implementations, because the property initializers cast them
 * to those types.
 */
class SatellitesCircleViewModel(private val repository: SatellitesRepository, sensorDataManager: SensorDataManager, resourceProvider: ResourceProvider) :
    ViewModel() {

    /**
     * Holds the latest UI state. Because MutableStateFlow skips values equal to the current one,
     * emitting the same state twice triggers no new fetch.
     */
    private val stateFlow =
        MutableStateFlow(SatellitesCircleUiState(0))

    fun emitState(satellitesCircleUiState: SatellitesCircleUiState) {
        stateFlow.value = satellitesCircleUiState
    }

    /**
     * Mirrors a stored boolean preference that defaults to true both in the store and before the
     * first emission. The upstream runs only while someone collects.
     */
    private val satellitesFlow =
        (resourceProvider as DefaultResourceProvider).preferenceStore.getBoolean(
            resourceProvider.context.getString(2131820860),
            true
        )
            .asFlow()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = true
            )

    // While the preference is off, the signal stays at 0.0 instead of querying the repository
    private val signalFlow =
        (resourceProvider as DefaultResourceProvider).preferenceStore.getBoolean(
            resourceProvider.context.getString(2131820859),
            true
        )
            .asFlow()
            .flatMapLatest { enabled ->
                if (enabled) {
                    // flatMapLatest cancels the previous repository fetch when a new state
                    // arrives, so only the newest state's result reaches subscribers.
                    stateFlow.flatMapLatest { satellitesCircleUiState ->
                        repository.fetchSatellites(satellitesCircleUiState = satellitesCircleUiState)
                    }
                } else {
                    flowOf(0.0)
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = 0.0
            )

    /**
     * Subscribers see AzimuthValue.DEFAULT until the sensor emits, and then only readings that
     * differ from the last one.
     */
    private val azimuthFlow =
        SensorFlow((sensorDataManager as DefaultSensorDataManager).azimuthSensor)
            .distinctUntilChanged()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = AzimuthValue.DEFAULT
            )

    private val elevationFlow =
        SensorFlow((sensorDataManager as DefaultSensorDataManager).elevationSensor)
            .distinctUntilChanged()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = SensorValues(0, 0)
            )

    /**
     * Each getter returns a StateFlow whose upstream, under WhileSubscribed with no timeout, stops
     * as soon as the last collector leaves while keeping the last value.
     */
    fun getSatellitesFlow() = satellitesFlow

    fun getSignalFlow() = signalFlow

    fun getAzimuthFlow() = azimuthFlow

    fun getElevationFlow() = elevationFlow

}
