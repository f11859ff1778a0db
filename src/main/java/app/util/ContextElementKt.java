package app.util;

import kotlin.jvm.internal.Intrinsics;

import y0.f_2;

public abstract class ContextElementKt {

    /**
     * Returns defaultValue when the lookup yields null, whether the key is absent or stored as
     * null. A null source or key throws.
     */
    public static final Object getOrDefault(f_2 source, f_2.a_2 key, Object defaultValue) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Object o = source.b(key);
        return o == null ? defaultValue : o;
    }
}
