/*
 * Static Dagger factory hook that supplies an AddressGeocoder by delegating to the component
 * accessor; the class is abstract and used only through create.
 */
package di;

import android.app.Application;

import app.location.AddressGeocoder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AdsFactory implements Factory {
    public static AddressGeocoder create(AppComponentAccessor appComponentAccessor, Application application) {
        // Returns the accessor's AddressGeocoder for this application, null-checked.
        return Preconditions.checkNotNullFromProvides(appComponentAccessor.provideAddressGeocoder(application));
    }
}
