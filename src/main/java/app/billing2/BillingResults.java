/*
 * Helpers that treat response code 0 as success and turn any other result into a BillingException.
 * runIfSuccessful returns the callback's value only when the result succeeded, and the callback is
 * not invoked otherwise. Any throwable, including the callback's own, is rethrown unwrapped.
 */
package app.billing2;

import com.android.billingclient.api.BillingResult;

import com.fenlano.makebillingeasy.exception.BillingException;

import kotlin.jvm.functions.Function0;

public abstract class BillingResults {
    public static final Object runIfSuccessful(BillingResult result, Function0 onSuccessCallback) {
        try {
            if (!isSuccessful(result)) {
                throw BillingException.Companion.fromResult(result);
            }
            return onSuccessCallback.invoke();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean isSuccessful(BillingResult result) {
        return result.getResponseCode() == 0;
    }

    public static final void throwIfFailed(BillingResult result) {
        try {
            if (!isSuccessful(result)) {
                throw BillingException.Companion.fromResult(result);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original object; the RuntimeException return type only lets
        // callers write throw sneakyThrow(...), since this never returns.
        throw (T) thrown;
    }
}
