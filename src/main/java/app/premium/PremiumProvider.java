package app.premium;

import android.content.SharedPreferences;

/**
 * The stored premium state, kept in the app's preferences. Only ProStatusRefresher writes it,
 * from the result of the purchase check (PurchasedStateEvaluator); the screens read it.
 */
public final class PremiumProvider {
    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_PURCHASED = "purchased";
    private static final String KEY_FREE = "free";

    private final SharedPreferences preferences;

    public PremiumProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isPremium() {
        return preferences.getBoolean(KEY_PREMIUM, false);
    }

    public void updateStatus(boolean premium) {
        preferences.edit().putBoolean(KEY_PREMIUM, premium).apply();
    }

    /**
     * Written by ProStatusRefresher with whether a purchase is waiting for payment.
     */
    public void setPurchased(boolean purchased) {
        preferences.edit().putBoolean(KEY_PURCHASED, purchased).apply();
    }

    /**
     * The third state of the preference screen, beside premium and the plain free version; no
     * code in the app sets it, so it reads false unless the stored flag says otherwise.
     */
    public boolean isFree() {
        return preferences.getBoolean(KEY_FREE, false);
    }
}
