package speed

import kotlinx.coroutines.flow.Flow

/**
 * The stored speed unit code ("1".."4", see units.speed.SpeedUnits), now and after each change.
 */
interface SpeedUnitRepository {
    fun unitCodes(): Flow<String>
}
