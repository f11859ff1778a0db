package app.satellite

import altitude.AltitudeStreams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gnss.ConstellationType
import gnss.SatelliteInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx3.asFlow

/**
 * The satellite list of the Satellites tab, filtered by use in the fix and by constellation.
 */
class SatelliteViewModel(
    repository: AltitudeStreams
) : ViewModel() {

    private val satelliteFilter = SatelliteFilter()

    private val fixState = MutableStateFlow<SatelliteFix>(SatelliteFix.All.instance)
    val fix: StateFlow<SatelliteFix> = fixState

    /**
     * Null shows every constellation.
     */
    private val constellationState = MutableStateFlow<ConstellationType?>(null)
    val constellation: StateFlow<ConstellationType?> = constellationState

    @Suppress("UNCHECKED_CAST")
    private val satellites = repository.satelliteStream().asFlow()
        .map { it as List<SatelliteInfo> }

    /**
     * When the filters leave nothing, a constellation filter is named in the result; without one
     * the result is plain NoSatellites.
     */
    val selection: StateFlow<SatelliteSelection> = combine(
        fixState,
        constellationState,
        satellites
    ) { fix, constellation, list ->
        val filtered = satelliteFilter.filterSatellites(fix, constellation, list)
        when {
            filtered.isNotEmpty() -> SatelliteSelection.ShowList(filtered)
            constellation != null -> SatelliteSelection.NoSatellitesWithFilter(constellation)
            else -> SatelliteSelection.NoSatellites.instance
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SatelliteSelection.NoSatellites.instance)

    /**
     * Used and visible counts of the unfiltered list, as (used, visible).
     */
    val counts: StateFlow<Pair<Int, Int>> = satellites
        .map { list -> Pair(list.count { it.isUsedInFix }, list.size) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Pair(0, 0))

    fun setFix(fix: SatelliteFix) {
        // StateFlow drops a value equal to the current one, so reselecting refilters nothing.
        fixState.value = fix
    }

    fun setConstellation(constellation: ConstellationType?) {
        constellationState.value = constellation
    }
}
