/*
 * Draws a tinted world map in a linear longitude/latitude projection, fitted and centered in the
 * view. On the map it places a sun icon at the position Sun.getPosition reports, a translucent
 * daylight region bounded by the terminator, and an optional ring-and-dot marker set through
 * setLocation. The sun position and terminator points are computed once in the constructor from
 * the current time. onMeasure keeps a 2:1 shape, then onSizeChanged decodes the map at the new
 * size and paints the sun and daylight into that bitmap, so onDraw only draws the prepared bitmap
 * and the marker. recycleBitmaps frees the bitmaps until the next non-empty size change.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import astro.AstroTime;
import astro.GeoPoint;
import astro.Sun;
import astro.Terminator;

import com.beldetor.gpsdata.R;

import java.util.AbstractList;
import java.util.Collections;

import app.res.Dimens;
import app.res.Drawables;
import app.res.Integers;

import com.beldetor.other.SignalColors;

import app.ui.ThemeColors;


public class SunMapView extends View {

    /**
     * Marker position in degrees, set by setLocation; it is drawn only once hasTarget is true.
     */
    double targetLatitude = 0;
    double targetLongitude = 0;
    /**
     * Sun latitude and longitude in degrees, converted with Math.toDegrees and fixed at
     * construction. drawDaylight places the sun icon from them and uses the latitude's sign to
     * choose which side to fill.
     */
    double latitude;
    double longitude;
    /**
     * Terminator points, sorted in the constructor; drawDaylight joins them in this order between
     * the left and right map edges.
     */
    AbstractList<GeoPoint> points;

    private boolean hasTarget = false;
    private int viewWidth, viewHeight;
    private final int outerRadius;
    private final int innerRadius;
    private final int filterColor;
    private final Paint dotPaint;
    private final Paint ringPaint;
    private final Paint bitmapPaint;
    private final Paint mapPaint;
    private final Paint pathPaint;
    private final Path daylightPath;
    /**
     * Shared decode options: the constructor fills in only the bounds, and createScaledBitmap then
     * changes and reuses the same object for the real decode.
     */
    private BitmapFactory.Options optionsMap;
    private Bitmap mapBitmap;
    private Bitmap sunBitmap;


    public SunMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        optionsMap = new BitmapFactory.Options();
        optionsMap.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeResource(getResources(), Drawables.worldMap, optionsMap);

        int locColor = ThemeColors.resolve(context, R.attr.locationColor);
        int filterColor = ThemeColors.resolve(context, R.attr.contentColor);
        outerRadius = getResources().getDimensionPixelSize(Dimens.locationRingRadius);
        innerRadius = getResources().getDimensionPixelSize(Dimens.locationDotRadius);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(locColor);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.GRAY);
        ringPaint.setStrokeWidth(2);
        ringPaint.setStyle(Paint.Style.STROKE);

        this.filterColor = filterColor;
        bitmapPaint = new Paint();
        mapPaint = new Paint();

        pathPaint = new Paint();
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pathPaint.setColor(ColorUtils.setAlphaComponent(ThemeColors.resolve(context, R.attr.daylightColor), getResources().getInteger(Integers.daylightAlpha)));

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStrokeWidth(2);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setColor(SignalColors.INSTANCE.shadedColorFor(99, 255, 0.93f));

        daylightPath = new Path();

        // Time is sampled once here, so the sun and daylight show the moment the view was created,
        // not the moment it is drawn.
        AstroTime tnow = new AstroTime();
        tnow.setNow();

        Sun sun = new Sun(tnow.getTime());
        double[] adec = sun.getPosition();
        latitude = Math.toDegrees(adec[0]);
        longitude = Math.toDegrees(adec[1]);
        double[] coords = sun.getCoordinates();
        points = Terminator.calculate(coords[0], coords[1], coords[2], 120);
        // Sorted in place by GeoPoint's natural order so drawDaylight can join the points as a
        // single outline.
        Collections.sort(points);
    }

    /**
     * Paints directly onto mapBitmap, so both bitmaps must already be loaded, and it has to run
     * again after every reload.
     */
    private void drawDaylight() {
        Canvas c = new Canvas(mapBitmap);

        GeoPoint p;
        int w2 = mapBitmap.getWidth() >> 1;
        int h2 = mapBitmap.getHeight() >> 1;

        double sxry = latitude / 90;
        double sxrx = longitude / 180;
        
        // Pixel coordinates follow x = w2 + w2·lon/180 and y = h2 − h2·lat/90. On a 400×200
        // bitmap, lon 90 and lat 45 give x 300 and y 50; the sun icon is shifted by half its size
        // so that it is centered there.
        float xSun = (float) (mapBitmap.getWidth() / 2 + (mapBitmap.getWidth() / 2 * sxrx)) - sunBitmap.getWidth() / 2;
        float ySun = (float) (h2 - (h2 * sxry)) - sunBitmap.getHeight() / 2;

        c.drawBitmap(sunBitmap, xSun, ySun, bitmapPaint);

        // The first terminator point gives the y at which the outline leaves the left edge.
        p = points.get(0);
        double prx = p.getLongitude() / 180;
        float fx = (float) (w2 + (w2 * prx));
        float fy = (float) (h2 - (h2 * (p.getLatitude() / 90)));


        // The outline starts at the top-left corner when the sun's latitude is positive, otherwise
        // at the bottom-left. rMoveTo lands there because the path is empty, as it is reset after
        // each use.
        if (latitude > 0)
            daylightPath.rMoveTo(0, 0);
        else daylightPath.rMoveTo(0, mapBitmap.getHeight());

        // From the chosen corner the outline runs along the left edge to that y, then continues
        // into the terminator points.
        daylightPath.lineTo(0, fy);
        daylightPath.lineTo(fx, fy);

        for(int i = 0; i < points.size(); i++) {
            p = points.get(i);
            prx = p.getLongitude() / 180;
            float x = (float) (w2 + (w2 * prx));
            float y = (float) (h2 - (h2 * (p.getLatitude() / 90)));
            daylightPath.lineTo(x, y);
        }

        // The last point's y is where the outline meets the right edge. It then closes at the
        // corner on the same side as the start, so the fill spans from the terminator to the top
        // edge when the sun's latitude is positive, and to the bottom edge otherwise.
        p = points.get(points.size() - 1);
        float lasty = (float) (h2 - (h2 * (p.getLatitude() / 90)));

        daylightPath.lineTo(mapBitmap.getWidth(), lasty);

        if (latitude > 0)
            daylightPath.lineTo(mapBitmap.getWidth(), 0);
        else daylightPath.lineTo(mapBitmap.getWidth(), mapBitmap.getHeight());

        c.drawPath(daylightPath, pathPaint);
        daylightPath.reset();
    }

    /**
     * Returns the divisor that fits the image inside reqWidth×reqHeight while keeping its aspect
     * ratio; the side that is relatively larger decides. For a 2000×1000 image and a 500×500
     * request, 1 < 2 picks the width ratio, 4, giving 500×250.
     */
    public static float calculateScale(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        float widthRatio = (float) options.outWidth / reqWidth;
        float heightRatio = (float) options.outHeight / reqHeight;
        float scale;

        if (((float) reqWidth / (float) reqHeight) < ((float) options.outWidth / (float) options.outHeight)) {
            scale = widthRatio;
        } else {
            scale = heightRatio;
        }
        return scale;
    }

    /**
     * Decodes the map, subsampling it when it is more than twice too large, then redraws it
     * through mapPaint into a new ARGB bitmap of the fitted size; that redraw is what applies the
     * tint.
     */
    private Bitmap createScaledBitmap(int width, int height) {
        float scale = calculateScale(optionsMap, width, height);
        if (scale > 2f) {
            // inSampleSize reduces decode memory for large maps; whatever scaling remains is done
            // by the canvas draw below.
            optionsMap.inSampleSize = (int) scale;
        }
        optionsMap.inMutable = true;
        optionsMap.inDither = false;
        optionsMap.inPreferredConfig = Bitmap.Config.ARGB_8888;
        optionsMap.inJustDecodeBounds = false;
        Bitmap decodedBitmap = BitmapFactory.decodeResource(getResources(), Drawables.worldMap, optionsMap);

        // After a real decode, outWidth and outHeight hold the decoded size, so the scale is
        // recomputed against it: a 4× subsampled 500×250 decode for a 500×500 view gives a scale
        // of 1.
        scale = calculateScale(optionsMap, width, height);
        Bitmap scaledBmp = Bitmap.createBitmap((int)(optionsMap.outWidth / scale), (int)(optionsMap.outHeight / scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBmp);

        Rect srcRect = new Rect(0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight());
        Rect dstRect = new Rect(0, 0, scaledBmp.getWidth(), scaledBmp.getHeight()); // Cały canvas

        // The SRC_IN filter on mapPaint gives every map pixel filterColor while keeping its alpha.
        canvas.drawBitmap(decodedBitmap, srcRect, dstRect, mapPaint);
        return scaledBmp;
    }

    private void loadBitmaps() {
        // The filter must already be on mapPaint when createScaledBitmap draws through it.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
        mapPaint.setColorFilter(filter);
        // Uses the view size that onSizeChanged stores just before calling this.
        mapBitmap = createScaledBitmap(viewWidth, viewHeight);
        sunBitmap = BitmapFactory.decodeResource(getResources(), Drawables.sun);
    }

    /**
     * Latitude and longitude are in degrees; values outside ±90 and ±180 put the marker outside
     * the map area.
     */
    public void setLocation(double lat, double lon) {
        targetLatitude = lat;
        targetLongitude = lon;
        hasTarget = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        if(mapBitmap != null) {

            int w2 = mapBitmap.getWidth() >> 1;
            int h2 = mapBitmap.getHeight() >> 1;

            // Shift binds more loosely than subtraction, so this is (viewWidth − mapWidth) / 2,
            // which centers the map: a view of 600 and a map of 500 give 50.
            int cx = viewWidth - mapBitmap.getWidth() >> 1;
            int cy = viewHeight - mapBitmap.getHeight() >> 1;
            canvas.translate(cx, cy);

            canvas.drawBitmap(mapBitmap, 0, 0, bitmapPaint);

            // Uses the same projection as drawDaylight; the ring is drawn before the dot so the
            // dot sits on top.
            if (hasTarget) {
                double myRY = targetLatitude / 90; // -1 do 1
                double myRX = targetLongitude / 180; // -1 do 1

                float targetX = (float) (w2 + (w2 * myRX));
                float targetY = (float) (h2 - (h2 * myRY));

                canvas.drawCircle(targetX, targetY, outerRadius, ringPaint);
                canvas.drawCircle(targetX, targetY, innerRadius, dotPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Any mode other than EXACTLY, meaning AT_MOST or UNSPECIFIED, leaves that side free to be
        // derived.
        boolean wrapWidth = widthMode != MeasureSpec.EXACTLY;
        boolean wrapHeight = heightMode != MeasureSpec.EXACTLY;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // With neither side fixed there is no reference size, so default View measuring applies.
        if (wrapWidth && wrapHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        boolean noWidth = wrapWidth || width == 0;
        boolean noHeight = wrapHeight || height == 0;

        // Keeps the map at a 2:1 aspect ratio.
        if (noWidth && noHeight) {
            if ((float) width / height > 2.0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * 2.0), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / 2.0), MeasureSpec.EXACTLY);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        } else if (noWidth) {
            // Only the height is usable, so the width becomes twice the height: 300 gives 600.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * 2.0), MeasureSpec.EXACTLY);
        } else {
            // The width is fixed and non-zero, so the height becomes half of it, for example 1000
            // gives 500, even when the height was exact too.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / 2.0), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Layout editor previews skip loading bitmaps, just as onDraw skips drawing.
        if (isInEditMode()) {
            super.onSizeChanged(w, h, oldw, oldh);
            return;
        }
        // Stored before loadBitmaps, which sizes the map from these fields.
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
        // Order matters: drawDaylight paints onto the map just decoded. Each size change to a
        // non-empty size rebuilds both bitmaps and the daylight.
        if (w > 0 && h > 0) {
            loadBitmaps();
            drawDaylight();
        }
    }

    /** Frees the map and sun bitmaps; the next size change loads them again. */
    public void recycleBitmaps() {
        if (mapBitmap != null) {
            mapBitmap.recycle();
            // While mapBitmap is null, onDraw draws nothing.
            mapBitmap = null;
        }
        if (sunBitmap != null) {
            sunBitmap.recycle();
            sunBitmap = null;
        }
    }
}
