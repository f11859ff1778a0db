/*
 * Static factory that wraps SharedPreferences in a SharedPrefsStorage through StorageModule, and
 * throws if the module returns null.
 */
package di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.SharedPrefsStorage;

public abstract class SharedPrefsStorageFactory implements Factory {
    public static SharedPrefsStorage create(StorageModule storageModule, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideSharedPrefsStorage(sharedPreferences));
    }
}
