/*
 * Static dimension resource ids, with the letter fields as literal ints and the named fields
 * linked to the generated R.dimen entries.
 */
package app.res;

public abstract class Dimens {
    /**
     * Literal ids do not follow resource regeneration; they hold whatever number is written here.
     */
    public static int a = 2131165266;
    public static int b = 2131165267;
    public static int c = 2131165268;
    public static int d = 2131165269;
    public static int e = 2131165270;
    public static int f = 2131165276;
    public static int g = 2131165277;
    public static int h = 2131165278;
    public static int i = 2131165971;
    public static int j = 2131165972;
    public static int k = 2131165973;
    public static int l = 2131166243;
    public static int m = 2131166244;
    public static int n = 2131166246;
    public static int o = 2131166247;
    /**
     * Named ids below are copied from R.dimen when the class initializes; since they are not
     * final, code that reassigns one changes it for every later reader.
     */
    public static int barSpacing = com.beldetor.gpsdata.R.dimen.barSpacing;
    public static int barWidth = com.beldetor.gpsdata.R.dimen.barWidth;
    public static int compassLabelTextSize = com.beldetor.gpsdata.R.dimen.compassLabelTextSize;
    public static int divider_margin_end = com.beldetor.gpsdata.R.dimen.divider_margin_end;
    public static int divider_margin_start = com.beldetor.gpsdata.R.dimen.divider_margin_start;
    public static int labelStrokeWidth = com.beldetor.gpsdata.R.dimen.labelStrokeWidth;
    public static int labelTextSize = com.beldetor.gpsdata.R.dimen.labelTextSize;
    /**
     * Values are ids, not pixel sizes; resolve them through Resources to get a dimension.
     */
    public static int locationDotRadius = com.beldetor.gpsdata.R.dimen.locationDotRadius;
    public static int locationRingRadius = com.beldetor.gpsdata.R.dimen.locationRingRadius;
    public static int mapPadding = com.beldetor.gpsdata.R.dimen.mapPadding;
    public static int satelliteIdTextSize = com.beldetor.gpsdata.R.dimen.satelliteIdTextSize;
    public static int signalTextSize = com.beldetor.gpsdata.R.dimen.signalTextSize;
    public static int textMargin = com.beldetor.gpsdata.R.dimen.textMargin;
}
