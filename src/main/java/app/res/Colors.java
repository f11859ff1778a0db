/*
 * Static color resource ids: three literal values and signalBar from R.color.
 */
package app.res;

public abstract class Colors {
    public static int a = 2131099758;
    public static int b = 2131101011;
    public static int c = 2131101029;
    public static int signalBar = com.beldetor.gpsdata.R.color.signalBar;
}
