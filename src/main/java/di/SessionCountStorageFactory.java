/*
 * Static factory that builds a SessionCountStorage over SharedPreferences through StorageModule,
 * and throws if the module returns null.
 */
package di;

import android.content.SharedPreferences;

import app.rating.SessionCountStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionCountStorageFactory implements Factory {
    public static SessionCountStorage create(StorageModule storageModule, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideSessionCountStorage(sharedPreferences));
    }
}
