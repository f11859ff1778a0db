package app.util

import android.app.Activity
import android.view.Display

object DisplayUtils {
    /**
     * The display the activity's window is shown on.
     */
    @Suppress("DEPRECATION")
    fun getDisplay(activity: Activity): Display? = activity.windowManager.defaultDisplay
}
