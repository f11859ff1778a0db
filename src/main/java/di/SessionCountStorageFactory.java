package di;

import android.content.SharedPreferences;

import app.rating.SessionCountStorage;
import inject.Factory;
import inject.Preconditions;

public abstract class SessionCountStorageFactory implements Factory {
    public static SessionCountStorage create(StorageModule storageModule, SharedPreferences sharedPreferences) {
        // Each call creates a new SessionCountStorage over the given preferences.
        return (SessionCountStorage) Preconditions.checkNotNullFromProvides(storageModule.provideSessionCountStorage(sharedPreferences));
    }
}
