package app.util

import android.app.Activity
import android.os.Build
import android.view.Display

object DisplayUtils {
    /**
     * The display the activity is shown on, or null when it is not attached to one.
     */
    fun getDisplay(activity: Activity): Display? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay
        }
}
