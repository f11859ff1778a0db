/*
 * Draws a compass dial: a background bitmap (a filled circle with a white arrow pointing up)
 * centred in the view, then a green marker arc and twelve bearing labels every 30 degrees, which
 * turn with the current rotation. onSizeChanged derives the circle radius and label radius from
 * the view size and the width of the text "360". It then starts an AsyncTask that renders the
 * bitmap off the UI thread, and onPostExecute stores the result and redraws. setRotationAndRedraw
 * and setSatellites post redraws, so they may be called from other threads. A saved preference
 * chooses whether labels stay upright or follow the dial.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;

import com.beldetor.gpsdata.R;

import java.util.ArrayList;
import java.util.List;

public class CircuralCompassView extends View {
    private List<GpsSatellite> satelitesList = new ArrayList<>();

    Rect rectangle = new Rect();
    Paint bmpPaint = new Paint();

    Paint paintBase = new Paint();
    Paint paintStroke;
    Paint fontStroke;
    Paint satelliteFontStroke;
    private Paint satelliteStroke;

    /**
     * Stays null until the background task finishes, and onDraw skips it until then.
     */
    Bitmap mainCircleBmp = null;
    private float rotation = 0f;
    private int width;
    private int height;
    private int mainCircleRadius;
    private int mainCircleBmpSize;
    /**
     * Distance from the centre to each label's centre, just beyond the circle edge.
     */
    private float fontScaleRadius;
    /**
     * When true, each label is counter-rotated to stay upright on screen; otherwise it is turned
     * to its own bearing.
     */
    private boolean scaleIsParallel;
    private Matrix matrix;
    private float satelliteRadius;

    /**
     * Kept so that a render still running can be cancelled when the size changes again.
     */
    private AsyncTask<String, Void, Bitmap> bitmapAsyncTask;

    private static final String PREFERENCE_PARALLEL = "preference_box_parallel";
    private static final String CIRCLE_BACKGROUND = "#00c7ff";
    private static final String LINE_COLOR = "#ffffff";

    public CircuralCompassView(Context context) {
        super(context);

        paintBase.setAntiAlias(true);
        paintBase.setStrokeWidth(0);
        paintBase.setStyle(Paint.Style.FILL);
        paintBase.setColor(Color.parseColor(CIRCLE_BACKGROUND));

        paintStroke = new Paint(paintBase);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(1.5f);
        paintStroke.setAntiAlias(true);
        paintStroke.setColor(Color.parseColor(LINE_COLOR));
        float value = getResources().getDimensionPixelSize(R.dimen.circle_lines_space);
        // Dashes one spacing long separated by gaps twice that long, e.g. 4 px dashes with 8 px
        // gaps.
        paintStroke.setPathEffect(new DashPathEffect(new float[]{value, 2 * value}, 0));

        Typeface roboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

        fontStroke = new Paint(paintBase);
        fontStroke.setTextAlign(Paint.Align.CENTER);
        fontStroke.setTextSize(getResources().getDimensionPixelSize(R.dimen.circle_scale_font));
        fontStroke.setTypeface(roboto);
        fontStroke.setColor(getResources().getColor(android.R.color.darker_gray));

        Typeface robotoItalic = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoLightItalic.ttf");

        satelliteFontStroke = new Paint(fontStroke);
        satelliteFontStroke.setColor(Color.BLACK);
        satelliteFontStroke.setTypeface(robotoItalic);
        satelliteFontStroke.setTextAlign(Paint.Align.LEFT);

        satelliteStroke = new Paint();
        satelliteStroke.setAntiAlias(true);
        satelliteStroke.setStyle(Paint.Style.FILL);

        // The preference is read only here, so a change applies only to views created afterwards;
        // it defaults to true.
        scaleIsParallel = readisScaleParallelSetting();
        matrix = new Matrix();
    }

    /**
     * The value is in degrees, applied clockwise to the dial around the view centre.
     */
    public void setRotationAndRedraw(double rotation) {
        this.rotation = (float) rotation;
        postInvalidate();
    }

    private boolean readisScaleParallelSetting() {
        boolean isParallel = PreferenceManager.getDefaultSharedPreferences(this.getContext())
                .getBoolean(PREFERENCE_PARALLEL, true);
        return isParallel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mainCircleBmp != null) {
            // Centres the bitmap in the view; it is drawn before the canvas is translated and
            // rotated, so it does not turn with the rotation.
            matrix.setTranslate((this.width - this.mainCircleBmp.getWidth()) / 2, (this.height - this.mainCircleBmp.getHeight()) / 2);
            canvas.drawBitmap(mainCircleBmp, matrix, bmpPaint);
        }

        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.GREEN);
        p.setStrokeWidth(20);

        int radius = 20;
        int scaleLines = 12;
        int angle = 360 / scaleLines;

        // Moves the origin to the view centre (width >> 1 is width / 2), so the arc and labels
        // below are laid out around (0, 0) and turn with rotation.
        canvas.translate(this.width >> 1, this.height >> 1);
        canvas.rotate(rotation);
        // The marker sits on a circle 20 px inside the main radius and spans 15 degrees; it starts
        // at canvas angle 30, which is bearing 120 once the 90-degree offset from 3 o'clock is
        // taken off.
        canvas.drawArc(new RectF(-this.mainCircleRadius + radius, -this.mainCircleRadius + radius,
                        this.mainCircleRadius - radius, this.mainCircleRadius - radius),
                120 - 90, 15, false, p);

        for (int i = 0; i < scaleLines; i++) {
            // Label i sits at bearing 30 * i, and subtracting 90 converts that to canvas angles so
            // i = 0 is at the top; i = 3 gives 0 radians, to the right at (fontScaleRadius, 0).
            double currentAngleInRadians = Math.toRadians(30 * i - 90);
            double preCosine = Math.cos(currentAngleInRadians);
            double preSine = Math.sin(currentAngleInRadians);
            float xScale = (float) (this.fontScaleRadius * preCosine);
            float yScale = (float) (this.fontScaleRadius * preSine);
            String text = String.valueOf(angle * i);

            if (i == 0) {
                text = "N";
            }

            fontStroke.getTextBounds(text, 0, text.length(), rectangle);
            // drawText places the baseline at y, so adding half the text height (rounded down)
            // roughly centres the label vertically on its point.
            float heightFactorY = rectangle.height() / 2;

            // save and restore keep each label's rotation from adding up into the next label.
            canvas.save();
            if (scaleIsParallel) {
                canvas.rotate(-rotation, xScale, yScale);
            } else {
                // Turns the text to its bearing around its own point, so the tops of the labels
                // face away from the centre.
                canvas.rotate(angle * i, xScale, yScale);
            }

            canvas.drawText(text, xScale, yScale + heightFactorY, fontStroke);
            canvas.restore();
        }
    }

    public void setSatellites(List<GpsSatellite> list) {
        // Keeps the caller's list as given and posts a redraw.
        this.satelitesList = list;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = 0;
        int desiredHeight = 0;

        desiredWidth = getMeasuredWidth();
        desiredHeight = getMeasuredHeight();

        int chosenDimension = Math.min(desiredWidth, desiredHeight);

        // The smaller measured side is used for both dimensions, so the dial is square.
        setMeasuredDimension(chosenDimension, chosenDimension);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;

        // The text "360" sets how much margin the labels need outside the circle.
        String tmpString = "360";
        fontStroke.getTextBounds(tmpString, 0, tmpString.length(), rectangle);

        float textWidth = rectangle.width();

        float space = pxFromDp(7);
        // The diameter is the smaller side minus one label width and a 7 dp gap on each side; a
        // 600 px view with 60 px text width and a 14 px gap (density 2) gives 600 - 120 - 28 =
        // 452, radius 226.
        this.mainCircleBmpSize = (int) (Math.min(width, height) - textWidth * 2 - space * 2);
        this.mainCircleRadius = this.mainCircleBmpSize >> 1;

        // Labels are centred half a label width plus the gap beyond the edge: 226 + 30 + 14 = 270
        // in the example, so a label reaches 300, the view edge.
        this.fontScaleRadius = mainCircleRadius + textWidth / 2 + space;

        if (bitmapAsyncTask != null &&
                bitmapAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            // A cancelled AsyncTask does not call onPostExecute, so a bitmap for the old size is
            // never stored.
            bitmapAsyncTask.cancel(true);
        }

        // A small view can give a size of zero or less, which createBitmap rejects, so no task is
        // started then.
        if (mainCircleBmpSize > 0) {
            bitmapAsyncTask = new AsyncCircleCreation();
            bitmapAsyncTask.execute();
        }

        // Satellite text size and dot radius scale with the circle: radius 226 gives 37 and 28
        // with integer division.
        satelliteFontStroke.setTextSize((mainCircleRadius / 6));
        this.satelliteRadius = (mainCircleRadius / 8);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /*
    ASYNC TASK FOR GENERATING BACKGROUND IMAGE
 */
    class AsyncCircleCreation extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            // Reads the outer view's size fields when it runs, so it draws at whatever size
            // onSizeChanged last set.
            Bitmap mainBackground = Bitmap.createBitmap(mainCircleBmpSize, mainCircleBmpSize,
                    Bitmap.Config.ARGB_8888);
            mainBackground.setDensity(Bitmap.DENSITY_NONE);
            Canvas canvas = new Canvas(mainBackground);
            canvas.translate(mainCircleBmpSize / 2, mainCircleBmpSize / 2);

            canvas.drawCircle(0, 0, mainCircleRadius, paintBase);

            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.WHITE);
            p.setStrokeWidth(20);

            double angle = Math.toRadians(30);

            double preCosine = Math.cos(angle);
            double preSine = Math.sin(angle);

            // The arrow's base corners lie a quarter of the bitmap size from the centre, 30
            // degrees below horizontal (canvas y grows downward) and mirrored left and right; its
            // tip is 70% of the radius above the centre.
            float x = (float) (((mainCircleBmpSize / 4) * preCosine));
            float y = (float) (((mainCircleBmpSize / 4) * preSine));

            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(x, y);
            path.lineTo(0, -((mainCircleBmpSize / 2) * 0.7f));
            path.lineTo(-x, y);
            path.lineTo(0, 0);

            canvas.drawPath(path, p);

            return mainBackground;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // This runs on the UI thread, so assigning the field here does not race with onDraw.
            mainCircleBmp = bitmap;
            postInvalidate();
        }
    }

    /**
     * Converts dp to pixels, e.g. 7 dp at density 2 gives 14 px.
     */
    private float pxFromDp(final float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }
}
