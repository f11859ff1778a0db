/*
 * Queries the user's in-app purchases, acknowledges any not yet acknowledged, then derives the
 * premium status and the purchased flag from that same list and pushes them into PremiumProvider.
 * The stored premium status is compared with the new one before it is written. The theme is
 * switched only when that comparison shows a change. Query failures surface from
 * refreshPremiumStatus as BillingException.
 */
package app.billing

import app.billing2.BillingService
import app.premium.PremiumProvider
import com.android.billingclient.api.QueryPurchasesParams
import app.settings.ThemeController
import com.fenlano.makebillingeasy.exception.BillingException

class ProStatusRefresher(private val rxBillingClient: BillingService,
                         private val premiumStatusUpdater: PremiumProvider,
                         private val purchaseAcknowledger: PurchaseAcknowledger,
                         private val purchasedStateEvaluator: PurchasedStateEvaluator,
                         private val themeHelper: ThemeController) {

    /**
     * Reads the stored status, so it must run before updateStatus writes the new one; e.g. stored
     * false and hasPremium true gives true.
     */
    private fun isStatusChanged(hasPremium: Boolean): Boolean {
        return premiumStatusUpdater.isPremium() != hasPremium
    }

    private fun updatePremiumAndTheme(statusChanged: Boolean,
                                      hasPremium: Boolean) {

        // When nothing changed, neither the stored status nor the theme is touched; a change to
        // premium selects dark, and a change to non-premium selects light.
        when (statusChanged) {
            true -> {
                premiumStatusUpdater.updateStatus(hasPremium)

                if (hasPremium) {
                    themeHelper.setDarkTheme()
                } else {
                    themeHelper.setLightTheme()
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    @Throws(BillingException::class)
    suspend fun refreshPremiumStatus(): ProStatus {
        val consumeParams = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()

        val purchases = rxBillingClient.queryPurchases(consumeParams)
        // Acknowledgement runs before evaluation and its failures are swallowed, so it cannot stop
        // the refresh.
        purchaseAcknowledger.acknowledgeAll(purchases)

        val hasPremium = purchasedStateEvaluator.hasPremium(purchases)
        val active = purchases.firstOrNull { purchase ->
            purchase.purchaseState == 2
        }

        // The purchased flag follows whether any purchase is pending (state 2), independent of hasPremium.
        // It is set even when the premium status does not change.
        premiumStatusUpdater.setPurchased(active != null)

        val statusChanged = isStatusChanged(hasPremium)
        updatePremiumAndTheme(statusChanged, hasPremium)

        // active is null when no purchase is pending.
        return ProStatus(statusChanged, hasPremium, active)
    }
}
