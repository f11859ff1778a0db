package di;

import inject.Factory;
import inject.Preconditions;
import json.JsonParser;

public abstract class JsonParserFactory implements Factory {
    public static JsonParser create(StorageModule storageModule) {
        // Returns a new default-configured parser on every call.
        return (JsonParser) Preconditions.checkNotNullFromProvides(storageModule.provideJsonParser());
    }
}
