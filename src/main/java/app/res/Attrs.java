/*
 * Table of static int resource ids: the letter fields hold literal values, and the named ones take
 * the generated R.array ids.
 */
package app.res;

public abstract class Attrs {
    /**
     * Fields are not final, so they are not compile-time constants and can be reassigned at
     * runtime.
     */
    public static int a = 2130903044;
    public static int b = 2130903045;
    public static int c = 2130903046;
    public static int d = 2130903047;
    public static int e = 2130903048;
    public static int f = 2130903049;
    public static int g = 2130903054;
    public static int h = 2130903055;
    public static int i = 2130903056;
    public static int j = 2130903057;
    /**
     * These read R.array at class initialization, so they track the generated ids of the current
     * build.
     */
    public static int listEntries = com.beldetor.gpsdata.R.array.listEntries;
    public static int listEntriesFree = com.beldetor.gpsdata.R.array.listEntriesFree;
    public static int listValues = com.beldetor.gpsdata.R.array.listValues;
    public static int listValuesFree = com.beldetor.gpsdata.R.array.listValuesFree;
    public static int mapTypes = com.beldetor.gpsdata.R.array.mapTypes;
    public static int speedGaugeKmh = com.beldetor.gpsdata.R.array.speedGaugeKmh;
    public static int speedGaugeKnots = com.beldetor.gpsdata.R.array.speedGaugeKnots;
    public static int speedGaugeMetersPerSecond = com.beldetor.gpsdata.R.array.speedGaugeMetersPerSecond;
    public static int speedGaugeMph = com.beldetor.gpsdata.R.array.speedGaugeMph;
}
