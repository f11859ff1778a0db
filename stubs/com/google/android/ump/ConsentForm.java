package com.google.android.ump;

/**
 * Stand-in for the consent SDK's ConsentForm; only its dismissal callback is used.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
