/*
 * Static integer resource ids: one literal and daylightAlpha from R.integer.
 */
package app.res;

public abstract class Integers {
    public static int a = 2131361834;
    public static int daylightAlpha = com.beldetor.gpsdata.R.integer.daylightAlpha;
}
