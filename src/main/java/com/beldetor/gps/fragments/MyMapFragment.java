/*
 * Shows the current position on a sun map together with the fix time in UTC and local time and
 * today's sunrise and sunset. GPS callbacks feed onLocationChanged, which updates the map and text
 * fields and colors them as live; onGpsStop grays them again. When the layout has a switch, it
 * toggles between the map and a scrollable panel with a crossfade. Text values and the last
 * position survive recreation through the saved-instance bundle.
 */
package com.beldetor.gps.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.widget.CompoundButton;
import android.widget.TextView;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.beldetor.astro.FormatsConversion;
import com.beldetor.gps.views.SunMapView;
import com.beldetor.gpsdata.OnGpsChange;
import com.beldetor.gpsdata.R;
import app.ui.ThemeColors;
import com.beldetor.views.Switch;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class MyMapFragment extends Fragment implements OnGpsChange {

	/**
	 * Bundle keys; onSaveInstanceState writes them and onActivityCreated reads them back, so both
	 * sides must use the same constants.
	 */
	private static String SUNRISE_KEY = "SUNRISE_KEY";
	private static String SUNSET_KEY = "SUNSET_KEY";
	private static String UTCTIME_KEY = "UTCTIME_KEY";
	private static String LOCALTIME_KEY = "LOCALTIME_KEY";
	private static String LONGITUDE_KEY = "LONGITUDE_KEY";
	private static String LATITUDE_KEY = "LATITUDE_KEY";
	private static String LOCATION_AVAILABLE = "LOCATION_AVAILABLE";

	private SunMapView mapView;
	private TextView utcTimeValue;
	private TextView localTimeValue;
	private TextView sunriseValue;
	private TextView sunsetValue;
	private Switch switchView;
	private ViewGroup scrollView;
	private View mContentView;

	private View mLoadingView;

	int normalColor;
	int valuesColor;
	
	/**
	 * Placeholder coordinates that mean something only while locationAvailable is true; the map
	 * receives them only in that case.
	 */
	double latitude = -1;
	double longitude = -1;
	boolean locationAvailable = false;
	private int mShortAnimationDuration = 300;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_map, container, false);
	}

	@Override
	public void onDestroy() {
		// Releases the map's bitmaps before the fragment is torn down.
		mapView.recycleBitmaps();
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		normalColor = ThemeColors.resolve(getActivity(),
				R.attr.mainColor);
		valuesColor = ThemeColors.resolve(getActivity(),
				R.attr.valuesColor);
		mapView = (SunMapView) getView().findViewById(R.id.sunmap_view);
		utcTimeValue = (TextView) getView().findViewById(R.id.time_utc_value);
		localTimeValue = (TextView) getView().findViewById(R.id.time_local_value);
		sunriseValue = (TextView) getView().findViewById(R.id.sunrise_value);
		sunsetValue = (TextView) getView().findViewById(R.id.sunset_value);

		switchView = (Switch) getView().findViewById(R.id.switchId);
		scrollView = (ViewGroup) getView().findViewById(R.id.scrollId);

		// The switch exists only in some layouts; without it neither the map nor the panel is
		// hidden here.
		if (switchView != null) {
			switchView
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Checked shows the scroll panel and hides the map, unchecked does the
							// reverse; crossfade fades in whichever view is in mContentView and
							// fades out the other.
							if (isChecked) {
								mContentView = scrollView;
								mLoadingView = mapView;
								crossfade();
							} else {
								mContentView = mapView;
								mLoadingView = scrollView;
								crossfade();
							}
						}
					});
			// Sets the starting visibility to match the switch without animation, so only the
			// chosen view shows at first.
			if (switchView.isChecked()) {
				mapView.setVisibility(View.INVISIBLE);
			} else {
				scrollView.setVisibility(View.INVISIBLE);
			}
		}
		Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/RobotoItalic.ttf");
		Typeface thin = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/RobotoThin.ttf");
		sunriseValue.setTypeface(thin);
		sunsetValue.setTypeface(thin);
		utcTimeValue.setTypeface(thin);
		localTimeValue.setTypeface(thin);
		
		TextView sunsetIcon = (TextView) getView().findViewById(R.id.icon_sunset);
		TextView sunriseIcon = (TextView) getView().findViewById(R.id.icon_sunrise);
		TextView calendarIcon = (TextView) getView().findViewById(R.id.icon_calendar);


		PorterDuff.Mode mMode = PorterDuff.Mode.SRC_ATOP;
		int normalColor = ThemeColors.resolve(getActivity(),
				R.attr.mainColor);
		
		// Tints each icon's left compound drawable with the theme's main color; the layout must
		// provide that drawable for all three icons.
		sunsetIcon.getCompoundDrawables()[0].setColorFilter(normalColor,
				mMode);
		sunriseIcon.getCompoundDrawables()[0].setColorFilter(normalColor,
				mMode);
		calendarIcon.getCompoundDrawables()[0].setColorFilter(normalColor,
				mMode);
		if (savedInstanceState != null) {
			String sunrise = savedInstanceState.getString(SUNRISE_KEY);
			String sunset = savedInstanceState.getString(SUNSET_KEY);
			String utc = savedInstanceState.getString(UTCTIME_KEY);
			String local = savedInstanceState.getString(LOCALTIME_KEY);
			sunriseValue.setText(sunrise);
			sunsetValue.setText(sunset);
			utcTimeValue.setText(utc);
			localTimeValue.setText(local);
			// Coordinates are read only when the flag was saved as true, because
			// onSaveInstanceState writes them only then; otherwise the -1 placeholders stay.
			if (savedInstanceState.getBoolean(LOCATION_AVAILABLE, false)) {
				locationAvailable = true;
				longitude = savedInstanceState.getDouble(LONGITUDE_KEY);
				latitude = savedInstanceState.getDouble(LATITUDE_KEY);
				mapView.setLocation(latitude, longitude);
			}
		}

		// Runs after any restore, so restored texts appear gray until a fresh fix colors them.
		setFieldsGrayColor();
	}

	private void crossfade() {
		// Set the content view to 0% opacity but visible, so that it is
		// visible
		// (but fully transparent) during the animation.
		mContentView.setAlpha(0f);
		mContentView.setVisibility(View.VISIBLE);

		// Animate the content view to 100% opacity, and clear any animation
		// listener set on the view.
		mContentView.animate().alpha(1f).setDuration(mShortAnimationDuration)
				.setListener(null);

		// Animate the loading view to 0% opacity. After the animation ends,
		// set its visibility to GONE as an optimization step (it won't
		// participate in layout passes, etc.)
		mLoadingView.animate().alpha(0f).setDuration(mShortAnimationDuration)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						mLoadingView.setVisibility(View.GONE);
					}
				});
	}

	@Override
	public void onLocationChanged(Location location) {
		// Skips fixes delivered while the fragment is not attached to an activity, and null
		// locations.
		if (isAdded() && location != null) {
			locationAvailable = true;
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			mapView.setLocation(latitude, longitude);
			FormatsConversion.fromDec2DMS(latitude);
			FormatsConversion.fromDec2DMS(longitude);
			// The same fix timestamp is formatted twice, first with both formatters in UTC and
			// then in the device zone, each as a short locale date and a time joined by two
			// spaces. For example, a fix at 23:30:00 UTC on a device two hours ahead shows the
			// next day's date and 01:30:00 locally.
			Date fixDate = new Date(location.getTime());
			DateFormat dateFormat = java.text.DateFormat
					.getDateInstance(java.text.DateFormat.SHORT);
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss",
					java.util.Locale.getDefault());
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			String utcTime = dateFormat.format(fixDate) + "  "
					+ timeFormat.format(fixDate);
			dateFormat.setTimeZone(TimeZone.getDefault());
			timeFormat.setTimeZone(TimeZone.getDefault());
			String localTime = dateFormat.format(fixDate) + "  "
					+ timeFormat.format(fixDate);
			
			// Sunrise and sunset use the fix coordinates but today's device date from
			// Calendar.getInstance, in the default time zone, via the library's official sunrise
			// and sunset.
			final SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(
					new com.luckycatlabs.sunrisesunset.dto.Location(
							location.getLatitude(), location.getLongitude()),
					TimeZone.getDefault().getID());

			Calendar date = Calendar.getInstance();

			String sunsetTime = calculator.getOfficialSunsetForDate(date);
			String sunriseTime = calculator.getOfficialSunriseForDate(date);
			sunriseValue.setText(sunriseTime);
			sunsetValue.setText(sunsetTime);
			utcTimeValue.setText(utcTime);
			localTimeValue.setText(localTime);
			// Fields switch from gray to the theme's values color once live data is shown.
			setFieldsWhiteColor();
		}
	}

	@Override
	public void onGpsStop() {
		// When the fragment is not visible, the fields keep their current color.
		if (isVisible()) {
			setFieldsGrayColor();
		}
	}

	public void setFieldsGrayColor() {
		setFieldsColor(Color.GRAY);
	}

	public void setFieldsWhiteColor() {
		setFieldsColor(valuesColor);
	}

	/**
	 * Colors only the four time text fields; the map is not affected.
	 */
	public void setFieldsColor(int color) {
		utcTimeValue.setTextColor(color);
		localTimeValue.setTextColor(color);
		sunriseValue.setTextColor(color);
		sunsetValue.setTextColor(color);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// sunriseValue is bound together with the other three fields in onActivityCreated, so this
		// check skips saving when state is saved before the views were bound.
		if (sunriseValue != null) {
			outState.putString(SUNRISE_KEY, sunriseValue.getText().toString());
			outState.putString(SUNSET_KEY, sunsetValue.getText().toString());
			outState.putString(UTCTIME_KEY, utcTimeValue.getText().toString());
			outState.putString(LOCALTIME_KEY, localTimeValue.getText().toString());
			if (locationAvailable) {
				outState.putBoolean(LOCATION_AVAILABLE, locationAvailable);
				outState.putDouble(LONGITUDE_KEY, longitude);
				outState.putDouble(LATITUDE_KEY, latitude);
			}
		}
	}

	/**
	 * Satellite updates are not used by this screen.
	 */
	@Override
	public void onGpsSatellitesChanged(List<GpsSatellite> satelitesList) {
	}

}
