package di;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocationManagerFactory implements Factory {
    public static LocationManager create(AppComponentAccessor appComponentAccessor, Application application) {
        // Obtains the LocationManager through the accessor for this application, null-checked.
        return Preconditions.checkNotNullFromProvides(appComponentAccessor.provideLocationManager(application));
    }
}
