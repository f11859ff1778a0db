package app.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * Yields the given view first, then the descendants of groups.
 */
object ViewTreeWalker {
    @JvmStatic
    fun viewFlow(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
