/*
 * Extension functions that install a window-insets listener on a view and turn inset sizes into
 * padding or margins. Each one captures its baseline before the listener runs, so repeated inset
 * dispatches recompute from that baseline rather than stacking onto the last result. A view holds
 * one such listener, so calling a second helper on the same view replaces the first. The bottom,
 * margin and padding listeners return CONSUMED, which stops the insets reaching child views. The
 * horizontal listener instead passes on the insets with left and right removed.
 */
@file:JvmName("WindowInsetsPadding")

package app.address

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateMargins
import androidx.core.view.updatePadding

/**
 * Only the bottom padding changes: a 48 px navigation bar with initialBottomPadding 16 gives 64
 * px. The view's own current padding is not added.
 */
fun View.applyBottomInsetPadding(initialBottomPadding: Int = 0) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, insets: WindowInsetsCompat ->
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottomPadding = systemBarsInsets.bottom + initialBottomPadding
        v.updatePadding(bottom = bottomPadding)
        WindowInsetsCompat.CONSUMED
    }
}

fun View.applyHorizontalPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, insets -> applyHorizontalInsetListener(v, insets) }
}

fun View.applyMarginInsets(
    insetTypes: Int = systemBarsInsetTypes(),
    applyLeft: Boolean = true,
    applyTop: Boolean = true,
    applyRight: Boolean = true,
    applyBottom: Boolean = true,
) {
    // Margins are read once here: a top margin of 8 with a 24 px status bar gives 32 on every
    // dispatch, not 56 on the second.
    val initialMarginLeft = (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
    val initialMarginTop = (layoutParams as? MarginLayoutParams)?.topMargin ?: 0
    val initialMarginRight = (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
    val initialMarginBottom = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, insets: WindowInsetsCompat ->
        val systemBarsInsets = insets.getInsets(insetTypes)
        val layoutParams = (v.layoutParams as MarginLayoutParams).apply {
            updateMargins(
                left = (if (applyLeft) systemBarsInsets.left else 0) + initialMarginLeft,
                top = (if (applyTop) systemBarsInsets.top else 0) + initialMarginTop,
                right = (if (applyRight) systemBarsInsets.right else 0) + initialMarginRight,
                bottom = (if (applyBottom) systemBarsInsets.bottom else 0) + initialMarginBottom,
            )
        }
        v.layoutParams = layoutParams
        WindowInsetsCompat.CONSUMED
    }
}

fun View.applyPaddingInsets(
    insetTypes: Int = systemBarsInsetTypes(),
    applyLeft: Boolean = true,
    applyTop: Boolean = true,
    applyRight: Boolean = true,
    applyBottom: Boolean = true,
) {
    // Same baseline rule as the margins: a padding of 12 with a 30 px left cutout always yields
    // 42.
    val initialPaddingLeft = paddingLeft
    val initialPaddingTop = paddingTop
    val initialPaddingRight = paddingRight
    val initialPaddingBottom = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, insets: WindowInsetsCompat ->
        val systemBarsInsets = insets.getInsets(insetTypes)
        v.updatePadding(
            left = initialPaddingLeft + (if (applyLeft) systemBarsInsets.left else 0),
            top = initialPaddingTop + (if (applyTop) systemBarsInsets.top else 0),
            right = initialPaddingRight + (if (applyRight) systemBarsInsets.right else 0),
            bottom = initialPaddingBottom + (if (applyBottom) systemBarsInsets.bottom else 0)
        )
        WindowInsetsCompat.CONSUMED
    }
}

/**
 * Including the ime type lets the keyboard height count toward the bottom inset while the keyboard
 * is shown.
 */
fun systemBarsInsetTypes(): Int =
    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout()

/**
 * Clears vertical padding and sets horizontal padding to the bar and cutout insets. With a 40 px
 * left cutout, the padding becomes 40 and children see a left inset of 0.
 */
private fun applyHorizontalInsetListener(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemBarsInsets = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
    )
    v.updatePadding(
        top = 0,
        bottom = 0,
        left = systemBarsInsets.left,
        right = systemBarsInsets.right
    )
    return insets.inset(
        systemBarsInsets.left,
        0,
        systemBarsInsets.right,
        0
    )
}
