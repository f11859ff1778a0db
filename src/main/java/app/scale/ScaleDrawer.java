/*
 * Draws a scale of stripNum horizontal bands over mapHeight pixels. The lines between bands carry
 * percentage labels and grow more opaque toward the bottom, and a fully opaque line closes the
 * bottom edge.
 */
package app.scale;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class ScaleDrawer {
    public final void drawScale(Canvas canvas, int stripNum, int mapHeight, int scaleWidth, Paint scalePaint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(scalePaint, "scalePaint");
        float stripHeight = ((float) mapHeight) / ((float) stripNum);
        // Integer division, so stripNum must be positive; zero throws ArithmeticException here.
        // With stripNum 4, lines i=1..3 get labels 75, 50 and 25 and alphas 50, 100 and 150.
        int stripScale = 100 / stripNum;
        float alphaStep = 200.0f / stripNum;
        for (int i = 1; i < stripNum; i++) {
            float currLineY = i * stripHeight;
            scalePaint.setAlpha((int) (i * alphaStep));
            canvas.drawRect(0.0f, currLineY, scaleWidth, currLineY + 1.0f, scalePaint);
            // The label sits 2 px above its line, anchored at x = scaleWidth - 2.
            canvas.drawText(String.valueOf((stripNum - i) * stripScale), scaleWidth - 2, currLineY - 2.0f, scalePaint);
        }
        float bottomLineY = stripNum * stripHeight;
        scalePaint.setAlpha(255);
        canvas.drawRect(0.0f, bottomLineY, scaleWidth, 1.0f + bottomLineY, scalePaint);
    }
}
