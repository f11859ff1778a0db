package utils

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * A swipe-dismiss listener that only needs to know which view was swiped away.
 */
interface DismissListener : SwipeDismissBehavior.OnDismissListener {
    fun onDismissed(view: View)

    override fun onDismiss(view: View) {
        onDismissed(view)
    }

    override fun onDragStateChanged(state: Int) {
    }
}
