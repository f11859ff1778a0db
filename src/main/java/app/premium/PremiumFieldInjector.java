/*
 * Static helpers assign an event dispatcher and a billing service directly into the matching
 * public fields of a given BuyPremiumActivity.
 */
package app.premium;

import com.beldetor.gpsdata.activities.premium.BuyPremiumActivity;

import app.billing2.BillingService;

import event.dispatch.EventDispatcher;

public abstract class PremiumFieldInjector {

    public static void injectAppTracker(BuyPremiumActivity target, EventDispatcher appTracker) {
        target.appTracker = appTracker;
    }

    public static void injectRxBilling(BuyPremiumActivity target, BillingService rxBilling) {
        target.rxBilling = rxBilling;
    }
}
