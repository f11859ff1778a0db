/*
 * Shows the current satellites on a circular sky view, an optional signal-strength view and a
 * list, and can turn the circle so it keeps pointing north using the accelerometer and
 * magnetometer. onActivityCreated builds the views and looks up both sensors. onResume registers
 * the sensor listener when the north preference is on and otherwise resets the rotation to zero;
 * onPause unregisters it. The listener smooths each sensor's vector, derives a screen-relative
 * heading once both vectors exist, and hands the negated heading to the circle view.
 * showSatellitesInformation pushes satelitesList to the circle, the strength view and the list
 * adapter.
 */
package com.beldetor.gps.fragments.tab;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldetor.gps.fragments.SatellitesAccurracyFragment;
import com.beldetor.gps.fragments.SatellitesAdapter;
import com.beldetor.gps.views.CircuralSatellitesView;
import com.beldetor.gps.views.SignalStrengthView;
import com.beldetor.gpsdata.R;

public final class SatellitesCircleFragmentTab extends SatellitesAccurracyFragment {

    private ListView list;
    private CircuralSatellitesView circleView;
    private SignalStrengthView signalStrength;
    private SensorManager sensorManager;
    Sensor accelerometer;
    Sensor magnetometer;
    private SatellitesAdapter adapter;
    /**
     * Smoothed sensor vectors stay null until their sensor's first event, so no heading is
     * computed before both sensors have reported.
     */
    private float[] gravityValues;
    private float[] geomagneticValues;
    /**
     * Last heading in degrees, starting at 0; when an event yields no new heading, the circle is
     * redrawn with this previous value.
     */
    private double azimut;

    private static final String PREFERENCE_NORTH = "preference_box_north";

    private static final String PREFERENCE_SCALE = "preference_box_scale";


    /**
     * Smoothing factor for lowPass: each reading moves the stored value 5% of the way, e.g. stored
     * 0 and reading 10 gives 0.5.
     */
    static final float ALPHA = 0.05f;

    private SensorEventListener sensorListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Positions of azimuth and roll in the array filled by SensorManager.getOrientation.
            final int azimuthIndex = 0;
            int remapX = SensorManager.AXIS_X;
            int remapY = SensorManager.AXIS_Y;
            int displayRotation = Surface.ROTATION_0;
            final int rollIndex = 2;

            // The clone keeps the stored vector separate from the event's own array, because on
            // the first event lowPass returns its input as the new state.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
                gravityValues = lowPass(event.values.clone(), gravityValues);

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
                geomagneticValues = lowPass(event.values.clone(), geomagneticValues);



            if (gravityValues != null && geomagneticValues != null) {
                float I[] = new float[9];
                float R[] = new float[9];
                float outR[] = new float[9];
                // The call returns false when the readings cannot yield a matrix; the heading is
                // then left unchanged.
                boolean success = SensorManager.getRotationMatrix(R, I, gravityValues, geomagneticValues);
                if (success) {
                    // With no activity attached the display rotation stays ROTATION_0 and the axes
                    // are not remapped.
                    Activity currentActivity = getActivity();
                    if (currentActivity != null) {
                        WindowManager wm = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        displayRotation = display.getRotation();
                    }
                    // Remaps the device axes so the heading is measured from the top of the screen
                    // in each rotation; for ROTATION_90, device X becomes Y and Y becomes minus X.
                    switch (displayRotation) {
                        case Surface.ROTATION_90:
                            remapX = SensorManager.AXIS_Y;
                            remapY = SensorManager.AXIS_MINUS_X;
                            break;
                        case Surface.ROTATION_270:
                            remapX = SensorManager.AXIS_MINUS_Y;
                            remapY = SensorManager.AXIS_X;
                            break;
                        case Surface.ROTATION_180:
                            remapX = SensorManager.AXIS_MINUS_X;
                            remapY = SensorManager.AXIS_MINUS_Y;
                            break;
                        case Surface.ROTATION_0:
                        default:
                            remapX = SensorManager.AXIS_X;
                            remapY = SensorManager.AXIS_Y;
                            break;
                    }
                    SensorManager.remapCoordinateSystem(R, remapX, remapY, outR);
                    float orientation[] = new float[3];
                    SensorManager.getOrientation(outR, orientation);
                    // getOrientation gives radians, so the heading becomes degrees in the range
                    // -180 to 180.
                    azimut = Math.toDegrees(orientation[azimuthIndex]);
                    double roll = Math.toDegrees(orientation[rollIndex]);
                    // When the roll is beyond ±90 degrees, the heading is mirrored.
                    if (roll < -90 || roll > 90)
                        azimut = -azimut;
                }
            }
            // Negated so the dial turns against the heading: facing 30 degrees rotates the circle
            // by -30 and north stays up on the map.
            circleView.setRotationAndRedraw(-azimut);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_satellites_tab, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The circle view is inserted first in circle_layout with weight 1 and centered, so it
        // fills the space beside the other children.
        circleView = new CircuralSatellitesView(getActivity().getApplicationContext());
        LinearLayout layoutLinear = (LinearLayout) getView().findViewById(R.id.circle_layout);
        LinearLayout.LayoutParams paramsLin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsLin.weight = 1;
        paramsLin.gravity = Gravity.CENTER;
        layoutLinear.addView(circleView, 0, paramsLin);

        LinearLayout strengthLayoutLinear = (LinearLayout) getView().findViewById(R.id.strength_layout);
        // Some layouts have no strength_layout; signalStrength then stays null, and every later
        // use checks for that.
        if(strengthLayoutLinear != null) {
            signalStrength = new SignalStrengthView(getActivity().getApplicationContext());
            LinearLayout.LayoutParams strengthParamsLin = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            strengthLayoutLinear.addView(signalStrength, 0, strengthParamsLin);
        }
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        list = (ListView) getView().findViewById(R.id.list);
        adapter = new SatellitesAdapter(getActivity());
        list.setAdapter(adapter);
    }

    /**
     * Both settings default to true when the user never set them.
     */
    private boolean readPointingNorthSetting() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREFERENCE_NORTH, true);
    }

    private boolean readSignalScaleVisibilitySetting() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREFERENCE_SCALE, true);
    }

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause ties sensor updates to the resumed state,
        // at the game delay rate.
        if(readPointingNorthSetting()) {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
        else {
            // With north tracking off the circle is drawn unrotated.
            circleView.setRotationAndRedraw(0d);
        }

        if (signalStrength != null) {
            signalStrength.setVisibility(readSignalScaleVisibilitySetting() ? View.VISIBLE : View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(sensorListener);
        super.onPause();
    }


    @Override
    protected void showSatellitesInformation() {
        // Before onActivityCreated circleView is null, so updates that arrive earlier are ignored
        // entirely, including the superclass handling.
        if (satelitesList != null && circleView != null) {
            super.showSatellitesInformation();
            circleView.setSatellites(satelitesList);
            if(signalStrength != null)
            signalStrength.setSatellites(gnss.LegacySatellite.of(satelitesList));
            adapter.setSatellites(satelitesList);
        }
    }

    /**
     * Exponential smoothing done in place on output: new = old + ALPHA times (input minus old);
     * e.g. old 20 and input 40 gives 21. When output is null the input array itself becomes the
     * stored state.
     */
    protected float[] lowPass(float[] input, float[] output) {
        if (output != null) {
            for (int i = 0; i < input.length; i++) {
                output[i] = output[i] + ALPHA * (input[i] - output[i]);
            }
            return output;
        }
        return input;
    }
}
