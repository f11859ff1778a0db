package common

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.beldetor.gpsdata.R
import com.beldetor.gpsdata.activities.AdLifecycleObserver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Loads the main screen's banner once its container has been laid out.
 */
class AdBannerLoader {
    /**
     * widthPx is the laid-out width of the screen the banner spans; the banner gets the adaptive
     * size for that width in dp. From here on the banner follows the lifecycle (pause, resume,
     * destroy).
     */
    fun load(widthPx: Int, adView: AdView, container: ViewGroup, lifecycle: Lifecycle) {
        val context = container.context
        val widthDp = (widthPx / context.resources.displayMetrics.density).toInt()
        adView.setAdUnitId(context.getString(R.string.adBannerUnitId))
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp))
        lifecycle.addObserver(AdLifecycleObserver(adView))
        adView.loadAd(AdRequest.Builder().build())
    }
}
