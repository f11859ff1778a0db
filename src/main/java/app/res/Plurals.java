/*
 * Static resource ids: three literal letter fields and three named fields taken from R.xml, not
 * from R.plurals.
 */
package app.res;

public abstract class Plurals {
    public static int a = 2132017158;
    public static int b = 2132017159;
    public static int c = 2132017160;
    public static int infoPreferences = com.beldetor.gpsdata.R.xml.info_preferences;
    public static int premiumPreferences = com.beldetor.gpsdata.R.xml.premium_preferences;
    public static int settingsPreferences = com.beldetor.gpsdata.R.xml.settings_preferences;
}
