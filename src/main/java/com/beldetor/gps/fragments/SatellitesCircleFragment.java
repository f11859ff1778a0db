/*
 * Draws the satellite sky plot and, when the layout has room, a signal-strength bar view, and can
 * turn the plot to follow the compass. onActivityCreated builds the views and looks up the
 * accelerometer and magnetic sensors. onResume reads the north setting and either registers the
 * listener or fixes the rotation at zero, and onPause unregisters it. The listener smooths both
 * sensor streams, turns them into a screen-relative heading and rotates the plot by its negative.
 * Satellite updates reach the views through showSatellitesInformation.
 */
package com.beldetor.gps.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.beldetor.gps.views.CircuralSatellitesView;
import com.beldetor.gps.views.SignalStrengthView;
import com.beldetor.gpsdata.R;

public final class SatellitesCircleFragment extends SatellitesAccurracyFragment {

	private static final String PREFERENCE_NORTH = "preference_box_north";
	private CircuralSatellitesView circleView;
	/**
	 * Last computed heading in degrees. It stays 0 until both sensors have reported, and it keeps
	 * its old value when a rotation matrix cannot be built.
	 */
	private double azimut;
	private SensorManager sensorManager;
	Sensor accelerometer;
	Sensor magnetometer;
	private float[] gravityValues;
	private float[] geomagneticValues;
	static final float ALPHA = 0.05f; // smoothing factor of the low-pass filter
	private SignalStrengthView signalStrength;

	public SatellitesCircleFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_satellites, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
// Views for circle and bars
		
		circleView = new CircuralSatellitesView(getActivity());
		ViewGroup circleLayout = (LinearLayout) getView().findViewById(R.id.circle_layout);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lparams.weight = 1.0f;
		lparams.gravity = Gravity.CENTER;
		circleLayout.addView(circleView, 0, lparams);
		
		ViewGroup strengthLayout = (LinearLayout) getView().findViewById(R.id.strength_layout);
		// The strength container exists only in some layouts, so signalStrength can stay null and
		// later code checks for it.
		if (strengthLayout != null) {
			signalStrength = new SignalStrengthView(getActivity());
			LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			strengthLayout.addView(signalStrength, 0, lparams2);
		}
		
// Orientation sensors
		
		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
	    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}
	
	
    private SensorEventListener sensorListener = new SensorEventListener() {

	    @Override
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	    @Override
	    public void onSensorChanged(SensorEvent event) {
		    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
		    	// The values array is cloned because the first reading becomes the filter state,
		    	// and lowPass then writes into that array in place.
		    	gravityValues = lowPass(event.values.clone(), gravityValues);
		    }
		    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
		    	geomagneticValues = lowPass(event.values.clone(), geomagneticValues);
		    }
		    
		    if (gravityValues != null && geomagneticValues != null) {
		        float R[] = new float[9];
		        float Rout[] = new float[9];
		        float I[] = new float[9];
		        // Returns false for unusable readings, in which case the previous azimut is reused
		        // below.
		        boolean success = SensorManager.getRotationMatrix(R, I, gravityValues, geomagneticValues);
		        if (success) {
			        int rotation = 0;
			        Activity activity = getActivity();
			        // A detached fragment has no activity, so rotation 0 (the natural orientation)
			        // is assumed.
			        if (activity != null) {
			        	WindowManager mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			        	Display mDisplay = mWindowManager.getDefaultDisplay();
			            rotation = mDisplay.getRotation();
			        }

			        int axisSwapX = SensorManager.AXIS_X;
			        int axisSwapY = SensorManager.AXIS_Y;
			        // Remaps device axes to the screen's axes so the heading matches the displayed
			        // orientation, e.g. at ROTATION_90 the device Y axis becomes the new X;
			        // ROTATION_0 keeps X and Y.
			        switch (rotation) {
			               case Surface.ROTATION_90:
			            	   	axisSwapX = SensorManager.AXIS_Y;
			            	   	axisSwapY = SensorManager.AXIS_MINUS_X;
			                    break;
			               case Surface.ROTATION_180:
			            	   	axisSwapX = SensorManager.AXIS_MINUS_X;
			            	   	axisSwapY = SensorManager.AXIS_MINUS_Y;
			                    break;
			               case Surface.ROTATION_270:
			            	   	axisSwapX = SensorManager.AXIS_MINUS_Y;
			            	   	axisSwapY = SensorManager.AXIS_X;
			                    break;
			           }
			        
			        SensorManager.remapCoordinateSystem(R, axisSwapX, axisSwapY, Rout);
			        
			        float[] values = new float[3];
			        SensorManager.getOrientation(Rout, values);
			        
			        azimut = Math.toDegrees(values[0]);
			        
			        double roll = Math.toDegrees(values[2]);
			        // A roll outside -90..90 degrees flips the sign of the heading, e.g. azimut 30
			        // with roll 120 becomes -30.
			        if (roll < -90 || roll > 90) {
			        	azimut = -azimut;
			        }
		        }
		    }
		    
		    // Runs on every event, even before both sensors have reported, in which case the last
		    // or zero azimut is used; the plot turns opposite to the heading.
		    circleView.setRotationAndRedraw(-azimut);
	    }

	};
	
	private boolean readPointingNorthSetting() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		boolean pointNorth = prefs.getBoolean(PREFERENCE_NORTH, true);
		return pointNorth;
	}
	
	@Override
	public void onResume() {
		circleView.resetAndGetSettings();
		// Sensors are only listened to when the north setting is on, which defaults to true;
		// otherwise the plot is drawn unrotated and no sensor events arrive.
		if (readPointingNorthSetting()) {
			sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
		} else {
			circleView.setRotationAndRedraw(0.0);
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
		// Skipped until a satellite list exists and onActivityCreated has built the plot; the
		// superclass work runs only under the same conditions.
		if (satelitesList != null) {
			if (circleView != null) {
				super.showSatellitesInformation();
				circleView.setSatellites(satelitesList);
				if (signalStrength != null) {
					signalStrength.setSatellites(gnss.LegacySatellite.of(satelitesList));
				}
			}
		}
	}
	
    protected float[] lowPass(float[] input, float[] output) {
        // The first reading seeds the filter. After that, each component moves 5% toward the new
        // reading, e.g. output 10 and input 20 give 10 + 0.05 * 10 = 10.5; output is changed in
        // place and returned.
        if ( output == null ) return input;
        for (int i=0; i<input.length; i++) {
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }
        return output;
    }
}
