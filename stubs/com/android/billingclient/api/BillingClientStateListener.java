package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClientStateListener: told when the stand-in client's
 * connection is set up.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
