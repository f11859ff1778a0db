package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener: the stand-in BillingClient calls it with
 * the outcome of each purchase flow (always USER_CANCELED, since the stand-in sells nothing).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
