package altitude;

import android.location.Location;

import com.beldetor.gpsdata.logic.GpsState;

import gnss.GnssSatellite;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Read-only side of the altitude, satellite, status and error events. Each stream declares the
 * element type its readers take.
 */
public interface AltitudeStreams {
    Observable<GpsState> altitudeStream();

    Observable<IntSize> altitudeSummaryStream();

    Observable<Integer> errorStream();

    Observable<AltitudeData> geoidalStream();

    Observable<List<GnssSatellite>> satelliteStream();

    Observable<Location> statusStream();
}
