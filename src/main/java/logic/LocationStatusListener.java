package logic;

import android.location.LocationListener;

/**
 * The location listener MainActivity registers for GPS fixes (requestLocationUpdates) and removes
 * in onPause. Its implementation is recorder.Recorder.
 */
public interface LocationStatusListener extends LocationListener {
}
