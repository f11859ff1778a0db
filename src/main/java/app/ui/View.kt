package app.ui

import android.view.View

/** Takes the view out of the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}
