/*
 * Measures how far a string rises above its baseline, using the bounds a paint reports for that
 * text.
 */
package app.overlay.label;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Paint;
import android.graphics.Rect;

public final class TextHeightMeasurer {
    /**
     * One buffer reused by every call.
     */
    private final Rect textBounds = new Rect();

    // Height of the text above its baseline.
    public final int measureAscent(String text, Paint fontPaint) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fontPaint, "fontPaint");
        fontPaint.getTextBounds(text, 0, text.length(), this.textBounds);
        // Bounds top lies above the baseline and is negative, so a top of -12 gives 12.
        return -this.textBounds.top;
    }
}
