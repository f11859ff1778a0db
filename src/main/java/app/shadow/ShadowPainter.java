/*
 * Draws soft shadows onto a Canvas in two ways: drawCorner fills an arc with a radial gradient,
 * and drawEdge fills a rectangle with a linear gradient. Both fade between three alpha levels of
 * one shadow color. setShadowColor derives those levels; the constructor calls it, and later calls
 * change the color for both methods. The gradient stop and color arrays are static and overwritten
 * on every draw. Each draw wraps its transform in canvas.save and restore.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * Stores shared instances of {@link Path} and {@link Paint} to draw
 * shadows on to canvases, then handles the actual drawing process.
 */
public class ShadowPainter  {
    /**
     * drawCorner overwrites indices 1 and 2 on every call, and because the array is static, all
     * instances share it.
     */
    private static final float[] radialStops = new float[] {0, 0, 0.5f, 1};
    private static final float[] linearStops = new float[] {0, 0.5f, 1};

    private int darkColor;
    private int midColor;
    private int lightColor;

    private static final int[] radialColors = new int[4];
    private static final int[] linearColors = new int[3];

    private final Path path = new Path();
    private final Paint erasePaint = new Paint();
    private final Paint colorPaint = new Paint();
    private final Paint radialPaint;
    private final Paint linearPaint;

    public ShadowPainter() {
        this(Color.BLACK);
    }

    public ShadowPainter(int color) {
        setShadowColor(color);

        erasePaint.setColor(Color.TRANSPARENT);

        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    public void drawCorner(Canvas canvas, Matrix transform, RectF borderRect, int shadowRadius, float startAngle, float sweepAngle) {
        // A negative sweep selects the straight-corner branch, which skips the inner clip and
        // reverses the color order so the dark end lies at the outer radius.
        boolean straightCorners = sweepAngle < 0;

        final Path innerPath;
        if (straightCorners) {
            innerPath = null;
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = lightColor;
            radialColors[2] = midColor;
            radialColors[3] = darkColor;
        }
        else {
            innerPath = path;
            innerPath.rewind();
            innerPath.moveTo(borderRect.centerX(), borderRect.centerY());
            innerPath.arcTo(borderRect, startAngle, sweepAngle);
            innerPath.close();

            // Grows the rect by shadowRadius on every side, so the gradient radius covers the
            // inner arc plus the shadow band.
            borderRect.inset(-shadowRadius, -shadowRadius);
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = darkColor;
            radialColors[2] = midColor;
            radialColors[3] = lightColor;
        }

        float radius = borderRect.width() / 2;
        if (radius <= 0) {
            return;
        }

        // Fraction of the radius where the shadow band starts. For width 40 and shadowRadius 10,
        // radius is 20, p is 0.5 and the stops become 0, 0.5, 0.75, 1.
        float p = 1f - (float) shadowRadius / radius;

        radialStops[1] = p;
        radialStops[2] = p + (1-p)/2;

        Shader shader = new RadialGradient(borderRect.centerX(), borderRect.centerY(),
                radius, radialColors, radialStops, Shader.TileMode.CLAMP);

        radialPaint.setShader(shader);

        canvas.save();
        canvas.concat(transform);

        // Scales y by height over width, so the circular gradient stretches to the rect's aspect
        // ratio.
        canvas.scale(1.0f, borderRect.height()/borderRect.width());

        if (!straightCorners) {
            // Clipping out the inner wedge keeps the gradient off the shape itself and leaves only
            // the band outside it.
            canvas.clipPath(innerPath, Region.Op.DIFFERENCE);
            canvas.drawPath(innerPath, erasePaint);
        }

        canvas.drawArc(borderRect, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix transform, RectF rect, int shadowRadius) {
        // Extends the rect down by shadowRadius, then shifts it up by the same amount; top 0 and
        // bottom 10 with radius 4 become top -4 and bottom 10.
        rect.bottom += shadowRadius;
        rect.offset(0, -shadowRadius);

        linearColors[0] = lightColor;
        linearColors[1] = midColor;
        linearColors[2] = darkColor;

        float centerX = rect.left;
        Shader shader = new LinearGradient(centerX, rect.top, centerX, rect.bottom,
                linearColors, linearStops, Shader.TileMode.CLAMP);

        linearPaint.setShader(shader);

        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(rect, linearPaint);
        canvas.restore();
    }

    public Paint getColorPaint() {
        return colorPaint;
    }

    public void setShadowColor(int color) {
        darkColor = ColorUtils.setAlphaComponent(color, 68);
        midColor = ColorUtils.setAlphaComponent(color,20);
        lightColor = ColorUtils.setAlphaComponent(color, 0);

        colorPaint.setColor(darkColor);
    }
}
