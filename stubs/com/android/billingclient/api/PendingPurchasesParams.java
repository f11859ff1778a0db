package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's PendingPurchasesParams: whether the app accepts pending one-time
 * purchases.
 */
public final class PendingPurchasesParams {
    private final boolean oneTimeProducts;

    private PendingPurchasesParams(boolean oneTimeProducts) {
        this.oneTimeProducts = oneTimeProducts;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    boolean isOneTimeProductsEnabled() {
        return oneTimeProducts;
    }

    public static final class Builder {
        private boolean oneTimeProducts;

        private Builder() {
        }

        /**
         * Play Billing's builder also has enablePrepaidPlans; this stub can enable only one-time
         * products.
         */
        public Builder enableOneTimeProducts() {
            oneTimeProducts = true;
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams(oneTimeProducts);
        }
    }
}
