package compass

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import app.ui.ThemeColors
import com.beldetor.gpsdata.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws the sky plot's dial: a disc in the theme's sky colour with dashed rings at one and two
 * thirds of the radius and twelve dashed spokes, 30 degrees apart, the first pointing up.
 * render only reads the paints, so it may run off the main thread.
 */
class BitmapRenderer(context: Context) {
    private val discPaint = Paint()
    private val linePaint: Paint

    init {
        discPaint.isAntiAlias = true
        discPaint.strokeWidth = 0f
        discPaint.style = Paint.Style.FILL
        discPaint.color = ThemeColors.resolve(context, R.attr.skyCircleBackgroundColor)
        linePaint = Paint(discPaint)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 1.5f
        linePaint.color = Color.WHITE
        // Dashes one space long with gaps of two.
        val space = context.resources.getDimensionPixelSize(R.dimen.circle_lines_space).toFloat()
        linePaint.pathEffect = DashPathEffect(floatArrayOf(space, 2 * space), 0f)
    }

    /**
     * A square bitmap diameter pixels wide with the dial of the given radius at its centre.
     * diameter must be positive.
     */
    fun render(diameter: Int, radius: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        // Drawn pixel for pixel, without rescaling for the screen density.
        bitmap.density = Bitmap.DENSITY_NONE
        val canvas = Canvas(bitmap)
        canvas.translate(diameter / 2f, diameter / 2f)
        canvas.drawCircle(0f, 0f, radius.toFloat(), discPaint)
        // The rings fall where the elevation scale puts about 60 and 30 degrees.
        canvas.drawCircle(0f, 0f, radius * .66f, linePaint)
        canvas.drawCircle(0f, 0f, radius * .33f, linePaint)
        for (i in 0 until 12) {
            val angle = Math.toRadians((i * 30 - 90).toDouble())
            canvas.drawLine(0f, 0f, (radius * cos(angle)).toFloat(), (radius * sin(angle)).toFloat(), linePaint)
        }
        return bitmap
    }
}
