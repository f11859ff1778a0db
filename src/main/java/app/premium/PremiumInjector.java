/*
 * Declares the single injection entry point for BuyPremiumActivity.
 */
package app.premium;

import com.beldetor.gpsdata.activities.premium.BuyPremiumActivity;

public interface PremiumInjector {
    public abstract void injectActivity(
        BuyPremiumActivity buyPremiumActivity);
}
