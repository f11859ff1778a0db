package compass

/**
 * Texts of the sky plot's dial labels, one every 30 degrees: north is written "N", every other
 * label is its number of degrees.
 */
object CompassLabels {
    fun label(angleDegrees: Int): String =
        if (isNorth(angleDegrees)) "N" else angleDegrees.toString()

    /**
     * True for the label that names a direction (north) instead of a number; the dial draws it in
     * bold.
     */
    fun isNorth(angleDegrees: Int): Boolean =
        angleDegrees % 360 == 0
}
