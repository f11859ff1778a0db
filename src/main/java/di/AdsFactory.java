package di;

import android.app.Application;

import app.location.AddressGeocoder;
import inject.Factory;
import inject.Preconditions;

public abstract class AdsFactory implements Factory {
    public static AddressGeocoder create(AppComponentAccessor appComponentAccessor, Application application) {
        // Returns the accessor's AddressGeocoder for this application, null-checked before the
        // cast.
        return (AddressGeocoder) Preconditions.checkNotNullFromProvides(appComponentAccessor.provideAddressGeocoder(application));
    }
}
