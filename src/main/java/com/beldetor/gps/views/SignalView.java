/*
 * Draws a horizontal strength bar whose filled width is the strength as a percentage of the view
 * width, colored by SignalColors as if the satellite were used in a fix, with a one-pixel
 * translucent line along the bottom edge.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beldetor.other.SignalColors;

public final class SignalView extends View {
    private final Paint fillPaint;
    private final Paint backgroundPaint;
    private float strength;

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strength = 45.0f;
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(Color.parseColor("#44cccccc"));
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        // For example, a width of 300 gives 3 px per unit, so the default strength of 45 fills 135
        // px, or 136 with the extra pixel.
        float pixelsPerUnit = getWidth() / 100.0f;
        float filledWidth = this.strength * pixelsPerUnit;
        this.fillPaint.setColor(SignalColors.INSTANCE.colorFor(true, this.strength));
        canvas.drawRect(0.0f, 0.0f, filledWidth + 1, getHeight(), this.fillPaint);
        canvas.drawRect(0.0f, getHeight() - 1, getWidth(), getHeight(), this.backgroundPaint);
    }

    public final void setStrength(float strength) {
        // Redraws only when the value changes; postInvalidate also works when called off the UI
        // thread.
        if (this.strength != strength) {
            this.strength = strength;
            postInvalidate();
        }
    }
}
