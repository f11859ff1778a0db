/*
 * Produces a stream of speed readings in the user's chosen unit. A flow of unit codes is mapped to
 * converters and combined with GPS speeds. A new reading is emitted whenever either the unit or
 * the speed changes.
 */
package speed

import altitude.AltitudeStreams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.rx3.asFlow
import units.speed.SpeedUnits

class SpeedFlows(
    private val repository: SpeedUnitRepository,
    private val speedConverterFactory: SpeedUnits,
    private val gpsRepository: AltitudeStreams
) {

    fun speeds(): Flow<SpeedReading> {

        val units = repository.unitCodes()
            .map { speedConverterFactory.unitForCode(it) }

        // Android's Location.speed is given in meters per second.
        val gpsSpeeds = gpsRepository.locationStream().asFlow()
            .map { it.speed }

        // Start at zero until the first GPS fix arrives.
        val speeds = merge(
            flowOf(0f),
            gpsSpeeds
        )

        // combine needs one value from each side. The 0f seed means the first reading appears as
        // soon as a unit code arrives, showing zero in that unit.
        return combine(units, speeds) { unit, meters ->
            SpeedReading(
                unitLabel = unit.label(),
                unitRange = unit.range(),
                value = unit.fromMetersPerSecond(meters)
            )
        }
    }
}
