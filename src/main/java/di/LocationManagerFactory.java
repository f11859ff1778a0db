package di;

import android.app.Application;
import android.location.LocationManager;

import inject.Factory;
import inject.Preconditions;

public abstract class LocationManagerFactory implements Factory {
    public static LocationManager create(AppComponentAccessor appComponentAccessor, Application application) {
        // Obtains the LocationManager through the accessor for this application, null-checked
        // before the cast.
        return (LocationManager) Preconditions.checkNotNullFromProvides(appComponentAccessor.provideLocationManager(application));
    }
}
