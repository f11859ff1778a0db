/*
 * Every operation runs through withClient, which waits for a connected client from the repository,
 * runs one call on it and then stops collecting. Callback-based client calls become suspensions
 * through suspendCancellableCoroutine, and each result is checked before anything is returned. The
 * two flow getters pass the repository's streams through unchanged.
 */
package app.billing2

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The BillingService over BillingRepository: each call holds the repository's shared connection
 * while it runs, so the client stays connected until its answer arrives. A result other than OK
 * is thrown as the matching BillingException.
 */
class BillingManager(private val billingRepository: BillingRepository) : BillingService {

    /**
     * first() takes only the first emitted client and then cancels the collection, so call runs
     * exactly once; if the connection flow fails before emitting, its exception rises from here.
     * The cast is unchecked, so an element that is not a BillingClient fails with
     * ClassCastException when handed to call rather than at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> withClient(call: suspend (BillingClient) -> T): T =
        (billingRepository.connectionState as Flow<BillingClient>).map { client -> call(client) }.first()

    override suspend fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        // The client answers the launch at once with a result; the purchase outcome does not come
        // back through this call.
        withClient { client -> BillingResults.throwIfFailed(client.launchBillingFlow(activity, params)) }
    }

    override suspend fun acknowledgePurchase(params: AcknowledgePurchaseParams) {
        // The acknowledgement reports through a callback, so the coroutine suspends until that
        // callback resumes it with the result.
        withClient { client ->
            val result = suspendCancellableCoroutine { continuation ->
                client.acknowledgePurchase(params) { billingResult -> continuation.resume(billingResult) }
            }
            BillingResults.throwIfFailed(result)
        }
    }

    override suspend fun queryProductDetails(params: QueryProductDetailsParams): List<ProductDetails> =
        withClient { client ->
            val (result, details) = suspendCancellableCoroutine { continuation ->
                client.queryProductDetailsAsync(params) { billingResult, list -> continuation.resume(billingResult to list) }
            }
            // The status is checked before the list is returned, so a failed query throws instead
            // of handing back its list.
            BillingResults.throwIfFailed(result)
            details
        }

    override suspend fun queryPurchases(params: QueryPurchasesParams): List<Purchase> =
        withClient { client ->
            val (result, purchases) = suspendCancellableCoroutine { continuation ->
                client.queryPurchasesAsync(params) { billingResult, list -> continuation.resume(billingResult to list) }
            }
            BillingResults.throwIfFailed(result)
            purchases
        }

    override fun getPurchaseFlow(): Flow<*> = billingRepository.purchaseUpdates

    override fun getConnectionFlow(): Flow<*> = billingRepository.connectionState
}
