/*
 * Computes sunrise and sunset times as strings for one fixed location and time zone, using the
 * sunrise-sunset library's calculator with its official zenith. The Zenith used here is the
 * library's imported class, not app.solar.Zenith.
 */
package app.solar;

import com.luckycatlabs.sunrisesunset.Zenith;
import com.luckycatlabs.sunrisesunset.calculator.SolarEventCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import java.util.Calendar;

public class SunTimes {
    private SolarEventCalculator calculator;

    public SunTimes(Coordinates location, String timeZone) {
        // Converts the BigDecimal coordinates back to doubles for the library's Location.
        calculator = new SolarEventCalculator(new Location(location.getLatitude().doubleValue(), location.getLongitude().doubleValue()), timeZone);
    }

    public String sunrise(Calendar date) {
        // Returns the library's formatted time string for the given date.
        return calculator.computeSunriseTime(Zenith.OFFICIAL, date);
    }

    public String sunset(Calendar date) {
        return calculator.computeSunsetTime(Zenith.OFFICIAL, date);
    }
}
