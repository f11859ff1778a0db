/*
 * Two-valued purchase status whose values are shared singletons, compared by identity or
 * instanceof. The public constructor ignores its marker and forwards to the private one.
 */
package com.beldetor.gpsdata.activities.premium;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PremiumState {
    public PremiumState(DefaultConstructorMarker marker) {
        this();
    }

    private PremiumState() {
    }

    public static final class Purchased extends PremiumState {
        public static final Purchased instance = new Purchased();

        private Purchased() {
            super();
        }
    }

    public static final class NotPurchased extends PremiumState {
        public static final NotPurchased instance = new NotPurchased();

        private NotPurchased() {
            super();
        }
    }
}
