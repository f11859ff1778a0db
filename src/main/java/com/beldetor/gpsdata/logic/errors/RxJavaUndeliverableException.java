/*
 * Checked exception that wraps a required non-null cause for undeliverable RxJava errors.
 */
package com.beldetor.gpsdata.logic.errors;

import kotlin.jvm.internal.Intrinsics;

public final class RxJavaUndeliverableException extends Exception {
    public RxJavaUndeliverableException(Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
