/*
 * Draws a compass-style sky plot of GPS satellites: a disc with dashed rings and spokes is
 * rendered into a bitmap on a background task, and each onDraw then paints that bitmap turned by
 * the current heading, adds twelve degree labels and one coloured dot with its PRN number per
 * satellite. onSizeChanged derives all geometry (bitmap size, radii, satellite font size) and
 * starts the bitmap task, so nothing sized appears before the first layout. onMeasure keeps the
 * view square. Callers push data through setSatellites and setRotationAndRedraw, which only store
 * the value and request a redraw.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;

import com.beldetor.gpsdata.R;
import app.ui.ThemeColors;
import com.beldetor.other.SignalColors;

import java.util.ArrayList;
import java.util.List;

public class CircuralSatellitesView extends View {

    private List<GpsSatellite> satelitesList = new ArrayList<GpsSatellite>();
    private int width, height, mainCircleBmpSize, mainCircleRadius;
    private float satelliteRadius, fontScaleRadius;
    Rect rectangle = new Rect();
    Paint bmpPaint = new Paint();

    Paint paintBase = new Paint();

    Paint paintStroke;

    Paint fontStroke, satelliteFontStroke;

    Bitmap mainCircleBmp = null;
    private static final String PREFERENCE_PARALLEL = "preference_box_parallel";

    /**
     * Static, so each new view overwrites the theme-resolved colour for every instance.
     */
    private static int CIRCLE_BACKGROUND_COLOR;
    private Paint satelliteStroke;
    private boolean scaleIsParallel;

    /**
     * Heading in degrees: it turns the background bitmap and the canvas, and labels and PRN
     * numbers are turned back by it to stay upright.
     */
    private float rotation = 0;

    private static final String LINE_COLOR = "#ffffff";

    private AsyncTask<String, Void, Bitmap> bitmapAsyncTask;


    public CircuralSatellitesView(Context context) {
        super(context);

        CIRCLE_BACKGROUND_COLOR = ThemeColors.resolve(context, R.attr.skyCircleBackgroundColor);

        // draw bg and big circles
        paintBase.setAntiAlias(true);
        paintBase.setStrokeWidth(0);
        paintBase.setStyle(Style.FILL);
        paintBase.setColor(CIRCLE_BACKGROUND_COLOR);

        // paint used to draw small sircles and lines
        paintStroke = new Paint(paintBase);
        paintStroke.setStyle(Style.STROKE);
        paintStroke.setStrokeWidth(1.5f);
        paintStroke.setAntiAlias(true);
        paintStroke.setColor(Color.parseColor(LINE_COLOR));

        float space = getResources().getDimensionPixelSize(R.dimen.circle_lines_space);
        // Dash pattern of one space on and two off, e.g. a space of 4 px gives 4 px dashes with 8
        // px gaps.
        paintStroke.setPathEffect(new DashPathEffect(new float[]{space, 2 * space}, 0));

        Typeface robotLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

        // paint used to draw angles
        fontStroke = new Paint(paintBase);
        fontStroke.setTextAlign(Align.CENTER);
        fontStroke.setTextSize(getResources().getDimensionPixelSize(R.dimen.circle_scale_font));
        fontStroke.setTypeface(robotLight);
        fontStroke.setColor(getResources().getColor(android.R.color.darker_gray));


        Typeface robotItalic = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoLightItalic.ttf");
        // paint used to draw satellite numbers
        satelliteFontStroke = new Paint(fontStroke);
        satelliteFontStroke.setColor(Color.BLACK);
        satelliteFontStroke.setTypeface(robotItalic);
        satelliteFontStroke.setTextAlign(Align.LEFT);

        // paint used to draw satellites
        satelliteStroke = new Paint();
        satelliteStroke.setAntiAlias(true);
        satelliteStroke.setStyle(Style.FILL);

        // Read once here; the preference defaults to true when unset, and resetAndGetSettings
        // re-reads it.
        scaleIsParallel = readisScaleParallelSetting();

        matrix = new Matrix();

    }

    /**
     * Does not invalidate, so a changed setting shows on the next redraw.
     */
    public void resetAndGetSettings() {
        scaleIsParallel = readisScaleParallelSetting();
    }

    /**
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void setRotationAndRedraw(double rotateZ) {
        rotation = (float) rotateZ;
        postInvalidate();
    }

    private boolean readisScaleParallelSetting() {
        boolean isParallel = PreferenceManager.getDefaultSharedPreferences(
                getContext()).getBoolean(PREFERENCE_PARALLEL, true);
        return isParallel;
    }

    private Matrix matrix;

    @Override
    protected void onDraw(Canvas canvas) {

        // The bitmap stays null until the background task finishes, so early frames show only
        // labels and satellites.
        if (mainCircleBmp != null) {
            // draw the complete main circle
            matrix.setTranslate(
                    (width - mainCircleBmp.getWidth()) / 2,
                    (height - mainCircleBmp.getHeight()) / 2);
            // The pivot is the bitmap centre, so after centring it spins in place; e.g. a 600 px
            // view with a 500 px bitmap translates by 50 and pivots at 250,250.
            matrix.preRotate(rotation, mainCircleBmp.getWidth() / 2, mainCircleBmp.getHeight() / 2);
            canvas.drawBitmap(mainCircleBmp, matrix, bmpPaint);
        }


        // From here all coordinates are relative to the view centre.
        canvas.translate(width >> 1, height >> 1);

        canvas.rotate(rotation);

        // rysuj stopnie
        int numberOfLines = 12;
        // Twelve labels 30 degrees apart, 0 to 330, with 0 shown as N.
        int step = 360 / numberOfLines;

        for (int i = 0; i < numberOfLines; i++) {
            // Canvas angle 0 points along +x, so 90 is subtracted to put 0 at the top; i = 3 gives
            // angle 0, the right side, labelled 90.
            double angle = Math.toRadians(i * step - 90);
            double preCosine = Math.cos(angle);
            double preSine = Math.sin(angle);
            float xScale = (float) (fontScaleRadius * preCosine);
            float yScale = (float) (fontScaleRadius * preSine);
            String text = String.valueOf(i * step);
            if (i == 0)
                text = "N";
            // get the bounds of text to determine the hypotheneus of letter
            fontStroke.getTextBounds(text, 0, text.length(), rectangle);
            // Half the text height is added to y so the baseline-anchored text is centred
            // vertically on the point.
            int hypotheneus = rectangle.height() / 2;

            canvas.save();
            // Parallel labels undo the view rotation to stay level on screen; otherwise each is
            // turned by its own bearing so its top faces outward.
            if (scaleIsParallel) {
                canvas.rotate(-rotation, xScale, yScale);
            } else {
                canvas.rotate(i * step, xScale, yScale);
            }
            canvas.drawText(text, xScale, hypotheneus + yScale, fontStroke);

            // Restoring keeps one label's rotation from adding to the next.
            canvas.restore();
        }

        // draw satellites and numbers
        int satellitesCount = satelitesList.size();
        for (int i = 0; i < satellitesCount; i++) {
            GpsSatellite gpsSatellite = satelitesList.get(i);

            float azimuth = gpsSatellite.getAzimuth();
            float elevation = gpsSatellite.getElevation();
            // przesuwamy o 90 stopni bo 0 stopni nie jest na północy
            // tylko na wschodzie
            double aziumthInRadians = Math.toRadians(azimuth - 90);
            double preCosine = Math.cos(aziumthInRadians);
            double preSine = Math.sin(aziumthInRadians);

            // Elevation 90 maps to the centre and 0 to the rim; with a radius of 200, elevation 45
            // gives 100 px.
            float radiusWithElevationFactor = mainCircleRadius * (1 - elevation / 90);

            float x = (float) (radiusWithElevationFactor * preCosine);
            float y = (float) (radiusWithElevationFactor * preSine);

            // draw satellite
            satelliteStroke.setColor(SignalColors.colorFor(
                    gpsSatellite.usedInFix(), gpsSatellite.getSnr()));
            // The fill colour was just set from usedInFix and SNR, so each dot reflects its own
            // satellite.
            canvas.drawCircle(x, y, satelliteRadius, satelliteStroke);
            // draw text to satellite

            String text = String.valueOf(gpsSatellite.getPrn());
            // get the bounds of text to determine the hypotheneus of letter
            satelliteFontStroke.getTextBounds(text, 0, text.length(), rectangle);
            // The text bounds' centre, used to centre the number on the dot.
            float centerY = rectangle.exactCenterY();
            // Subtracting the bounds centre puts the text centre on the dot; exactCenterY is
            // negative because the glyphs sit above the baseline.
            float centerX = rectangle.exactCenterX();

            canvas.save();
            // Counter-rotating around the dot keeps the number upright on screen.
            canvas.rotate(-rotation, x, y);
            canvas.drawText(text, x - centerX, y - centerY, satelliteFontStroke);
            canvas.restore();
        }

    }

    /**
     * The list is kept by reference and read on every draw.
     */
    public void setSatellites(List<GpsSatellite> list) {
        this.satelitesList = list;
        postInvalidate();
    }


    /**
     * doInBackground reads mainCircleBmpSize, mainCircleRadius and the paints off the UI thread;
     * onPostExecute hands the result to the UI thread.
     */
    class AsyncCircleCreation extends AsyncTask<String, Void, Bitmap> {


        @Override
        protected Bitmap doInBackground(String... bitmaPath) {

            Bitmap mainBackground = Bitmap.createBitmap(mainCircleBmpSize,
                    mainCircleBmpSize, Bitmap.Config.ARGB_8888);
            // Without density scaling, drawBitmap draws it at its pixel size.
            mainBackground.setDensity(Bitmap.DENSITY_NONE);
            Canvas canvas = new Canvas(mainBackground);
            // translation will do the same move as translation in Matrix. It is needed to make
            // canvas calculations working relative to center
            canvas.translate(mainCircleBmpSize / 2, mainCircleBmpSize / 2);

            canvas.drawCircle(0, 0, mainCircleRadius, paintBase);
            // With the elevation mapping in onDraw, rings at 0.66 and 0.33 of the radius mark
            // about 30 and 60 degrees elevation.
            canvas.drawCircle(0, 0, mainCircleRadius * .66f, paintStroke);
            canvas.drawCircle(0, 0, mainCircleRadius * .33f, paintStroke);
            // draw lines
            int numberOfLines = 12;
            int step = 360 / numberOfLines;

            for (int i = 0; i < numberOfLines; i++) {
                double angle = Math.toRadians(i * step - 90);
                double preCosine = Math.cos(angle);
                double preSine = Math.sin(angle);
                float x = (float) (mainCircleRadius * preCosine);
                float y = (float) (mainCircleRadius * preSine);

                // Spokes every 30 degrees, lined up with the labels drawn in onDraw.
                canvas.drawLine(0, 0, x, y, paintStroke);
            }
            return mainBackground;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            mainCircleBmp = result;
            postInvalidate();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // keep the view square
        int predictedWidth = getMeasuredWidth();
        int predictedHeight = getMeasuredHeight();

        // The smaller side wins, e.g. 1080 by 1500 becomes 1080 by 1080.
        int bestFit = Math.min(predictedWidth, predictedHeight);

        setMeasuredDimension(bestFit, bestFit);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // measure the widest scale label to leave room for it around the circle
        String text = "360";
        fontStroke.getTextBounds(text, 0, text.length(), rectangle);
        // The widest label is reserved on both sides of the circle.
        float width360 = rectangle.width();
        float padding = 7;
        padding = pxFromDp(padding);


        int min = Math.min(width, height);
        // E.g. min 1080, width360 60 and 7 dp at density 3 (21 px) give 1080 - 120 - 42 = 918, a
        // radius of 459 and a label radius of 459 + 30 + 21 = 510.
        mainCircleBmpSize = (int) (min - width360 * 2 - padding * 2);
        mainCircleRadius = mainCircleBmpSize >> 1;
        fontScaleRadius = mainCircleRadius + width360 / 2 + padding;

        // A cancelled task does not reach onPostExecute, so a bitmap for the old size is not
        // published; a task still pending is not cancelled here.
        if (bitmapAsyncTask != null && bitmapAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            bitmapAsyncTask.cancel(true);
        }
        // Very small views give a non-positive size, which createBitmap rejects.
        if (mainCircleBmpSize > 0) {
            bitmapAsyncTask = new AsyncCircleCreation();
            bitmapAsyncTask.execute();
        }

        // Integer division: a radius of 459 gives text size 76 and a dot radius of 57.
        satelliteFontStroke.setTextSize(mainCircleRadius / 6);

        satelliteRadius = mainCircleRadius / 8;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    private float pxFromDp(final float dp) {
        // Converts dp to pixels with the display density, e.g. 7 dp at density 3 is 21 px.
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

}
