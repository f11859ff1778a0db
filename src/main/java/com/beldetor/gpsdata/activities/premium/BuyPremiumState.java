/*
 * Models the premium purchase screen's states as a closed set of shared singletons: idle, loading
 * and two failure kinds. An OffersState subclass carries a list of offers instead. Callers can
 * compare the singletons by identity, while OffersState is compared by its list contents, since it
 * alone overrides equals and hashCode.
 */
package com.beldetor.gpsdata.activities.premium;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class BuyPremiumState {
    /**
     * Ignores its argument and forwards to the private constructor. The nested subclasses call
     * that private constructor directly.
     */
    public BuyPremiumState(DefaultConstructorMarker marker) {
        this();
    }

    private BuyPremiumState() {
    }

    public static final class Idle extends BuyPremiumState {
        public static final Idle instance = new Idle();

        private Idle() {
            super();
        }
    }

    public static final class Loading extends BuyPremiumState {
        public static final Loading instance = new Loading();

        private Loading() {
            super();
        }
    }

    /**
     * Groups the error outcomes so a single instanceof check catches any failure before
     * NoConnection and UnknownError are told apart.
     */
    public static abstract class Failed extends BuyPremiumState {
        public Failed(DefaultConstructorMarker marker) {
            this();
        }

        private Failed() {
            super();
        }

        public static final class NoConnection extends Failed {
            public static final NoConnection instance = new NoConnection();

            private NoConnection() {
                super();
            }
        }

        public static final class UnknownError extends Failed {
            public static final UnknownError instance = new UnknownError();

            private UnknownError() {
                super();
            }
        }
    }

    public static final class OffersState extends BuyPremiumState {
        private final List offers;

        public OffersState(List offers) {
            super();
            // Rejects a null list here, so equals, hashCode and toString below can use offers
            // without null checks.
            Intrinsics.checkNotNullParameter(offers, "offers");
            this.offers = offers;
        }

        public final List getOffers() {
            return this.offers;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OffersState)) {
                return false;
            }
            OffersState otherOffersState = (OffersState) other;
            // Equality rests on List.equals, so two states built from lists with equal elements in
            // the same order count as equal.
            if (!Intrinsics.areEqual(this.offers, otherOffersState.offers)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.offers.hashCode();
        }

        @Override
        public String toString() {
            return "OffersState(offers=" + this.offers + ")";
        }
    }
}
