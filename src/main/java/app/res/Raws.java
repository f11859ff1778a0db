/*
 * Static raw resource ids: one literal and nightMapStyle from R.raw.
 */
package app.res;

public abstract class Raws {
    public static int a = 2131755012;
    public static int nightMapStyle = com.beldetor.gpsdata.R.raw.night_map_style;
}
