package altitude;

import io.reactivex.rxjava3.core.Observable;

/**
 * Read-only side of the altitude, satellite, status and error events. The element types are not
 * declared.
 */
public interface AltitudeStreams {
    Observable altitudeStream();

    Observable altitudeSummaryStream();

    Observable errorStream();

    Observable geoidalStream();

    Observable satelliteStream();

    Observable statusStream();
}
