/*
 * Three singleton events sit as nested subclasses of an abstract base: a pending-payment dialog, a
 * purchase-verified dialog and an asynchronous activity recreate. Each subclass exposes one
 * INSTANCE and has a private constructor. Its equals accepts any object of the same class, and its
 * hash code is a fixed constant, so events can be matched by identity, by type or by equality with
 * the same outcome.
 */
package com.beldetor.gpsdata.activities;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Events handled at the activity level.
 */
public abstract class ActivityEvent {
    /**
     * The marker is ignored, and every subclass here passes null. Nested classes reach the private
     * no-argument constructor only through this overload.
     */
    public ActivityEvent(DefaultConstructorMarker marker) {
        this();
    }

    private ActivityEvent() {}

    public static final class ShowPendingPaymentDialog extends ActivityEvent {
        /**
         * This is the only instance, because the constructor is private. Comparing by reference
         * therefore gives the same answer as equals.
         */
        public static final ShowPendingPaymentDialog INSTANCE = new ShowPendingPaymentDialog();

        private ShowPendingPaymentDialog() {
            super(null);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowPendingPaymentDialog)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Every instance is equal, so a single constant hash keeps hashCode consistent with
            // equals.
            return -1369749955;
        }

        @Override
        public String toString() {
            return "ShowPendingPaymentDialog";
        }
    }

    public static final class ShowPurchaseVerifiedDialog extends ActivityEvent {
        public static final ShowPurchaseVerifiedDialog INSTANCE = new ShowPurchaseVerifiedDialog();

        private ShowPurchaseVerifiedDialog() {
            super(null);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowPurchaseVerifiedDialog)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The constant agrees with equals, as in the other events.
            return 2140671927;
        }

        @Override
        public String toString() {
            return "ShowPurchaseVerifiedDialog";
        }
    }

    public static final class RecreateActivityAsync extends ActivityEvent {
        public static final RecreateActivityAsync INSTANCE = new RecreateActivityAsync();

        private RecreateActivityAsync() {
            super(null);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RecreateActivityAsync)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The constant agrees with equals, as in the other events.
            return -1678409835;
        }

        @Override
        public String toString() {
            return "RecreateActivityAsync";
        }
    }
}
