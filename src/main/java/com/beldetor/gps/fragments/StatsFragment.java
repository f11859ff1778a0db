/*
 * Shows position, accuracy, speed, bearing, satellite counts and first-fix time as text for the
 * GNSS callbacks. onActivityCreated finds and styles the fields, restores position and first-fix
 * text from a saved state, starts the value fields gray and tints the icons. Location updates fill
 * the fields and switch them to the theme value color; satellite updates fill the two counts.
 * onGpsStop grays the fields again and dashes the moving values. Position text and first-fix time
 * go into the saved state so they survive recreation.
 */
package com.beldetor.gps.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetor.gpsdata.OnGpsChange;
import com.beldetor.gpsdata.R;
import app.ui.ThemeColors;
import units.UnitsConverters;
import com.beldetor.other.SatellitesUtils;

import java.util.List;

public final class StatsFragment extends Fragment implements OnGpsChange {

	private TextView latitudeValue, longitudeValue, altitudeValue, accuracyValue, bearingValue, speedValue, satellitesValue, satellitesAllValue, firstfixValue;
	/**
	 * Kept apart from its TextView so it can be set before the view exists and saved in
	 * onSaveInstanceState.
	 */
	private String firstFix;
	
	int normalColor;
	int valuesColor;

	/**
	 * Bundle keys written by onSaveInstanceState and read back in onActivityCreated.
	 */
	private static String LATITUDE_KEY = "LATITUDE_VALUE";
	private static String LONGITUDE_KEY = "LONGITUDE_VALUE";
	private static String ALTITUDE_KEY = "ALTITUDE_VALUE";
	private static String FIXTIME_KEY = "FIXTIME_VALUE";


	public StatsFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_stats, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Theme colors are read once here and used by setFieldsColor and the icon tint.
		normalColor = ThemeColors.resolve(getActivity(), R.attr.mainColor);
		valuesColor = ThemeColors.resolve(getActivity(), R.attr.valuesColor);
		
		latitudeValue = (TextView) getView().findViewById(R.id.latitude_value);
		longitudeValue = (TextView) getView().findViewById(R.id.longitude_value);
		altitudeValue = (TextView) getView().findViewById(R.id.altitude_value);
		
		accuracyValue = (TextView) getView().findViewById(R.id.accuracy_value);
		speedValue = (TextView) getView().findViewById(R.id.speed_value);
		bearingValue = (TextView) getView().findViewById(R.id.bearing_value);
		TextView satellitesValueAllDivider = (TextView) getView().findViewById(R.id.satellites_value_divider);
		
		satellitesValue = (TextView) getView().findViewById(R.id.satellites_value);
		satellitesAllValue = (TextView) getView().findViewById(R.id.satellites_all_value);
		
		firstfixValue = (TextView) getView().findViewById(R.id.firstfix_value);

		Typeface thinFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoLightItalic.ttf");
		Typeface italicLightFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoLightItalic.ttf");
		// The last assignment wins, so the value fields use the thin font.
		thinFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoThin.ttf");

		latitudeValue.setTypeface(thinFont);

		latitudeValue.getPaint().setAntiAlias(true);
		
		longitudeValue.setTypeface(thinFont);
		
		longitudeValue.getPaint().setAntiAlias(true);
		
		altitudeValue.setTypeface(thinFont);
		
		altitudeValue.getPaint().setAntiAlias(true);
		
		satellitesValueAllDivider.setTypeface(thinFont);
		
		accuracyValue.setTypeface(thinFont);
		speedValue.setTypeface(thinFont);
		bearingValue.setTypeface(thinFont);
        
		satellitesValue.setTypeface(thinFont);
        satellitesAllValue.setTypeface(thinFont);
		
        firstfixValue.setTypeface(thinFont);
        
        
		// Only latitude, longitude, altitude and first fix come back; accuracy, speed, bearing and
		// counts keep the layout's text until the next update.
		if (savedInstanceState != null) {
			String latitude = savedInstanceState.getString(LATITUDE_KEY);
			String longitude = savedInstanceState.getString(LONGITUDE_KEY);
			String altitude = savedInstanceState.getString(ALTITUDE_KEY);
			setPositionStatsValues(latitude, longitude, altitude);
			
			firstFix = savedInstanceState.getString(FIXTIME_KEY);
			firstfixValue.setText(firstFix);
		}
		
        // Restored or not, values start gray until a location arrives and setFieldsWhiteColor
        // runs.
        setFieldsGrayColor();

        TextView positionIcon = (TextView) getView().findViewById(R.id.position_icon);
        TextView satellitesIcon = (TextView) getView().findViewById(R.id.satellites_icon);
        TextView accuracyIcon = (TextView) getView().findViewById(R.id.accuracy_icon);
        TextView timeIcon = (TextView) getView().findViewById(R.id.time_icon);
        TextView speedIcon = (TextView) getView().findViewById(R.id.speed_icon);
        TextView bearingIcon = (TextView) getView().findViewById(R.id.bearing_icon);
        
        PorterDuff.Mode mMode = PorterDuff.Mode.SRC_ATOP;
        // Index 0 is the left compound drawable, so each icon view needs one; SRC_ATOP tints only
        // its drawn pixels.
        positionIcon.getCompoundDrawables()[0].setColorFilter(normalColor, mMode);
        satellitesIcon.getCompoundDrawables()[0].setColorFilter(normalColor, mMode);
        accuracyIcon.getCompoundDrawables()[0].setColorFilter(normalColor, mMode);
        timeIcon.getCompoundDrawables()[0].setColorFilter(normalColor, mMode);
        speedIcon.getCompoundDrawables()[0].setColorFilter(normalColor, mMode);
        bearingIcon.getCompoundDrawables()[0].setColorFilter(normalColor, mMode);
        
	}

	@Override
	public void onLocationChanged(Location location) {
		// Updates that arrive while the fragment is hidden are dropped, leaving the last shown
		// values.
		if (isVisible()) {
			final UnitsConverters unitsConverters = UnitsConverters.getInstance(getActivity().getApplicationContext());
			// The cast drops the fraction before conversion, e.g. an altitude of 12.9 m is passed
			// as 12.
			String altitude = unitsConverters.convertDistanceUnitFromMeters((int) location.getAltitude());
			String latitude = unitsConverters.convertPositionUnit(location.getLatitude());
			String longitude = unitsConverters.convertPositionUnit(location.getLongitude());
			setPositionStatsValues(latitude, longitude, altitude);
			
			String accuracy = unitsConverters.convertDistanceUnitFromMeters((int) location.getAccuracy());
			String speed = unitsConverters.convertSpeedUnitFromMetersSecond(location.getSpeed());
			// A dash is shown when the fix carries no bearing.
			String bearing = getString(R.string.empty_dash);
			if (location.hasBearing()) {
				bearing = unitsConverters.convertBearingUnitFromDegrees((int) location.getBearing());
			}
			accuracyValue.setText(accuracy);
			speedValue.setText(speed);
			bearingValue.setText(bearing);

			// Turning the fields to the value color marks them as current after any gray state.
			setFieldsWhiteColor();
		}
	}
	
	public void setFirstFixTime(String time) {
		firstFix = time;
		// The text view is null before onActivityCreated, and there the stored value is applied
		// only when restoring from a saved state.
		if (firstfixValue != null) {
			firstfixValue.setText(firstFix);
		}
	}
	
	private void setPositionStatsValues(String latitude, String longitude, String altitude) {
		latitudeValue.setText(latitude);
		longitudeValue.setText(longitude);
		altitudeValue.setText(altitude);
	}
	
	@Override
	public void onGpsSatellitesChanged(List<GpsSatellite> satelitesList) {
		if (isVisible()) {
			// Shows fixed satellites and the total in separate fields, e.g. 7 and 11; the list
			// must not be null while visible.
			String fixedSatellites = String.valueOf(SatellitesUtils.numberOfFixedSatellites(satelitesList));
			satellitesValue.setText(fixedSatellites);
			satellitesAllValue.setText(String.valueOf(satelitesList.size()));
		}
	}
	
	@Override
	public void onGpsStop() {
		if (isVisible()) {
			// Position and first-fix text stay but turn gray; only accuracy, speed and bearing are
			// replaced with dashes.
			setFieldsGrayColor();
			final String emptyDash = getString(R.string.empty_dash);
			accuracyValue.setText(emptyDash);
			speedValue.setText(emptyDash);
			bearingValue.setText(emptyDash);
		}
	}
	
	public void setFieldsGrayColor() {
        setFieldsColor(Color.GRAY);
	}
	
	public void setFieldsWhiteColor() {
        setFieldsColor(valuesColor);
	}
	
	/**
	 * The two satellite count fields are not recolored.
	 */
	public void setFieldsColor(int color) {
        latitudeValue.setTextColor(color);
        longitudeValue.setTextColor(color);
        altitudeValue.setTextColor(color);
        firstfixValue.setTextColor(color);
        speedValue.setTextColor(color);
        bearingValue.setTextColor(color);
        accuracyValue.setTextColor(color);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Position is saved only once the views exist; firstFix is always written, possibly as
		// null.
		if (latitudeValue != null) {
			outState.putString(LATITUDE_KEY, latitudeValue.getText().toString());
			outState.putString(LONGITUDE_KEY, longitudeValue.getText().toString());
			outState.putString(ALTITUDE_KEY, altitudeValue.getText().toString());
		}
		outState.putString(FIXTIME_KEY, firstFix);
	}

}
