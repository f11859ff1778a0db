/*
 * Draws an elevation indicator: a baseline along the bottom edge, and a line rising from its left
 * end at the current angle in degrees above horizontal, as long as the view is tall. setAngle
 * stores the angle and asks for a redraw. onMeasure makes the view square. The stroke width comes
 * from a dimension resource and is kept for placing the baseline.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beldetor.gpsdata.R;

public class ElevationView extends View {
    private int height;
    private int width;
    /**
     * Until setAngle is called, a 45-degree line is drawn.
     */
    private double angle = 45;
    private Paint nightPaint = new Paint();
    private float lineWidth;

    public ElevationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nightPaint.setStrokeJoin(Paint.Join.ROUND);    // set the join to round
        nightPaint.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        nightPaint.setAntiAlias(true);

        // Kept in a field because onDraw uses it to raise the baseline by half a stroke.
        lineWidth = getResources().getDimension(R.dimen.elevation_line_width);
        nightPaint.setStrokeWidth(lineWidth);
        nightPaint.setStyle(Paint.Style.STROKE);
        nightPaint.setColor(Color.argb(60, 10, 10, 50));
    }

    public ElevationView(Context context) {
        this(context, null);
    }

    public void setAngle(double angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            // The stroke is centred on the line, so lifting it by half the width keeps the whole
            // stroke inside the view instead of clipping half of it at the bottom.
            float horizontalLineHeight = getHeight() - (lineWidth / 2);
            canvas.drawLine(0, horizontalLineHeight, getWidth(), horizontalLineHeight, nightPaint);

            // The angled line's length is getHeight(); a height of 200 at 30 degrees gives
            // opposite 100 and adjacent about 173, so the line ends 173 px right and 100 px up,
            // and 90 degrees makes it vertical.
            double alphaRadians = Math.toRadians(angle);
            float opposite = (float) (getHeight() * Math.sin(alphaRadians));
            float adjacent = (float) (getHeight() * Math.cos(alphaRadians));
            
            // The rise is subtracted because canvas y increases downward.
            canvas.drawLine(0, horizontalLineHeight, adjacent, horizontalLineHeight - opposite, nightPaint);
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

        // Width is made equal to height, so adjacent, at most the height, never passes the right
        // edge for angles from 0 to 90 degrees.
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
