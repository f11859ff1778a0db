package app.billing

import com.android.billingclient.api.Purchase

/**
 * Result of one premium refresh: whether the stored premium status changed, whether the user has
 * premium now, and a purchase still waiting for payment (null when there is none).
 */
class ProStatus(
    private val statusChanged: Boolean,
    private val hasPremium: Boolean,
    private val pendingPurchase: Purchase?
) {

    fun isChanged(): Boolean = statusChanged

    fun isPremium(): Boolean = hasPremium

    /** Premium that this refresh turned on. */
    fun isNewlyActivated(): Boolean = statusChanged && hasPremium

    fun pendingPurchase(): Purchase? = pendingPurchase
}
