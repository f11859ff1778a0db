/*
 * Declares four store calls as suspend functions, so callers run them from a coroutine and read
 * results as return values; the two queries return the store's lists, while launching the flow and
 * acknowledging only complete or throw.
 */
package app.billing2

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fenlano.makebillingeasy.exception.BillingException

/**
 * Coroutine-style billing calls: each suspends until the store answers and reports failure by
 * throwing BillingException.
 */
interface BillingClientOps {
    @Throws(BillingException::class)
    suspend fun launchBillingFlow(activity: Activity, params: BillingFlowParams)

    @Throws(BillingException::class)
    suspend fun acknowledgePurchase(params: AcknowledgePurchaseParams)

    @Throws(BillingException::class)
    suspend fun queryProductDetails(params: QueryProductDetailsParams): List<ProductDetails>

    @Throws(BillingException::class)
    suspend fun queryPurchases(params: QueryPurchasesParams): List<Purchase>
}
