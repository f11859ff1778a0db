/*
 * Tells the closed marker apart from a segment; asSegment throws on the marker and otherwise
 * casts.
 */
package coroutines.internal

internal inline fun Any?.asSegment(): Segment<*> =
    when {
        this === closedMarker -> throw IllegalStateException("Does not contain segment")
        else -> this as Segment<*>
    }

internal inline val Any?.isClosedSegment: Boolean
    get() = this === closedMarker
