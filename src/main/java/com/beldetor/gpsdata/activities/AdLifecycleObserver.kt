/*
 * Ties an AdView's resume, pause and destroy to the lifecycle this observer is registered with;
 * the other lifecycle events leave the ad untouched.
 */
package com.beldetor.gpsdata.activities

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.ads.AdView

// Forwards the owner's lifecycle callbacks to the banner ad.
class AdLifecycleObserver(private val adView: AdView) : DefaultLifecycleObserver {

    /**
     * Resume and pause mirror each other, so the ad runs only while the owner is resumed.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        adView.resume()
    }

    /**
     * Destroy follows the owner's final pause, so the ad is released last.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        adView.destroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        adView.pause()
    }

}
