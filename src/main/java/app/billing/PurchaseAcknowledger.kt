/*
 * Acknowledges each purchase in a list that is not yet acknowledged, one awaited call at a time
 * through BillingService.
 */
package app.billing

import app.billing2.BillingService
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase

class PurchaseAcknowledger(private val rxBillingClient: BillingService) {

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        // A failure for one purchase is caught here, so the loop in acknowledgeAll goes on to the
        // next purchase.
        try {
            rxBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
        } catch (exception: Exception) {
            // Errors are ignored.
        }

    }


    suspend fun acknowledgeAll(purchases: List<Purchase>) {

        // Only purchases not yet acknowledged are processed, one after another; an empty list makes
        // no calls.
        val notAcknowledged = ArrayList<Purchase>()
        // A purchase that is already acknowledged is skipped, so repeated refreshes do not resend
        // it.
        for (purchase in purchases) {
            if (purchase.isAcknowledged.not()) {
                notAcknowledged.add(purchase)
            }
        }

        for (purchase in notAcknowledged) {
            acknowledgePurchase(purchase)
        }
    }
}
