package app.ui

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/**
 * The one theme-colour helper of the app: views and screens read their theme colour attributes
 * through it.
 */
object ThemeColors {
    /**
     * Colour of the theme attribute attr in the context's theme, or black when the theme does not
     * set it.
     */
    @JvmStatic
    @ColorInt
    fun resolve(context: Context, @AttrRes attr: Int): Int =
        MaterialColors.getColor(context, attr, Color.BLACK)
}
