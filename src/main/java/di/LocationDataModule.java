package di;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import data.LocationData;

public final class LocationDataModule {
    // No location data is supplied by this module.
    public final LocationData provideLocationData(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Callers always receive null here and must cope with missing LocationData.
        return null;
    }
}
