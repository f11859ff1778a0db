package views

import android.view.View
import android.view.ViewTreeObserver

/**
 * Show and hide helpers for views, and a listener for changes of a view's visibility.
 */
object ViewExtensions {
    /**
     * Hidden views take no room in the layout (GONE).
     */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Calls action after each layout pass in which the view's visibility differs from the one
     * seen before; the first value is the visibility at the time of this call.
     */
    @JvmStatic
    fun onVisibilityChanged(view: View, action: () -> Unit) {
        var last = view.visibility
        view.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val current = view.visibility
            if (current != last) {
                last = current
                action()
            }
        })
    }
}
