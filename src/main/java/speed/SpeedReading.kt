package speed

import gnss.SpeedGaugeRange

/**
 * One speed for the gauge: the unit's label, its gauge range and the speed in that unit.
 */
data class SpeedReading(
    val unitLabel: String,
    val unitRange: SpeedGaugeRange,
    val value: Float
)
