package com.beldetor.other;

import android.content.Context;
import android.location.Address;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.res.Strings;

/**
 * Client of the remote JSON geocoding server whose address is the geocoderServerUrl setting.
 * GET {base}search?q=text&limit=n and {base}reverse?lat=..&lon=..&limit=n answer with a JSON
 * array of places, best or nearest first. Status 429 means the quota is used up.
 */
public class MyGeocoder {
	private static final int TIMEOUT_MS = 10000;

	private final String baseUrl;
	private final Locale locale;

	public MyGeocoder(Context context) {
		baseUrl = context.getString(Strings.geocoderServerUrl);
		locale = Locale.getDefault();
	}

	/**
	 * Addresses near the point, nearest first; an empty list when the server knows none.
	 */
	public List<Address> getFromLocation(double latitude, double longitude, int maxResults)
			throws IOException, JSONException, LimitExceededException {
		return request(baseUrl + "reverse?lat=" + latitude + "&lon=" + longitude
				+ "&limit=" + maxResults);
	}

	/**
	 * Addresses matching the text, best first; an empty list when nothing matches.
	 */
	public List<Address> getFromLocationName(String locationName, int maxResults)
			throws IOException, JSONException, LimitExceededException {
		return request(baseUrl + "search?q=" + URLEncoder.encode(locationName, "UTF-8")
				+ "&limit=" + maxResults);
	}

	private List<Address> request(String url)
			throws IOException, JSONException, LimitExceededException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestProperty("Accept", "application/json");
			int status = connection.getResponseCode();
			if (status == 429) {
				throw new LimitExceededException();
			}
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("Geocoding server answered " + status);
			}
			return toAddresses(new JSONArray(read(connection.getInputStream())));
		} finally {
			connection.disconnect();
		}
	}

	private List<Address> toAddresses(JSONArray places) throws JSONException {
		List<Address> addresses = new ArrayList<Address>();
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			Address address = new Address(locale);
			address.setLatitude(place.getDouble("lat"));
			address.setLongitude(place.getDouble("lon"));
			address.setAddressLine(0, place.optString("address", ""));
			address.setLocality(place.optString("locality", null));
			address.setCountryName(place.optString("country", null));
			address.setCountryCode(place.optString("countryCode", null));
			addresses.add(address);
		}
		return addresses;
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * The server's quota for look-ups is used up (HTTP 429).
	 */
	public static class LimitExceededException extends Exception {
		public LimitExceededException() {
			super("Geocoding limit exceeded");
		}
	}
}
