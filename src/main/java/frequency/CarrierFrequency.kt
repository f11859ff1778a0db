package frequency

/** The nominal carrier of a GNSS band, in MHz: a fixed frequency or an inclusive range. */
sealed class CarrierFrequency

class FixedFrequency(val frequency: Float) : CarrierFrequency()

class FrequencyRange(val lowerBound: Float, val upperBound: Float) : CarrierFrequency()
