/*
 * Invokes Throwable.addSuppressed through reflection, looking the method up once in a nested
 * holder class, and supplies a FallbackThreadLocalRandom as the platform random. If the lookup
 * finds no matching method, addSuppressed does nothing. Any failure during the call, including the
 * reflective wrapper exception, is rethrown unchecked through sneakyThrow.
 */
package app.throwable;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public abstract class ThrowableSuppressor {

    /**
     * The static initializer runs on first access to this holder's fields, so the reflective
     * lookup happens lazily and only once.
     */
    private static final class MethodCache {
        public static final MethodCache INSTANCE = new MethodCache();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        private MethodCache() {
        }

        static {
            // getMethods returns public methods, including inherited ones, so the scan covers
            // every public method of Throwable.
            Method[] allMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(allMethods);
            int length = allMethods.length;
            int index = 0;
            Method method;
            Method suppressedGetter = null;
            // The scan stops at the first method named addSuppressed that has exactly one
            // parameter of type Throwable; if there is none, method ends up null.
            while (true) {
                if (index >= length) {
                    method = null;
                    break;
                }
                method = allMethods[index];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                index++;
            }
            addSuppressedMethod = method;
            // getSuppressed is matched by name only, and the first match is kept.
            for (Method candidate : allMethods) {
                if (Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                    suppressedGetter = candidate;
                    break;
                }
            }
            getSuppressedMethod = suppressedGetter;
        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = MethodCache.addSuppressedMethod;
            if (method != null) {
                // invoke wraps anything addSuppressed throws in InvocationTargetException. For
                // example, passing the same throwable as both arguments makes addSuppressed throw
                // IllegalArgumentException, which arrives wrapped.
                method.invoke(cause, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    public Random defaultPlatformRandom() {
        // A new instance is created on every call.
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
