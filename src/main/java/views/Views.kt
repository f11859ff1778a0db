package views

import android.view.View
import android.widget.RadioButton

/**
 * Shows the view, or takes it out of the layout (GONE) when visible is false.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * A price button starts hidden; once it shows an offer's price it is shown and can be chosen.
 */
fun RadioButton.refresh() {
    visibility = View.VISIBLE
    isEnabled = true
}
