package app.billing

import app.billing2.BillingService
import app.purchaseparams.AcknowledgeRequest
import com.android.billingclient.api.Purchase

class PurchaseAcknowledger(private val rxBillingClient: BillingService) {

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgeRequest.newBuilder()
                .setPurchaseToken(purchase.c())
                .build()

        // A failure for one purchase is swallowed so the loop in acknowledgeAll still reaches the
        // rest; the caller gets no signal that any of them failed.
        try {
            rxBillingClient.queryPurchases(acknowledgePurchaseParams)
        } catch (exception: Exception) {
            // Errors are ignored.
        }

    }


    suspend fun acknowledgeAll(purchases: List<Purchase>) {

        // Only purchases whose e() is false are processed, one after another; an empty list makes
        // no calls.
        val notAcknowledged = ArrayList<Purchase>()
        for (purchase in purchases) {
            if (purchase.e().not()) {
                notAcknowledged.add(purchase)
            }
        }

        for (purchase in notAcknowledged) {
            acknowledgePurchase(purchase)
        }
    }
}
