/*
 * Holds a mutable static activity class name as a plain string.
 */
package app.premium;

public abstract class PremiumActivityNameAlias {

    public static String activityClassName = "com.beldetor.gpsdata.activities.premium.c";
}
