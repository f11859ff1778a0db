package altitude;

import android.location.Location;

import com.beldetor.gpsdata.logic.GpsState;

import gnss.GnssSatellite;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Read-only side of the GPS state, satellite count, first fix time, altitude, satellite and
 * location events. Each stream declares the element type its readers take.
 */
public interface AltitudeStreams {
    Observable<GpsState> gpsStateStream();

    Observable<IntSize> satelliteCountsStream();

    Observable<Integer> firstFixTimeStream();

    Observable<AltitudeData> geoidalStream();

    Observable<List<GnssSatellite>> satelliteStream();

    Observable<Location> locationStream();
}
