package app.billingclient

import android.content.Context
import app.billing2.BillingResults
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.fenlano.makebillingeasy.factory.BillingServiceDisconnectedException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Builds the billing connection that BillingRepository shares: each collection creates a client
 * with the given purchase listener, connects it and emits it once it is ready. A failed setup
 * ends the flow with its BillingException, a lost connection with
 * BillingServiceDisconnectedException; stopping the collection ends the connection.
 */
class BillingFactory(private val context: Context) {

    fun createConnectionFlow(purchasesUpdatedListener: PurchasesUpdatedListener): Flow<BillingClient> = callbackFlow {
        val client = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                runCatching { BillingResults.throwIfFailed(billingResult) }
                    .onSuccess { trySend(client) }
                    .onFailure { error -> close(error) }
            }

            override fun onBillingServiceDisconnected() {
                close(BillingServiceDisconnectedException())
            }
        })
        awaitClose { client.endConnection() }
    }
}
