/*
 * Displays position statistics (latitude and longitude in DMS, altitude, accuracy, speed, bearing,
 * satellite counts and first-fix time) fed through the OnGpsChange callbacks. onActivityCreated
 * looks up the text views, applies the asset font and restores saved text; the location, satellite
 * and stop callbacks update the views only while the fragment is visible. Latitude, longitude,
 * altitude and first-fix text turn gray when stale, on creation and on GPS stop, and dark when a
 * location arrives. The position text and first-fix time are saved in onSaveInstanceState and read
 * back in onActivityCreated.
 */
package com.beldetor.gps.fragments.tab;

import android.graphics.Color;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetor.astro.FormatsConversion;
import com.beldetor.gpsdata.OnGpsChange;
import com.beldetor.gpsdata.R;
import units.UnitsConverters;
import com.beldetor.other.SatellitesUtils;

import java.util.List;

public final class StatsFragmentTab extends Fragment implements OnGpsChange {
    private TextView latitudeValue;
    private TextView longitudeValue;
    private TextView altitudeValue;
    private TextView accuracyValue;
    private TextView speedValue;
    private TextView bearingValue;
    private TextView satellitesValue;
    private TextView satellitesAllValue;
    private TextView firstfixValue;
    /**
     * First-fix text kept apart from the view so it survives the view not existing yet and can be
     * saved.
     */
    private String firstFix;

    /**
     * Bundle keys pairing onSaveInstanceState with the restore in onActivityCreated.
     */
    private static String LATITUDE_KEY = "LATITUDE_VALUE";
    private static String LONGITUDE_KEY = "LONGITUDE_VALUE";
    private static String ALTITUDE_KEY = "ALTITUDE_VALUE";
    private static String FIXTIME_KEY = "FIXTIME_VALUE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_stats, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        latitudeValue = (TextView) getView().findViewById(R.id.latitude_value);
        longitudeValue = (TextView) getView().findViewById(R.id.longitude_value);
        altitudeValue = (TextView) getView().findViewById(R.id.altitude_value);
        accuracyValue = (TextView) getView().findViewById(R.id.accuracy_value);
        speedValue = (TextView) getView().findViewById(R.id.speed_value);
        bearingValue = (TextView) getView().findViewById(R.id.bearing_value);
        satellitesValue = (TextView) getView().findViewById(R.id.satellites_value);
        satellitesAllValue = (TextView) getView().findViewById(R.id.satellites_all_value);
        firstfixValue = (TextView) getView().findViewById(R.id.firstfix_value);

        Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoLightItalic.ttf");

        // One font loaded from assets is shared by every value view; only latitude, longitude and
        // altitude also get anti-aliased paint.
        Typeface roboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoLightItalic.ttf");

        latitudeValue.setTypeface(roboto);
        latitudeValue.getPaint().setAntiAlias(true);

        longitudeValue.setTypeface(roboto);
        longitudeValue.getPaint().setAntiAlias(true);

        altitudeValue.setTypeface(roboto);
        altitudeValue.getPaint().setAntiAlias(true);

        accuracyValue.setTypeface(roboto);

        speedValue.setTypeface(roboto);

        bearingValue.setTypeface(roboto);

        satellitesValue.setTypeface(roboto);

        satellitesAllValue.setTypeface(roboto);

        firstfixValue.setTypeface(roboto);

        // Restores the text shown before recreation, or shows a first fix time that came first.
        if(savedInstanceState != null ) {
            String latitude = savedInstanceState.getString(LATITUDE_KEY);
            String longitude = savedInstanceState.getString(LONGITUDE_KEY);
            String altitude = savedInstanceState.getString(ALTITUDE_KEY);
            setPositionStatsValues(latitude, longitude,altitude);

            String fixTime = savedInstanceState.getString(FIXTIME_KEY);
            firstFix = fixTime;
            firstfixValue.setText(fixTime);
        } else {
            firstfixValue.setText(firstFix);
        }
        // Values restored from the bundle still start gray, since they are not from a current fix.
        setFieldsGrayColor();
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Fixes that arrive while the fragment is not visible are dropped; the views show the next
        // one received while visible.
        if(isVisible()) {

            String latitudeDms = FormatsConversion.fromDec2DMS(loc.getLatitude());
            String longitudeDms = FormatsConversion.fromDec2DMS(loc.getLongitude());

            UnitsConverters unitsConverters = UnitsConverters.getInstance(getActivity().getApplicationContext());
            // Casting to int truncates toward zero before conversion, e.g. 123.9 m becomes 123.
            String altitude = unitsConverters.convertDistanceUnitFromMeters((int) loc.getAltitude());

            setPositionStatsValues(latitudeDms,longitudeDms,altitude);

            String accuracy = unitsConverters.convertDistanceUnitFromMeters((int) loc.getAccuracy());
            String speed = unitsConverters.convertSpeedUnitFromMetersSecond(loc.getSpeed());
            // Bearing shows a dash unless the location carries one.
            String bearing = getString(R.string.empty_dash);
            if (loc.hasBearing()) {
                bearing = unitsConverters.convertBearingUnitFromDegrees((int) loc.getBearing());
            }
            accuracyValue.setText(accuracy);
            speedValue.setText(speed);
            bearingValue.setText(bearing);
            // Dark text marks the position fields as current until the next onGpsStop.
            setFieldsWhiteColor();
        }
    }
    /**
     * May be called before the views exist. The value is kept in firstFix, shown in
     * onActivityCreated, and saved in onSaveInstanceState.
     */
    public void setFirstFixTime(final String time){
        firstFix = time;
        if (firstfixValue != null) {
            firstfixValue.setText(firstFix);
        }
    };

    private void setPositionStatsValues(String latitudeDms, String longitudeDms, String altitude){
        latitudeValue.setText(latitudeDms);
        longitudeValue.setText(longitudeDms);
        altitudeValue.setText(altitude);
    }

    @Override
    public void onGpsSatellitesChanged(List<GpsSatellite> satelitesList) {
        if(isVisible()) {
            // Shows the count of satellites used in the fix next to the total reported.
            String fixedSatellites = String.valueOf(SatellitesUtils
                    .numberOfFixedSatellites(satelitesList));
            satellitesValue.setText(fixedSatellites);
            satellitesAllValue.setText(String.valueOf(satelitesList.size()));
        }
    }

    @Override
    public void onGpsStop() {
        // Stopping grays the position fields but keeps their last text, while accuracy, speed and
        // bearing are replaced by dashes.
        if(isVisible()) {
            setFieldsGrayColor();
            String emptyDash = getString(R.string.empty_dash);
            accuracyValue.setText(emptyDash);
            speedValue.setText(emptyDash);
            bearingValue.setText(emptyDash);
        }
    }

    public void setFieldsGrayColor(){
        setFieldsColor(Color.GRAY);
    }

    public void setFieldsWhiteColor(){
        // Color used for fresh values; the stale color is gray.
        setFieldsColor(Color.parseColor("#282828"));
    }

    /**
     * Only the position and first-fix fields change color; accuracy, speed, bearing and satellite
     * counts keep theirs.
     */
    public void setFieldsColor(int color){
        latitudeValue.setTextColor(color);
        longitudeValue.setTextColor(color);
        altitudeValue.setTextColor(color);
        firstfixValue.setTextColor(color);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Text is saved only once the views exist; firstFix is saved in every case and may be
        // null.
        if(latitudeValue != null){
            outState.putString(LATITUDE_KEY, latitudeValue.getText().toString());
            outState.putString(LONGITUDE_KEY, longitudeValue.getText().toString());
            outState.putString(ALTITUDE_KEY, altitudeValue.getText().toString());
        }
        outState.putString(FIXTIME_KEY, firstFix);
    }
}
