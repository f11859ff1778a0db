package app.ui3

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.beldetor.gpsdata.activities.StartPrivilegeNeedActivity

/**
 * Opens the location-permission screen. The result is true once the screen finished with
 * RESULT_OK (both location permissions held) and false when it was cancelled.
 */
class StartPrivilegeNeedContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, StartPrivilegeNeedActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
