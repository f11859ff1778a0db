package app.listitems

import androidx.annotation.DrawableRes
import gnss.ConstellationType

/**
 * A list entry with a text and an icon; constellation is the entry's constellation, or null for
 * an entry that stands for none (its stable id is then -1).
 */
class IconRowItem(
    val text: String,
    @DrawableRes val iconRes: Int,
    val constellation: ConstellationType?
)
