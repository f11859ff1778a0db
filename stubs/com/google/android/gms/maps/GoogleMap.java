/*
 * Unlike the SDK's GoogleMap, this stub applies each camera change in one step, checks no location
 * permission, parses no style and draws its placeholder without tilt or bearing.
 */
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SDK's GoogleMap (its renderer lives in Google Play services, which no
 * machine here has). It keeps what the app sets (camera, zoom range, map type, markers, padding,
 * style, the my-location layer and its LocationSource, the UiSettings flags), moves its camera as
 * asked, calls the camera listeners and draws a plain placeholder: a fill by map type, the camera
 * target, the markers and the my-location fix, placed with the Web Mercator projection.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private View view;

    private final LocationSource.OnLocationChangedListener myLocationListener = location -> {
        myLocation = location;
        invalidate();
    };

    GoogleMap() {
    }

    void attachView(View view) {
        this.view = view;
    }

    private void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Both zoom bounds are fixed here, whereas the SDK's maximum varies with the camera's location
     * and the map type.
     */
    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * The camera reaches its new position on the main thread after this call, as an animation
     * would: move started (by the app), new position, camera idle, then the callback.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored: the change lands in one posted step and onCancel is never called,
        // whereas the SDK animates over the duration and cancels the animation if another move
        // interrupts it.
        mainHandler.post(() -> {
            if (onCameraMoveStartedListener != null) {
                onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
            CameraPosition next = update.applyTo(cameraPosition);
            float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
            cameraPosition = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
            invalidate();
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        invalidate();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        invalidate();
    }

    /**
     * Always true here, since nothing is parsed; the SDK returns false when the style JSON has
     * problems.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The my-location layer takes its fixes from the LocationSource while it is enabled. */
    public void setMyLocationEnabled(boolean enabled) {
        // No permission is checked here, where the SDK throws SecurityException without location
        // permission; with no LocationSource set no fix ever shows, where the SDK falls back to
        // its own location provider.
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
        invalidate();
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(myLocationListener);
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    /** Draws the placeholder map into a view of the given size. */
    void draw(Canvas canvas, int width, int height, float density) {
        switch (mapType) {
            case MAP_TYPE_SATELLITE:
            case MAP_TYPE_HYBRID:
                canvas.drawColor(Color.rgb(46, 64, 46));
                break;
            case MAP_TYPE_TERRAIN:
                canvas.drawColor(Color.rgb(214, 228, 200));
                break;
            case MAP_TYPE_NONE:
                canvas.drawColor(Color.rgb(240, 240, 240));
                break;
            default:
                canvas.drawColor(Color.rgb(234, 228, 214));
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float centerX = padding[0] + (width - padding[0] - padding[2]) / 2f;
        float centerY = padding[1] + (height - padding[1] - padding[3]) / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        canvas.drawLine(centerX - 8 * density, centerY, centerX + 8 * density, centerY, paint);
        canvas.drawLine(centerX, centerY - 8 * density, centerX, centerY + 8 * density, paint);
        paint.setColor(Color.rgb(219, 68, 55));
        for (Marker marker : markers) {
            float[] point = toScreen(marker.getPosition(), centerX, centerY, density);
            canvas.drawCircle(point[0], point[1], 6 * density, paint);
        }
        if (myLocationEnabled && myLocation != null) {
            float[] point = toScreen(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), centerX, centerY, density);
            paint.setColor(Color.rgb(66, 133, 244));
            canvas.drawCircle(point[0], point[1], 7 * density, paint);
        }
    }

    private float[] toScreen(LatLng position, float centerX, float centerY, float density) {
        double scale = 256.0 * Math.pow(2.0, cameraPosition.zoom) * density;
        double[] point = mercator(position);
        double[] target = mercator(cameraPosition.target);
        return new float[]{
                (float) (centerX + (point[0] - target[0]) * scale),
                (float) (centerY + (point[1] - target[1]) * scale)};
    }

    private static double[] mercator(LatLng position) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, position.latitude))));
        return new double[]{
                (position.longitude + 180.0) / 360.0,
                0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
