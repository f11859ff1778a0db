package com.beldetor.gpsdata.activities

import androidx.lifecycle.c_2
import androidx.lifecycle.n

import com.google.android.gms.ads.AdView

// Forwards the owner's lifecycle callbacks to the banner ad.
class AdLifecycleObserver(private val adView: AdView) : c_2 {

    override fun a(owner: n) {
        super.a(owner)
        adView.d()
    }

    override fun b(owner: n) {
        super.b(owner)
        adView.a()
    }

    override fun e(owner: n) {
        super.e(owner)
        adView.c()
    }

}
