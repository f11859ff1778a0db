/*
 * Builds the state of the satellite list screen from the repository's satellite LiveData and two
 * user selections: a sort order and an optional constellation filter. The setters write those
 * selections into MutableStateFlows, and uiState recombines them with the newest satellite list on
 * every change. Selections other than the default go through SatelliteProcessor. The two menu
 * lists are fixed flows that each emit a single list.
 */
package com.beldetor.gpsdata.fragments.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.beldetor.gpsdata.R
import data.LocationDataRepository
import data.LocationDataSource
import gnss.ConstellationType
import items.ConstellationFilterItem
import items.SortModeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class SatellitesListViewModel(
    components: LocationDataSource,
) : ViewModel() {

    private val satelliteProcessor = SatelliteProcessor()

    private val sortOrderState = MutableStateFlow<SortOrder>(SortOrder.SnrDesc)
    /**
     * Exposed with a read-only StateFlow type, so only the setters change the selection; SnrDesc
     * with no filter is the starting selection.
     */
    val sortOrder: StateFlow<SortOrder> = sortOrderState

    private val constellationFilterState = MutableStateFlow<ConstellationType?>(null)
    val constellationFilter: StateFlow<ConstellationType?> = constellationFilterState

    val sortModeItems: Flow<List<SortModeItem>> = flowOf(
        listOf(
            SortModeItem(SortOrder.SnrDesc, R.string.sortSnrDesc),
            SortModeItem(SortOrder.SatIdAsc, R.string.sortSatIdAsc),
            SortModeItem(SortOrder.ConstellationAsc, R.string.sortConstellationAsc),
        )
    )

    val constellationItems: Flow<List<ConstellationFilterItem>> = flowOf(
        listOf(
            ConstellationFilterItem(null, R.string.all, 0),
            ConstellationFilterItem(ConstellationType.CONSTELLATION_GPS, R.string.gps, R.drawable.flaga_gps),
            ConstellationFilterItem(ConstellationType.CONSTELLATION_SBAS, R.string.sbas, 0),
            ConstellationFilterItem(ConstellationType.CONSTELLATION_GLONASS, R.string.glonass, R.drawable.flaga_rosja_square),
            ConstellationFilterItem(ConstellationType.CONSTELLATION_QZSS, R.string.qzss, R.drawable.flaga_japonia),
            ConstellationFilterItem(ConstellationType.CONSTELLATION_BEIDOU, R.string.beidou, R.drawable.flaga_chiny),
            ConstellationFilterItem(ConstellationType.CONSTELLATION_GALILEO, R.string.galileo, R.drawable.flaga_unia_europejska),
            ConstellationFilterItem(ConstellationType.CONSTELLATION_IRNSS, R.string.irnss, R.drawable.flaga_indie),
        )
    )

    /**
     * Stays Empty until the satellite flow first emits, and the chain runs only while something
     * collects it.
     */
    val uiState = combine(
        sortOrder,
        constellationFilter,
        (components as LocationDataRepository).satellites.asFlow(),
    ) { selectedSort, selectedConstellation, list ->
        if (selectedSort == SortOrder.SnrDesc && selectedConstellation == null) {
            when {
                list.isNotEmpty() -> SatellitesUiState.Content(list)
                else -> SatellitesUiState.Empty
            }
        } else {
            val filtered = satelliteProcessor.process(selectedSort, selectedConstellation, list)
            when {
                filtered.isNotEmpty() -> SatellitesUiState.Content(filtered)
                // An empty result with a filter set becomes NoSatellites for that constellation,
                // so the screen can tell an unmatched filter from having no satellites at all. For
                // example, a Galileo filter that leaves nothing yields
                // NoSatellites(CONSTELLATION_GALILEO).
                selectedConstellation != null -> SatellitesUiState.NoSatellites(selectedConstellation)
                else -> SatellitesUiState.Empty
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SatellitesUiState.Empty)

    /** Pass null to show all constellations. */
    fun setConstellationFilter(filter: ConstellationType?) {
        constellationFilterState.value = filter
    }

    fun setSortOrder(order: SortOrder) {
        sortOrderState.value = order
    }
}
