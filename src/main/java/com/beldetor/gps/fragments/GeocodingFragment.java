/*
 * Turns a country, city and street typed by the user into a latitude and longitude, shown in the
 * app's position units. A click joins the three fields into one query and starts a background
 * task. The task tries the platform geocoder first and falls back to a secondary geocoder when
 * that finds nothing or fails. It then hands a result object back to the UI thread. That object
 * carries either a latitude/longitude pair or a status that picks the toast message.
 */
package com.beldetor.gps.fragments;

import android.app.Fragment;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetor.gpsdata.R;
import app.ui.ThemeColors;
import units.UnitsConverters;
import com.beldetor.other.MyGeocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeocodingFragment extends Fragment implements View.OnClickListener {

	/**
	 * Status of a lookup; Success with no coordinates means the query ran but matched nothing.
	 */
	static enum GeocodeResultType {
		Success, ConnectionProblem, LimitExceeded
	}

	static class GeocodeResult {
		/**
		 * Latitude at index 0 and longitude at index 1, or null when no address was found.
		 */
		List<Double> results;
		GeocodeResultType type = GeocodeResultType.Success;
	}

	private EditText addressEdit;
	private EditText cityEdit;
	private EditText countryEdit;
	private TextView latitudeValue;
	private TextView longitudeValue;
	private Button convertButton;
	private ProgressBar convertProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation, so a running task's callbacks use the
		// view fields that onActivityCreated binds again for the new view.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_geocoding, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		int normalColor = ThemeColors.resolve(getActivity(),
				R.attr.mainColor);

		latitudeValue = (TextView) getView().findViewById(
				R.id.geo_latitude_value);
		longitudeValue = (TextView) getView().findViewById(
				R.id.geo_longitude_value);

		countryEdit = (EditText) getView().findViewById(R.id.country_value);
		cityEdit = (EditText) getView().findViewById(R.id.city_value);
		addressEdit = (EditText) getView().findViewById(R.id.address_value);

		convertProgress = (ProgressBar) getView().findViewById(
				R.id.convert_progress);

		convertButton = (Button) getView().findViewById(R.id.convert);
		convertButton.setOnClickListener(this);

		Typeface thin = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/RobotoThin.ttf");
		latitudeValue.setTypeface(thin);
		latitudeValue.getPaint().setAntiAlias(true);
		longitudeValue.setTypeface(thin);
		longitudeValue.getPaint().setAntiAlias(true);

		TextView positionIcon = (TextView) getView().findViewById(
				R.id.position_icon);
		TextView addressIcon = (TextView) getView().findViewById(
				R.id.address_icon);

		// Tints the left compound drawable of each icon with the theme's main color; the layout
		// must give both icons a left drawable.
		PorterDuff.Mode mMode = PorterDuff.Mode.SRC_ATOP;
		positionIcon.getCompoundDrawables()[0].setColorFilter(normalColor,
				mMode);
		addressIcon.getCompoundDrawables()[0].setColorFilter(normalColor, mMode);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.convert:
			// Fields are joined with single spaces, so "Spain", "Madrid" and "Gran Via 1" become
			// "Spain Madrid Gran Via 1"; empty fields leave extra spaces in the query.
			String stringAddress = new StringBuilder().append(
					countryEdit.getText().toString()).append(" ").append(
					cityEdit.getText().toString()).toString()
					+ " " + addressEdit.getText().toString();
			GeoCoder geocod = new GeoCoder();
			geocod.execute(stringAddress);
			break;

		default:
			break;
		}

	}

	class GeoCoder extends AsyncTask<String, Void, GeocodeResult> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The button stays disabled until onPostExecute, so repeated clicks can't start
			// overlapping lookups.
			convertProgress.setVisibility(View.VISIBLE);
			convertButton.setEnabled(false);
		}

		/*
		 * params[0] = addressString
		 */
		@Override
		protected GeocodeResult doInBackground(String... params) {
			String strAddress = params[0];
			GeocodeResult result = new GeocodeResult();
			result.type = GeocodeResultType.Success;
			Geocoder geocoder = new Geocoder(getActivity());
			try {
				// Asks for up to five matches, but only the first one is used.
				List<Address> address = geocoder.getFromLocationName(
						strAddress, 5);
				if (address == null || address.size() < 1) {
					// An exception thrown by this fallback is caught below, which records a
					// connection problem and queries the secondary geocoder once more.
					result = getFromMyGeocoder(strAddress);
				} else {
					Address location = address.get(0);
					List<Double> list = new ArrayList<Double>();
					list.add(location.getLatitude());
					list.add(location.getLongitude());
					result.results = list;
				}
			} catch (Exception e) {
				// Any failure of the platform geocoder counts as a connection problem; if the
				// fallback then succeeds it returns a fresh result typed Success, replacing this
				// status.
				result.type = GeocodeResultType.ConnectionProblem;
				try {
					result = getFromMyGeocoder(strAddress);
				} catch (IOException | org.json.JSONException e1) {
				} catch (MyGeocoder.LimitExceededException e1) {
					result.type = GeocodeResultType.LimitExceeded;
				}
			}
			return result;
		}

		private GeocodeResult getFromMyGeocoder(String addressStr)
				throws IOException, org.json.JSONException, MyGeocoder.LimitExceededException {
			// The type defaults to Success, so an empty answer here reads as "not found" rather
			// than as an error.
			GeocodeResult result = new GeocodeResult();
			List<Address> address = new MyGeocoder(getActivity())
					.getFromLocationName(addressStr, 5);
			if (!(address == null || address.size() < 1)) {
				Address location = address.get(0);
				List<Double> list = new ArrayList<Double>();
				list.add(location.getLatitude());
				list.add(location.getLongitude());
				result.results = list;
			}
			return result;
		}

		@Override
		protected void onPostExecute(GeocodeResult result) {
			// Progress and button are restored first, so every outcome, found or not, allows
			// another lookup.
			convertProgress.setVisibility(View.INVISIBLE);
			convertButton.setEnabled(true);
			if (result.results != null) {
				UnitsConverters converter = UnitsConverters
						.getInstance(getActivity().getApplicationContext());
				// Both coordinates are formatted by the units converter obtained from the
				// application context.
				String latitude = converter.convertPositionUnit(result.results
						.get(0));
				String longitude = converter.convertPositionUnit(result.results
						.get(1));

				latitudeValue.setText(latitude);
				longitudeValue.setText(longitude);

			} else {
				// Every enum value is handled below, so the message id is always replaced before
				// the toast is shown.
				int communicateRes = 0;
				switch (result.type) {
				case Success:
					communicateRes = R.string.position_could_not_be_found;
					break;
				case ConnectionProblem:
					communicateRes = R.string.connection_problem;
					break;
				case LimitExceeded:
					communicateRes = R.string.limit_exceeded;
					break;
				}
				Toast.makeText(getActivity(), communicateRes, Toast.LENGTH_SHORT).show();
			}
		}

	}
}
