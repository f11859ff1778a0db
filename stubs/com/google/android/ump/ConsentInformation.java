package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK's ConsentInformation (the SDK and its consent servers are not
 * available here). Before an update it knows nothing (status UNKNOWN, ads may not be requested);
 * an update answers as for a user outside any consent region: no consent form is required, ads
 * may be requested, and no privacy options entry is needed.
 */
public final class ConsentInformation {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int consentStatus = ConsentStatus.UNKNOWN;
    private volatile PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        mainHandler.post(() -> {
            consentStatus = ConsentStatus.NOT_REQUIRED;
            privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequirementStatus;
    }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
