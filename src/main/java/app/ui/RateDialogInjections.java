/*
 * Static setters that assign the tracker and prompt logic on a RateDialogFragment. A repeated call
 * replaces the earlier value.
 */
package app.ui;

import app.settings.RatePrompt;

import event.dispatch.EventDispatcher;

public abstract class RateDialogInjections {

    public static void injectAppTracker(RateDialogFragment owner, EventDispatcher appTracker) {
        owner.appTracker = appTracker;
    }

    public static void injectRateDialogLogic(RateDialogFragment owner, RatePrompt rateDialogLogic) {
        owner.rateDialogLogic = rateDialogLogic;
    }
}
