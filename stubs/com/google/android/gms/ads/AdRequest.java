package com.google.android.gms.ads;

/**
 * Stand-in for Mobile Ads' AdRequest (the SDK is not available here): a request carries nothing,
 * since the stand-in AdView asks no ad server.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
