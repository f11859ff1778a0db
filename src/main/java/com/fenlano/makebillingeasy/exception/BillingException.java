/*
 * Turns a Google Play Billing BillingResult into a checked exception whose subtype names the
 * response code, so callers can catch specific failures. The constructor is private, so only the
 * nested subclasses can extend it. Each instance keeps its result and builds its message from the
 * code and debug message. Companion.fromResult, reached through the static Companion field,
 * chooses the subtype.
 */
package com.fenlano.makebillingeasy.exception;

import com.android.billingclient.api.BillingResult;

public abstract class BillingException extends Exception {

    /**
     * Every subclass only forwards the result; they differ in type alone so that catch clauses can
     * tell response codes apart.
     */
    public static final class FeatureNotSupportedException extends BillingException {
        public FeatureNotSupportedException(BillingResult result) {
            super(result);
        }
    }

    public static final class ServiceDisconnectedException extends BillingException {
        public ServiceDisconnectedException(BillingResult result) {
            super(result);
        }
    }

    public static final class UserCanceledException extends BillingException {
        public UserCanceledException(BillingResult result) {
            super(result);
        }
    }

    public static final class ServiceUnavailableException extends BillingException {
        public ServiceUnavailableException(BillingResult result) {
            super(result);
        }
    }

    public static final class BillingUnavailableException extends BillingException {
        public BillingUnavailableException(BillingResult result) {
            super(result);
        }
    }

    public static final class ItemUnavailableException extends BillingException {
        public ItemUnavailableException(BillingResult result) {
            super(result);
        }
    }

    public static final class DeveloperErrorException extends BillingException {
        public DeveloperErrorException(BillingResult result) {
            super(result);
        }
    }

    public static final class FatalErrorException extends BillingException {
        public FatalErrorException(BillingResult result) {
            super(result);
        }
    }

    public static final class ItemAlreadyOwnedException extends BillingException {
        public ItemAlreadyOwnedException(BillingResult result) {
            super(result);
        }
    }

    public static final class ItemNotOwnedException extends BillingException {
        public ItemNotOwnedException(BillingResult result) {
            super(result);
        }
    }

    public static final class NetworkErrorException extends BillingException {
        public NetworkErrorException(BillingResult result) {
            super(result);
        }
    }

    public static final class UnknownException extends BillingException {
        public UnknownException(BillingResult result) {
            super(result);
        }
    }

    private final BillingResult result;

    /**
     * The result must be non-null, since its code and debug message are read here to build the
     * message.
     */
    private BillingException(BillingResult result) {
        super("Billing exception, code: " + result.getResponseCode() + ", message: " + result.getDebugMessage());
        this.result = result;
    }

    public static final class Companion {
        private Companion() {
        }

        // Maps the billing response code to the matching exception type.
        public final BillingException fromResult(BillingResult result) {
            // The cases follow the library's BillingResponseCode values; OK (0) and any other code
            // not listed here both yield UnknownException.
            switch (result.getResponseCode()) {
                case -1:
                    return new ServiceDisconnectedException(result);
                case -2:
                    return new FeatureNotSupportedException(result);
                case 1:
                    return new UserCanceledException(result);
                case 2:
                    return new ServiceUnavailableException(result);
                case 3:
                    return new BillingUnavailableException(result);
                case 4:
                    return new ItemUnavailableException(result);
                case 5:
                    return new DeveloperErrorException(result);
                case 6:
                    return new FatalErrorException(result);
                case 7:
                    return new ItemAlreadyOwnedException(result);
                case 8:
                    return new ItemNotOwnedException(result);
                case 12:
                    return new NetworkErrorException(result);
                default:
                    return new UnknownException(result);
            }
        }
    }

    /**
     * The single shared instance; the private Companion constructor allows no other.
     */
    public static final Companion Companion = new Companion();
}
