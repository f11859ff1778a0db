package app.billing

import com.android.billingclient.api.Purchase

/**
 * The premium check: premium is granted only by a completed (PURCHASED) purchase of one of the
 * three products the buy screen offers. Pending or unknown purchases grant nothing.
 */
class PurchasedStateEvaluator {

    fun hasPremium(purchases: List<Purchase>): Boolean =
        purchases.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                purchase.products.any { productId -> productId in PREMIUM_PRODUCTS }
        }

    companion object {
        private val PREMIUM_PRODUCTS = setOf("pro_version_one", "pro_version_two", "pro_version_three")
    }
}
