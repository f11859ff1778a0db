/*
 * Draws a square sky plot: a background bitmap rendered off the main thread for the current size,
 * twelve compass labels every 30 degrees, and each satellite as a coloured circle with its svid
 * placed by azimuth and elevation. The canvas is moved to the view centre and the whole plot
 * rotated by `rotation`, while satellite numbers, and labels when `scaleParallel` is set, are
 * turned back so they stay upright on screen. A size change recomputes radii, rescales the
 * previous bitmap, cancels any pending render and starts a new one. Callers push rotation and
 * satellites, and each setter triggers a redraw.
 */
package com.beldetor.gps.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.overlay.label.TextLabel
import app.res.Dimens
import app.ui.ThemeColors
import gnss.SatelliteInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import compass.BitmapRenderer
import compass.CompassLabels
import com.beldetor.gpsdata.R
import com.beldetor.other.SignalColors
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class CircularSatellitesView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private val bitmapPaint = Paint()
    private val circlePaint: Paint
    private val labelPaint: Paint
    private val boldLabelPaint: Paint
    private val centerPaint: Paint
    private var labels: List<TextLabel>? = null
    private var satellites: List<SatelliteInfo> = ArrayList()
    private val matrix = Matrix()
    private var bitmap: Bitmap? = null
    private val bitmapRenderer: BitmapRenderer

    /**
     * Geometry fields, all recomputed in `onSizeChanged` and zero until the first layout.
     */
    private var diameter = 0
    private var radius = 0
    private var labelRadius = 0f
    private var satelliteRadius = 0f
    private var rotation = 0f
    /**
     * True counter-rotates each label by `-rotation` so it reads upright on screen; false turns it
     * by its own compass angle on the dial.
     */
    private var scaleParallel: Boolean
    /**
     * Half the height of the measured "360" bounds, added to the label baseline so the text sits
     * vertically centred on its point.
     */
    private val textOffset: Float
    private var textBounds = Rect()
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Current background render; cancelled on detach and on every size change.
     */
    private var job: Job? = null

    init {
        val foregroundColor =
            ThemeColors.resolve(context, R.attr.foregroundColor)
        val lightFont = Typeface.create("sans-serif-light", Typeface.NORMAL)
        val boldFont = Typeface.create("sans-serif-light", Typeface.BOLD)
        val italicFont = Typeface.create("sans-serif", Typeface.ITALIC)
        labelPaint = Paint()
        labelPaint.textAlign = Paint.Align.CENTER
        labelPaint.textSize = resources.getDimension(Dimens.compassLabelTextSize)
        labelPaint.typeface = lightFont
        labelPaint.color = foregroundColor
        labelPaint.isAntiAlias = true
        labelPaint.strokeWidth = 0f
        labelPaint.style = Paint.Style.FILL
        boldLabelPaint = Paint(labelPaint)
        boldLabelPaint.typeface = boldFont
        centerPaint = Paint(labelPaint)
        centerPaint.color = Color.BLACK
        centerPaint.typeface = italicFont
        centerPaint.textAlign = Paint.Align.LEFT
        circlePaint = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.FILL
        scaleParallel = true
        // Measures a three-digit sample label to derive the vertical text offset once.
        labelPaint.getTextBounds("360", 0, 3, textBounds)
        textOffset = textBounds.height() / 2f
        bitmapRenderer = BitmapRenderer(context)
    }

    fun setScaleParalelSetting(value: Boolean) {
        // Redraws only when the setting actually changes.
        if (scaleParallel != value) {
            scaleParallel = value
            invalidate()
        }
    }

    private fun cancelRendering() {
        job?.cancel()
    }

    private fun renderBitmap(diameter: Int, radius: Int) {
        // Renders on the Default dispatcher; `withContext` back to Main checks for cancellation
        // first, so a render cancelled by a newer size change never installs its bitmap.
        job = scope.launch(Dispatchers.Default) {
            bitmapRenderer.render(diameter, radius).apply {
                withContext(Dispatchers.Main) {
                    setBitmap(this@apply)
                }
            }
        }
    }

    /**
     * Builds a new list on each read and uses `labelRadius`, so it must be read after that radius
     * is set.
     */
    private val createLabels: List<TextLabel>
        get() {
            val list: MutableList<TextLabel> = ArrayList()
            var i = 0
            while (i < 12) {
                val angleDegrees = i * 30
                val angleRadians =
                    Math.toRadians((angleDegrees - 90).toDouble())
                val xPoint = cos(angleRadians)
                val yPoint = sin(angleRadians)
                list.add(
                    TextLabel(
                        angleDegrees.toFloat(),
                        CompassLabels.label(angleDegrees),
                        CompassLabels.isNorth(angleDegrees),
                        (labelRadius * xPoint).toFloat(),
                        (labelRadius * yPoint).toFloat()
                    )
                )
                i += 1
            }
            return list
        }

    private fun drawSatellites(canvas: Canvas) {
        for (info in satellites) {
            val azimuth = info.azimuthDegrees
            val elevation = info.elevationDegrees
            val angleRads = Math.toRadians((azimuth - 90).toDouble())
            val alpha = cos(angleRads)
            val beta = sin(angleRads)
            // Maps elevation to distance from centre: 90 degrees lands at the centre, 0 degrees on
            // the circle edge at `radius`.
            val elevationNorm =
                (radius * (1 - elevation / 90)).toDouble()
            val pointX = (alpha * elevationNorm).toFloat()
            val pointY = (beta * elevationNorm).toFloat()
            // Colour depends on whether the satellite is used in the fix and on its signal
            // strength.
            circlePaint.color =
                SignalColors.colorFor(info.isUsedInFix, info.cn0DbHz)
            canvas.drawCircle(
                pointX,
                pointY,
                satelliteRadius,
                circlePaint
            )
            val text = info.svid.toString()
            centerPaint.getTextBounds(text, 0, text.length, textBounds)
            // Subtracting the bounds centre centres the svid text on the circle, which is why this
            // paint is left aligned.
            val centerOffsetY = textBounds.exactCenterY()
            val centerOffsetX = textBounds.exactCenterX()
            // Undoes the plot rotation around the satellite point so the number stays upright.
            val displayRotation = -rotation
            // Save and restore around each rotation keep one satellite's transform from leaking
            // into the next.
            val count = canvas.save()
            canvas.rotate(displayRotation, pointX, pointY)
            try {
                canvas.drawText(
                    text,
                    pointX - centerOffsetX,
                    pointY - centerOffsetY,
                    centerPaint
                )
            } finally {
                canvas.restoreToCount(count)
            }
        }
    }

    private fun drawLabels(canvas: Canvas) {
        val currentLabels = labels
        if (currentLabels != null) {
            for (label in currentLabels) {
                val rotateDegrees =
                    if (scaleParallel) -rotation else label.angle
                val rotateX = label.x
                val rotateY = label.y
                val count = canvas.save()
                canvas.rotate(rotateDegrees, rotateX, rotateY)
                try {
                    canvas.drawText(
                        label.text,
                        label.x,
                        label.y + textOffset,
                        if (label.isEnabled) boldLabelPaint else labelPaint
                    )
                } finally {
                    canvas.restoreToCount(count)
                }
            }
        }
    }

    private fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        // Moving the bitmap by half its size centres it on the origin, which `onDraw` puts at the
        // view centre.
        matrix.setTranslate(
            -bitmap.width / 2f,
            -bitmap.height / 2f
        )
        invalidate()
    }

    private fun dpToPx(dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return dp * density
    }

    /**
     * Keeps the previous bitmap visible, centred and scaled to the new size until the new render
     * arrives; e.g. an old 392 px bitmap and a new size of 196 give a scale of 0.5.
     */
    private fun setMatrixForOldBitmap(size: Int) {
        if (bitmap == null) return
        val x = bitmap!!.width.toFloat()
        val y = bitmap!!.width.toFloat()
        matrix.setTranslate(-x / 2f, -y / 2f)
        matrix.postScale(size / x, size / y)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelRendering()
    }

    override fun onDraw(canvas: Canvas) {
        val count = canvas.save()
        try {
            // Shifting right by one halves the width and height to find the centre.
            val x = width shr 1
            val y = height shr 1
            canvas.translate(x.toFloat(), y.toFloat())
            // One rotation shared by bitmap, labels and satellites, so the whole plot turns
            // together.
            canvas.rotate(rotation)
            bitmap?.let { canvas.drawBitmap(it, matrix, bitmapPaint) }
            drawLabels(canvas)
            drawSatellites(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces a square whose side is the smaller measured dimension.
        val length =
            min(measuredWidth.toDouble(), measuredHeight.toDouble())
                .toInt()
        setMeasuredDimension(length, length)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        labelPaint.getTextBounds("360", 0, 3, textBounds)
        val labelWidth = textBounds.width().toFloat()
        val labelPadding = dpToPx(7f)

        // With a 500 px view, labelWidth 40 and 7 dp padding at density 2 (14 px): diameter = 500
        // - 2*54 = 392, radius = 196, and labelRadius = 196 + 20 + 14 = 230.
        diameter = (min(width, height) - 2 * (labelWidth + labelPadding)).toInt()
        radius = diameter / 2
        labelRadius = radius + labelWidth / 2 + labelPadding
        // Adjusts the old bitmap before cancelling so something stays drawn during the new render.
        setMatrixForOldBitmap(diameter)
        cancelRendering()
        // Views too small for labels and padding get no new render.
        if (diameter > 0) {
            renderBitmap(diameter, radius)
        }
        // Both follow integer radius division; radius 196 gives text size 28 and circle radius 24.
        centerPaint.textSize = (radius / 7).toFloat()
        satelliteRadius = (radius / 8).toFloat()
        // Rebuilt here because label positions depend on the new `labelRadius`.
        labels = createLabels
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setRotationAndRedraw(value: Double) {
        // Value is in degrees, as `canvas.rotate` expects.
        rotation = value.toFloat()
        invalidate()
    }

    fun setSatellites(satellitesList: List<SatelliteInfo>) {
        this.satellites = satellitesList
        invalidate()
    }
}
