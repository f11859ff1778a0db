package app.views

import android.view.View
import android.view.ViewGroup

/**
 * Yields the given view first, then ViewChildren.flow's output for groups.
 */
object ViewTreeWalker {
    @JvmStatic
    fun viewFlow(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(ViewChildren.flow(view))
        }
    }
}
