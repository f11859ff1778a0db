/*
 * Static factory returning a Moshi built by StorageModule; it throws on a null result.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;

public abstract class JsonParserFactory implements Factory {
    public static Moshi create(StorageModule storageModule) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideJsonParser());
    }
}
