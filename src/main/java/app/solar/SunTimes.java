package app.solar;

import java.util.Calendar;

/**
 * Computes sunrise and sunset for one location and time zone, always at the OFFICIAL zenith.
 */
public class SunTimes {
    private SolarCalculator calculator;

    public SunTimes(Coordinates location, String time_zone) {
        calculator = new SolarCalculator(location, time_zone);
    }

    public String sunrise(Calendar date) {
        return calculator.sunriseAt(Zenith.OFFICIAL, date);
    }

    public String sunset(Calendar date) {
        return calculator.sunsetAt(Zenith.OFFICIAL, date);
    }
}
