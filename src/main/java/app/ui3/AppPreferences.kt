package app.ui3

import android.content.Context
import android.content.SharedPreferences
import com.beldetor.gpsdata.R

/**
 * The main screen's switches, read from the default preferences on each call, so a change made
 * in settings applies on the next resume.
 */
class AppPreferences(
    private val context: Context,
    private val preferences: SharedPreferences
) {
    /**
     * While on, the main screen's title shows the used/total satellite counts.
     */
    fun isDebugModeEnabled(): Boolean =
        preferences.getBoolean(context.getString(R.string.prefKeyDebugMode), false)

    fun isNotificationsEnabled(): Boolean =
        preferences.getBoolean(context.getString(R.string.prefKeyNotifications), false)

    fun isAutoStartEnabled(): Boolean =
        preferences.getBoolean(context.getString(R.string.prefKeyAutoStart), false)
}
