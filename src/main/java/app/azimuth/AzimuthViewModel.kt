package app.azimuth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import altitude.IntSize
import altitude.AltitudeStreams
import app.sensors.SensorDataSource
import app.sensors.CoordinateSystemMapping
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx3.asFlow

internal class AzimuthViewModel(
    private val azimuthRepository: SensorDataSource,
    repository: AltitudeStreams,
    preferencesRepository: PreferenceFlows
) : ViewModel() {

    /**
     * Starts at CoordinateSystemMapping(0) until setCoordinateMapping supplies a mapping.
     */
    private val coordinateMapping =
        MutableStateFlow(CoordinateSystemMapping(0))
    /**
     * Upstream is collected only while there are subscribers; reads true until the preference
     * first emits.
     */
    val scaleParallel = preferencesRepository.scaleParallelFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            true
        )

    // Follows the azimuth for the current coordinate mapping while the preference is on, otherwise 0.
    val rotation = preferencesRepository.compassRotationFlow()
        .transformLatest { compassRotation ->
            emitAll(
                when (compassRotation) {
                    // Turning the mode off makes transformLatest cancel this inner collection of
                    // azimuth readings.
                    true ->
                        coordinateMapping.transformLatest { coordinateSystemMapping ->
                            azimuthRepository.azimuthFlow(
                                coordinateSystemMapping
                            ).let { emitAll(it) }
                        }
                    else -> flowOf(0.0)
                }
            )
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            0.0
        )
    val satellites = repository.satelliteStream().asFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            emptyList()
        )
    /**
     * IntSize(0, 0) is the value seen before the stream first emits.
     */
    val satelliteCounts = repository.satelliteCountsStream().asFlow().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        IntSize(0, 0)
    )

    /**
     * A new mapping cancels the running azimuthFlow collection and starts one for it; a mapping equal
     * to the current value is dropped by MutableStateFlow.
     */
    fun setCoordinateMapping(coordinateSystemMapping: CoordinateSystemMapping) {
        coordinateMapping.value = coordinateSystemMapping
    }
}
