package app.ui3

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Asks the consent SDK whether ads may be requested, showing its consent form when one is
 * required, and opens its privacy options form from the preference screen.
 */
class ConsentRequestManager(
    private val context: Context,
    private val consentInformation: ConsentInformation
) {

    /** Whether the privacy options entry is needed (consent can be changed later). */
    fun isConsentRequired(): Boolean =
        consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    @JvmOverloads
    fun showConsentForm(activity: Activity, onDismissed: () -> Unit = {}) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { onDismissed() }
    }

    /**
     * Emits whether ads may be requested: at once when that is already known to be allowed, and
     * again after the consent information is updated and any required form is closed.
     */
    fun observeConsent(activity: Activity): Flow<Boolean> = callbackFlow {
        if (consentInformation.canRequestAds()) {
            trySend(true)
        }
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    trySend(consentInformation.canRequestAds())
                }
            },
            { trySend(consentInformation.canRequestAds()) }
        )
        awaitClose { }
    }
}
