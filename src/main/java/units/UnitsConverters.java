/*
 * Turns raw location quantities into display strings in the units chosen in the default shared
 * preferences: speed in metres per second, distance in metres, and bearing and coordinates in
 * degrees. Each unit is read from preferences on first use and cached in a field until reset()
 * clears it, or until deleteConverter() drops the shared instance from getInstance. Preference
 * values "1", "2" and "3" select units; any other value leaves the field unset, so formatting
 * falls back to metric, degrees or an empty string and the preference is read again on the next
 * call. createRenderer hands the position format to a LatLng renderer for row display.
 */
package units;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import java.text.NumberFormat;

import conversion.CoordinateConverter;
import ui.rows.LatLngRenderer;
import ui.rows.PartialRowPresenter;
import ui.rows.RowsSet;
import ui.rows.ValueRenderer;

public class UnitsConverters {
	private static final String PREFERENCE_POSITION_UNIT = "preference_position_unit";
	private static final String PREFERENCE_SPEED_UNIT = "preference_speed_unit";
	private static final String PREFERENCE_LENGTH_UNIT = "preference_length_unit";
	private static final String PREFERENCE_BEARING_UNIT = "preference_bearing_unit";

	/**
	 * Shared instance for getInstance; only the context of the first call is used to open
	 * preferences.
	 */
	private static UnitsConverters converter;

	private static enum DistanceUnits {
		METRICS, IMPERIAL, NOT_SET
	}

	private static enum SpeedUnits {
		METRICS, IMPERIAL, NAUTICAL, NOT_SET
	}

	private static enum AngleUnits {
		CARDINAL, DEGREES, MILS, NOT_SET
	}

	/**
	 * NOT_SET and -1 mean the value has not been read yet and make the getters consult
	 * preferences.
	 */
	private DistanceUnits distanceUnit = DistanceUnits.NOT_SET;
	private SpeedUnits speedUnit = SpeedUnits.NOT_SET;
	private AngleUnits angleUnit = AngleUnits.NOT_SET;
	private int positionUnit = -1;
	private SharedPreferences prefs;

	public UnitsConverters(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Formats with exactly two fraction digits in the default locale; 10 m/s gives "22.37mph",
	 * "19.44kn" or "36.00km/h".
	 */
	public String convertSpeedUnitFromMetersSecond(float speedInMeterSecond) {
		SpeedUnits unit = getSpeedUnit();
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
		String prepareSpeed = "";
		switch (unit) {
		case IMPERIAL:
			// The product is turned into text and parsed back before formatting; the formatter
			// does the rounding to two digits.
			prepareSpeed = (speedInMeterSecond * 2.2369F) + "";
			prepareSpeed = nf.format(Float.valueOf(prepareSpeed)) + "mph";
			break;
		case NAUTICAL:
			prepareSpeed = (speedInMeterSecond * 1.9438F) + "";
			prepareSpeed = nf.format(Float.valueOf(prepareSpeed)) + "kn";
			break;
		case METRICS:
		default:
			// Dividing by 1000 and multiplying by 3600 converts m/s to km/h; this branch also
			// handles NOT_SET.
			prepareSpeed = (speedInMeterSecond / 1000) * 3600 + "";
			prepareSpeed = nf.format(Float.valueOf(prepareSpeed)) + "km/h";
			break;
		}

		return prepareSpeed;
	}

	public static void deleteConverter() {
		// The next getInstance call builds a fresh converter, which reads the preferences again.
		converter = null;
	}

	/**
	 * Get UnitsConverters instance.
	 * 
	 * @param context
	 * @return UnitsConverters instance
	 */
	public static UnitsConverters getInstance(Context context) {
		if (converter == null) {
			converter = new UnitsConverters(context);
		}

		return converter;
	}

	public String convertDistanceUnitFromMeters(int distanceInMeters) {

		DistanceUnits unit = getDistanceUnit();
		int convertetDistance = 0;
		String prepareDistance = "";
		switch (unit) {
		case IMPERIAL:
			// The cast truncates: 100 m becomes 328.08 ft and is shown as "328ft".
			convertetDistance = (int) (distanceInMeters * 3.280839895);
			prepareDistance += convertetDistance + "ft";
			break;
		case METRICS:
		default:
			prepareDistance += distanceInMeters + "m";
			break;
		}
		return prepareDistance;
	}

	private DistanceUnits getDistanceUnit() {
		if (distanceUnit == DistanceUnits.NOT_SET) {
			String actualLengthPreference = prefs.getString(
					PREFERENCE_LENGTH_UNIT, "METRIC");
			if (actualLengthPreference.equals("1")) {
				distanceUnit = DistanceUnits.METRICS;
			} else if (actualLengthPreference.equals("2")) {
				distanceUnit = DistanceUnits.IMPERIAL;
			}
		}
		return distanceUnit;
	}

	private SpeedUnits getSpeedUnit() {
		if (speedUnit == SpeedUnits.NOT_SET) {
			String actualSpeedPreference = prefs.getString(
					PREFERENCE_SPEED_UNIT, "METRIC");
			if (actualSpeedPreference.equals("1")) {
				speedUnit = SpeedUnits.METRICS;
			} else if (actualSpeedPreference.equals("2")) {
				speedUnit = SpeedUnits.IMPERIAL;
			} else if (actualSpeedPreference.equals("3")) {
				speedUnit = SpeedUnits.NAUTICAL;
			}
		}
		return speedUnit;
	}

	public String convertBearingUnitFromDegrees(int bearingInDegrees) {
		AngleUnits unit = getAngleUnit();

		String prepareBearingString = "";
		switch (unit) {
		case CARDINAL:
			prepareBearingString = getDirectionLetter(bearingInDegrees);
			break;
		case MILS:
			// One degree is counted as 17.77 mils and the result truncated: 90 degrees gives 1599.
			int conversion = (int) (bearingInDegrees * 17.77);
			prepareBearingString = conversion + "";
			break;
		case DEGREES:
		default:
			prepareBearingString = bearingInDegrees + "\u00b0";
			break;
		}
		return prepareBearingString;
	}

	private AngleUnits getAngleUnit() {
		if (angleUnit == AngleUnits.NOT_SET) {
			String actualAnglePreference = prefs.getString(
					PREFERENCE_BEARING_UNIT, "DEGREES");
			if (actualAnglePreference.equals("1")) {
				angleUnit = AngleUnits.DEGREES;
			} else if (actualAnglePreference.equals("2")) {
				angleUnit = AngleUnits.CARDINAL;
			} else if (actualAnglePreference.equals("3")) {
				angleUnit = AngleUnits.MILS;
			}
		}
		return angleUnit;

	}

	private String getDirectionLetter(int bearingInDegrees) {
		String direction = "";
		// Eight sectors of about 45 degrees centred on the compass points; 21 gives "N" and 22
		// gives "NE". Any value below 22, including negatives, or at least 338, including values
		// above 360, gives "N".
		if (bearingInDegrees < 22 || bearingInDegrees >= 338)
			direction = "N";
		else if (bearingInDegrees >= 22 && bearingInDegrees < 67)
			direction = "NE";
		else if (bearingInDegrees >= 67 && bearingInDegrees < 112)
			direction = "E";
		else if (bearingInDegrees >= 112 && bearingInDegrees < 157)
			direction = "SE";
		else if (bearingInDegrees >= 157 && bearingInDegrees < 202)
			direction = "S";
		else if (bearingInDegrees >= 202 && bearingInDegrees < 247)
			direction = "SW";
		else if (bearingInDegrees >= 247 && bearingInDegrees < 292)
			direction = "W";
		else if (bearingInDegrees >= 292 && bearingInDegrees < 338)
			direction = "NW";

		return direction;
	}

	public String convertPositionUnit(double positionInDegrees) {
		int unit = getPositionFormat();

		String position = "";

		// An unrecognised position preference leaves the format at -1 and the method returns an
		// empty string.
		if (unit == 1) {
			position = Location.convert(positionInDegrees,
					Location.FORMAT_SECONDS);
			// Location.convert separates fields with colons; the first becomes a degree mark and
			// the second a minute mark, so a result like "12:30:15" reads "12° 30' 15''".
			position = position.replaceFirst(":", "° ").replaceFirst(":", "' ");
			position += "''";
		} else if (unit == 2) {
			position = Location.convert(positionInDegrees,
					Location.FORMAT_MINUTES);
			position = position.replaceFirst(":", "° ");
			position += "'";
		} else if (unit == 3) {
			position = Location.convert(positionInDegrees,
					Location.FORMAT_DEGREES);
			position += "°";
		}
		return position;
	}

	private int getPositionFormat() {
		if (positionUnit == -1) {
			String actualPositionPreference = prefs.getString(
					PREFERENCE_POSITION_UNIT, "1");
			if (actualPositionPreference.equals("1")) {
				positionUnit = 1;
			} else if (actualPositionPreference.equals("2")) {
				positionUnit = 2;
			} else if (actualPositionPreference.equals("3")) {
				positionUnit = 3;
			}
		}
		return positionUnit;
	}

	/**
	 * Forgets the units read so far, so the next call reads the changed preferences. The instance
	 * counterpart of deleteConverter for an injected converter.
	 */
	public void reset() {
		distanceUnit = DistanceUnits.NOT_SET;
		speedUnit = SpeedUnits.NOT_SET;
		angleUnit = AngleUnits.NOT_SET;
		positionUnit = -1;
	}

	public String formatDistance(int distanceInMeters) {
		return convertDistanceUnitFromMeters(distanceInMeters);
	}

	public String formatBearing(int bearingInDegrees) {
		return convertBearingUnitFromDegrees(bearingInDegrees);
	}

	public String formatSpeed(float speedInMeterSecond) {
		return convertSpeedUnitFromMetersSecond(speedInMeterSecond);
	}

	/**
	 * Shows a LatLng as latitude and longitude in the first two rows, in the position format of
	 * the preference (1 degrees, minutes, seconds; 2 degrees, minutes; 3 degrees), the same
	 * formats as convertPositionUnit.
	 */
	public ValueRenderer createRenderer(Activity activity, RowsSet rowsSet) {
		int format;
		// A format still at -1 falls to the default and uses seconds, whereas convertPositionUnit
		// would return an empty string.
		switch (getPositionFormat()) {
		case 2:
			format = Location.FORMAT_MINUTES;
			break;
		case 3:
			format = Location.FORMAT_DEGREES;
			break;
		case 1:
		default:
			format = Location.FORMAT_SECONDS;
			break;
		}
		return new LatLngRenderer(new CoordinateConverter(format),
				new PartialRowPresenter(activity, rowsSet));
	}
}
