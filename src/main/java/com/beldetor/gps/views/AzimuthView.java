/*
 * Draws an azimuth dial as a ring split at the top: a 3-pixel arc runs clockwise from 12 o'clock
 * through the current angle in degrees, and a 1-pixel arc closes the rest of the circle. setAngle
 * stores a new angle and asks for a redraw. onDraw reads that angle with one shared paint.
 * onMeasure forces the view to a square, so the arcs form a circle.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AzimuthView extends View {
    private int height;
    private int width;
    /**
     * Sweep in degrees clockwise from the top; until setAngle is called, three quarters of the
     * ring is drawn thick.
     */
    private double angle = 270;
    private Paint nightPaint = new Paint();

    public AzimuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nightPaint.setStrokeJoin(Paint.Join.ROUND);    // set the join to round
        nightPaint.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        nightPaint.setAntiAlias(true);
        nightPaint.setStrokeWidth(3);
        nightPaint.setStyle(Paint.Style.STROKE);
        nightPaint.setColor(Color.argb(60, 10, 10, 50));
    }

    public AzimuthView(Context context) {
        this(context, null);
    }

    public void setAngle(double angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            // The clip bounds are inset by 3 pixels because the 3-pixel stroke is centred on the
            // oval and would otherwise be clipped at the edges.
            RectF rect = new RectF(canvas.getClipBounds());
            rect.inset(3, 3);
            // The width is set again on every draw because the second arc leaves the shared paint
            // at 1 pixel.
            nightPaint.setStrokeWidth(3);
            canvas.drawArc(rect, -90, (float) angle, false, nightPaint);
            nightPaint.setStrokeWidth(1);
            // Canvas angles start at 3 o'clock, so -90 means 12 o'clock; angle 90 gives a thick
            // arc from 12 to 3 and a thin arc of 270 degrees from 3 back to 12.
            canvas.drawArc(rect, -90 + (float) angle, 360 - (float) angle, false, nightPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = 0;
        int desiredHeight = 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        desiredWidth = getMeasuredWidth();
        desiredHeight = getMeasuredHeight();

        // Taking the smaller side makes the view square, e.g. 400 by 300 becomes 300 by 300.
        int chosenDimension = Math.min(desiredWidth, desiredHeight);

        setMeasuredDimension(chosenDimension, chosenDimension);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isInEditMode()) {
            super.onSizeChanged(w, h, oldw, oldh);
            return;
        }

        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
