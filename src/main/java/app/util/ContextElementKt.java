/*
 * Reads a value from CreationExtras by key and falls back to the given default when the key has no
 * value or maps to null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class ContextElementKt {

    public static final Object getOrDefault(CreationExtras source, CreationExtras.Key key, Object defaultValue) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Object value = source.get(key);
        return value == null ? defaultValue : value;
    }
}
