/*
 * Static factory returning the application's default SharedPreferences through StorageModule; it
 * throws if the module returns null.
 */
package di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DefaultPreferencesFactory implements Factory {
    public static SharedPreferences create(StorageModule storageModule, Application application) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideDefaultPreferences(application));
    }
}
